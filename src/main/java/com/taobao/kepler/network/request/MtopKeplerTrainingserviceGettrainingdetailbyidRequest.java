/*
 * Holds the parameters for one call to the mtop.kepler.trainingservice.gettrainingdetailbyid API,
 * version 1.0. The call names a training by trainingId and may carry an optional extMap string.
 * NEED_ECODE and NEED_SESSION both start true, and every field, including the API name and
 * version, has a plain getter and setter with no checks.
 */
package com.taobao.kepler.network.request;

public class MtopKeplerTrainingserviceGettrainingdetailbyidRequest extends BaseRequest{

	private String API_NAME = "mtop.kepler.trainingservice.gettrainingdetailbyid";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;
	/**
	*用户信息，或者附加信息
	可以通过key-value的json格式传递
	*/
	private String extMap = null;
	/**
	*培训课程id
	*/
	private long trainingId = 0;

	public String getAPI_NAME() {
		return API_NAME;
	
	}

	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}
	/**
	*用户信息，或者附加信息
	可以通过key-value的json格式传递
	*/
	public String getExtMap() {
		return extMap;
	
	}

	/**
	 * Stores the string as given, with no JSON parsing or validation; until this is called the
	 * field is null.
	 */
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	/**
	*培训课程id
	*/
	public long getTrainingId() {
		return trainingId;
	
	}

	/**
	 * Takes any long, including 0 or a negative value; until this is called the id stays 0.
	 */
	public void setTrainingId(long trainingId) {
		this.trainingId = trainingId;
	}
}
