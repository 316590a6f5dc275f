/*
 * Holds an account offline daily-data query over recent days: extMap, a single metric string, a
 * day type and an effect type sit in private fields behind getters and setters, alongside the API
 * name, version and both flags.
 */
package com.taobao.kepler.network.request;

/**
 * FindAccountOfflineDailyDataOfLastdays.
 */
public class FindaccountofflinedailydataoflastdaysRequest extends BaseRequest{
    /**
     * Unlike most sibling requests, this API name is all lowercase; it is stored exactly as
     * written.
     */
    private String API_NAME = "mtop.kepler.accountservice.findaccountofflinedailydataoflastdays";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;


	/** 
		额外参数
	*/
	private String extMap = null;

	/** 
		指标
	*/
	private String field = null;

	/**
	 * Primitive long starting at 0; its setter stores any long without checking it.
	 */
	private long dayType = 0;

	/** 
		效果类型
	*/
	private long effect = 0;

	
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

	/**
	 * Takes one metric string rather than the list of field names that the batch report requests
	 * use.
	 */
	public void setField(String field) {
		this.field = field;
	}
    
	public long getDayType() {
		return dayType;
	}

	public void setDayType(long dayType) {
		this.dayType = dayType;
	}
    
	public long getEffect() {
		return effect;
	}

	public void setEffect(long effect) {
		this.effect = effect;
	}
    
}
