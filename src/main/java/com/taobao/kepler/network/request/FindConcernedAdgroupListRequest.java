/*
 * Parameters for the concerned adgroup list, all held as strings: status starts at "1", device and
 * reportTime at "0", and both orderBy and sortField start null until a caller picks a sort.
 */
package com.taobao.kepler.network.request;

/**
 * API to get a list of concerned adgroup.
 */
public class FindConcernedAdgroupListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.AdgroupService.findConcernedAdgroupList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public String orderBy = null;
    public String sortField = null;
    public String status = "1";
    public String device = "0";
    public String reportTime = "0";
}
