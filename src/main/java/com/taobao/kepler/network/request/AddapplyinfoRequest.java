package com.taobao.kepler.network.request;

/**
 * 提交报名信息
 * 要实现序列化
 */
public class AddapplyinfoRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	private String API_NAME = "mtop.kepler.msubwaycampapplyinfoservice.addapplyinfo";
	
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
	 * 职位
	 */
	private String occupation = null;
	
	/**
	 * 手机号
	 */
	private String mobilePhone = null;
	
	/**
	 * 训练营ID
	 */
	private long campId = 0L;
	
	/**
	 * 姓名
	 */
	private String personName = null;
	
	/**
	 * 公司名称
	 */
	private String companyName = null;
	
	/**
	 * 训练营类型
	 */
	private long campType = 0L;
	
	/**
	 * 邮箱
	 */
	private String email = null;
	

	/**
	 * @return 接口名称
	 */
	public String getAPI_NAME() {
		// API_NAME, VERSION and extMap are private here and hide the public BaseRequest fields of
		// the same names; every accessor in this class touches only these copies.
		return API_NAME;
	}

	/**
	 * @return 训练营ID
	 */
	public long getCampId() {
		// campId and campType default to 0L until set.
		return campId;
	}

	/**
	 * @return 训练营类型
	 */
	public long getCampType() {
		return campType;
	}

	/**
	 * @return 公司名称
	 */
	public String getCompanyName() {
		// companyName, email, mobilePhone, occupation and personName all start null; no setter
		// checks or trims its argument.
		return companyName;
	}

	/**
	 * @return 邮箱
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return 扩展参数
	 */
	public String getExtMap() {
		// This String extMap hides the Map-typed base field.
		return extMap;
	}

	/**
	 * @return 手机号
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}

	/**
	 * @return 职位
	 */
	public String getOccupation() {
		return occupation;
	}

	/**
	 * @return 姓名
	 */
	public String getPersonName() {
		return personName;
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
		// Stores the value as given, so zero or negative ids pass through unchecked.
		this.campId = campId;
	}

	/**
	 * 训练营类型
	 * @param campType 
	 */
	public void setCampType(long campType) {
		this.campType = campType;
	}

	/**
	 * 公司名称
	 * @param companyName 
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * 邮箱
	 * @param email 
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 扩展参数
	 * @param extMap 
	 */
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}

	/**
	 * 手机号
	 * @param mobilePhone 
	 */
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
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
	 * 职位
	 * @param occupation 
	 */
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	/**
	 * 姓名
	 * @param personName 
	 */
	public void setPersonName(String personName) {
		this.personName = personName;
	}

	/**
	 * 版本
	 * @param VERSION 
	 */
	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	
}
