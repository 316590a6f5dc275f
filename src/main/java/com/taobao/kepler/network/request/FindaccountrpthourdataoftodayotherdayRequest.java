/*
 * Holds an hourly account-report query for today versus another day, with metric, time type and
 * device type fields reached through getters and setters. Device type has no initializer, and the
 * getter substitutes 0 while it is null.
 */
package com.taobao.kepler.network.request;

/**
 * Findaccountrpthourdataoftodayotherday
 */
public class FindaccountrpthourdataoftodayotherdayRequest extends BaseRequest{
    /**
     * The fields are public and also have accessors, so direct writes and setter calls change the
     * same values.
     */
    public String API_NAME = "mtop.kepler.accountservice.findaccountrpthourdataoftodayotherday";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;


	/** 
		额外参数
	*/
	public String extMap = null;

	/** 
		指标
	*/
	public String field = null;

	/**
	 * Primitive long starting at 0; the setter stores any long unchanged.
	 */
	public long timeType = 0;

	/** 
		设备类型
	*/
	public Long deviceType;

	
    public String getAPI_NAME() {
        return this.API_NAME;
    }
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return this.VERSION;
    }
    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }
    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }
    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }
    
	public String getExtMap() {
		return extMap;
	}

	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
    
	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}
    
	public long getTimeType() {
		return timeType;
	}

	public void setTimeType(long timeType) {
		this.timeType = timeType;
	}
    
	/**
	 * Maps a null deviceType to 0L so that callers get a primitive value: before any set it
	 * returns 0, and after setDeviceType(2) it returns 2.
	 */
	public long getDeviceType() {
		return deviceType == null ? 0L : deviceType;
	}

	/**
	 * Boxes the argument, so this path never stores null; only a direct write to the public field
	 * can.
	 */
	public void setDeviceType(long deviceType) {
		this.deviceType = deviceType;
	}
    
}
