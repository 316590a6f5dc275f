/*
 * Parameters for a page of hot courses tied to a location: longitude and latitude are doubles
 * starting at 0.0, the city string starts null, and pageNo starts at 0.
 */
package com.taobao.kepler.network.request;

/**
 * findcompositehotcourselist
 */
public class FindcompositehotcourselistRequest extends BaseRequest{
    public String API_NAME = "mtop.kepler.courseservice.findcompositehotcourselist";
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

	/** 
		经度
	*/
	public double longitude = 0;

	/** 
		纬度
	*/
	public double latitude = 0;

	/** 
		所在城市
	*/
	public String city = null;

}
