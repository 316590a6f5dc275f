/*
 * Request for the KeywordService list-condition data call at version 1.0, carrying no parameters
 * of its own.
 */
package com.taobao.kepler.network.request;

public class GetKeywordListConditionDataRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.KeywordService.getListConditionData";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
}
