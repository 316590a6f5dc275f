/*
 * Describes the query for counts of followed ad groups and keywords; the empty constructor leaves
 * every field at its declared default.
 */
package com.taobao.kepler.network.request;

public class GetConcernedAdgroupAndKeywordCountRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.AccountService.getConcernedAdgroupAndKeywordCount";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public GetConcernedAdgroupAndKeywordCountRequest() {
    }
}
