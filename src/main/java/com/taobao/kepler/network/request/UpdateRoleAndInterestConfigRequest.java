/*
 * Holds the parameters of MRoleService updateRoleAndInterestConfig: two String id lists, one for
 * the selected roles and one for interest points, next to the fixed API name, version and flags.
 * The two lists can be set but have no getters in this class, while extMap has both a getter and a
 * setter.
 */
package com.taobao.kepler.network.request;

import java.util.List;

public class UpdateRoleAndInterestConfigRequest extends BaseRequest {

    private String API_NAME = "mtop.kepler.MRoleService.updateRoleAndInterestConfig";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * 兴趣点列表
     */
    private List<String> interestIdList = null;
    /**
     * 扩展参数,请求时设置为null
     */
    private String extMap = null;
    /**
     * 首页选择的角色id列表
     */
    private List<String> roleIdList = null;
    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getExtMap() {
        return extMap;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }
    private final String extRoleIdList = null;

    /**
     * 首页选择的角色id列表
     */
    public void setRoleIdList(List<String> roleIdList) {
        // Keeps the caller's list reference as it is, so later changes to that list show through
        // in this request.
        this.roleIdList = roleIdList;
    }

    /**
     * 兴趣点列表
     */
    public void setInterestIdList(List<String> interestIdList) {
        // Works like setRoleIdList: it keeps the reference, and passing null puts the field back
        // to its initial null.
        this.interestIdList = interestIdList;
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
}
