/*
 * Carries the API name, version, ecode and session flags, and paging fields for the hot course
 * list request.
 */
package com.taobao.kepler.network.request;

public class FindhotcourselistRequest extends BaseRequest {

	public String API_NAME = "mtop.kepler.courseservice.findhotcourselist";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	public String extMap = null;
	/**
	 * Defaults to zero until a caller assigns another page number.
	 */
	public long pageNo = 0L;

}
