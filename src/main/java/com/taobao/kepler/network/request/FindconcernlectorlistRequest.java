/*
 * Parameters for one page of the concerned lector list, carrying only an extMap string that starts
 * null and a page number that starts at 0.
 */
package com.taobao.kepler.network.request;

/**
 * findconcernlectorlist
 */
public class FindconcernlectorlistRequest extends BaseRequest{
    public String API_NAME = "mtop.kepler.lectorservice.findconcernlectorlist";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;


	/** 
		额外参数
	*/
	public String extMap = null;

	/** 
		第几页
	*/
	public long pageNo = 0;

}
