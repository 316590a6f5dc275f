/*
 * Parameters for one page of the collect list, carrying only an extMap string that starts null and
 * a page number that starts at 0.
 */
package com.taobao.kepler.network.request;

/**
 * findcollectlistRequest
 */
public class FindcollectlistRequest extends BaseRequest{
    public String API_NAME = "mtop.kepler.collectservice.findcollectlist";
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
