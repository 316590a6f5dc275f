/*
 * Parameters for one page of the applied-training list: an extMap string starting null and a page
 * number starting at 0.
 */
package com.taobao.kepler.network.request;

/**
 * findapplytraininglistRequest
 */
public class FindapplytraininglistRequest extends BaseRequest{
    public String API_NAME = "mtop.kepler.trainingservice.findapplytraininglist";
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
