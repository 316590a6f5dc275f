/*
 * Describes the mtop.kepler.messageservice.updatereadstatusbatchbytypev3 call through private
 * fields, each reached by a getter and setter: the call name, version, ecode and session flags, an
 * extMap string and a type.
 */
package com.taobao.kepler.network.request;

public class Updatereadstatusbatchbytypev3Request extends BaseRequest {
    private String API_NAME = "mtop.kepler.messageservice.updatereadstatusbatchbytypev3";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private  String extMap = null;
    /**
     * Boxed, so it stays null, and getType returns null, until setType is called.
     */
    private Integer type ;
    public Updatereadstatusbatchbytypev3Request() {
    }

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public String getExtMap() {
        return this.extMap;
    }

    public Integer getType() {
        return this.type;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * Takes a primitive int and boxes it, so once set the type can't be put back to null through
     * this setter.
     */
    public void setType(int type) {
        this.type = Integer.valueOf(type);
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }


}
