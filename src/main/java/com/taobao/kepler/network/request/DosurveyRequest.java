package com.taobao.kepler.network.request;

/**
 * 课程调研
 * 要实现序列化
 */
public class DosurveyRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	private String API_NAME = "mtop.kepler.msubwaycampsurveyservice.dosurvey";
	
	/**
	 * 版本
	 */
	private String VERSION = "1.0";
	
	/**
	 * 是否需要ecode
	 */
	private boolean NEED_ECODE = true;
	
	/**
	 * 是否需要session
	 */
	private boolean NEED_SESSION = true;
	
	/**
	 * 扩展参数
	 */
	private String extMap = null;
	
	/**
	 * 调研JSON字符串
	 */
	private String mSubwayCampSurveyDTOList = null;
	
	/**
	 * 训练营ID
	 */
	private long campId = 0L;
	
	/**
	 * 调研类型
	 */
	private long surveyGroup = 0L;
	/**
	 * Boxed Long with no default, unlike the primitive campId and surveyGroup.
	 */
	private Long courseId;
	

	/**
	 * @return 接口名称
	 */
	public String getAPI_NAME() {
		// Reads the private field that hides BaseRequest.API_NAME.
		return API_NAME;
	}

	/**
	 * @return 训练营ID
	 */
	public long getCampId() {
		return campId;
	}

    public long getCourseId() {
        // Returns 0 if setCourseId has not been called yet, matching campId and surveyGroup.
        return courseId == null ? 0L : courseId;
    }

	/**
	 * @return 扩展参数
	 */
	public String getExtMap() {
		return extMap;
	}

	/**
	 * @return 调研JSON字符串
	 */
	public String getMSubwayCampSurveyDTOList() {
		// Holds the survey list already serialized as a JSON string; this class neither builds nor
		// checks the JSON.
		return mSubwayCampSurveyDTOList;
	}

	/**
	 * @return 调研类型
	 */
	public long getSurveyGroup() {
		return surveyGroup;
	}

	/**
	 * @return 版本
	 */
	public String getVERSION() {
		return VERSION;
	}

	/**
	 * @return 是否需要ecode
	 */
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	/**
	 * @return 是否需要session
	 */
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	/**
	 * 接口名称
	 * @param API_NAME 
	 */
	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	/**
	 * 训练营ID
	 * @param campId 
	 */
	public void setCampId(long campId) {
		this.campId = campId;
	}

    public void setCourseId(long courseId) {
        // The long argument is autoboxed, so after this call courseId is never null.
        this.courseId = courseId;
    }

	/**
	 * 扩展参数
	 * @param extMap 
	 */
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}

	/**
	 * 调研JSON字符串
	 * @param mSubwayCampSurveyDTOList 
	 */
	public void setMSubwayCampSurveyDTOList(String mSubwayCampSurveyDTOList) {
		this.mSubwayCampSurveyDTOList = mSubwayCampSurveyDTOList;
	}

	/**
	 * 是否需要ecode
	 * @param NEED_ECODE 
	 */
	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	/**
	 * 是否需要session
	 * @param NEED_SESSION 
	 */
	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}

	/**
	 * 调研类型
	 * @param surveyGroup 
	 */
	public void setSurveyGroup(long surveyGroup) {
		this.surveyGroup = surveyGroup;
	}

	/**
	 * 版本
	 * @param VERSION 
	 */
	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	
}
