/*
 * Parameter holder for the client update-check API. It carries device and app details such as
 * brand, model, OS version, app and patch version, API level, locale, city, network status and an
 * md5Sum. It also carries ten generic strings, arg1 to arg10, and a list of updateTypes. Every
 * field has a plain getter and setter that assign without checks. It implements the SDK's
 * IMTOPDataObject directly rather than extending BaseRequest, and has no extMap field.
 */
package com.taobao.kepler.network.request;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopClientMudpUpdateRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.client.mudp.update";
    private String VERSION = "1.0";
    /**
     * Starts false, unlike the other request classes here, where NEED_ECODE starts true;
     * NEED_SESSION is still true.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * The ten argN strings are generic slots declared out of order. Each defaults to null and has
     * its own accessor pair.
     */
    private String arg5 = null;
    private String arg4 = null;
    private String model = null;
    private String arg3 = null;
    private String arg2 = null;
    /**
     * netStatus, patchVersion and apiLevel are primitive longs, so an unset value reads as 0
     * rather than null.
     */
    private long netStatus = 0L;
    private String arg1 = null;
    private String locale = null;
    /**
     * A plain string set by the caller; nothing here computes or checks it.
     */
    private String md5Sum = null;
    private String adhocUserId = null;
    /**
     * It is the only public field in this class, so it can be assigned directly as well as through
     * setUpdateTypes. With no initializer it starts null.
     */
    public List<String> updateTypes;
    private String city = null;
    /**
     * joinBeta and jailBreak default to false and, like the other flags, have is-prefixed getters.
     */
    private boolean joinBeta = false;
    private String sysOsVersion = null;
    private long patchVersion = 0L;
    private String appVersion = null;
    private long apiLevel = 0L;
    private String brand = null;
    private boolean jailBreak = false;
    private String arg10 = null;
    private String arg6 = null;
    private String identifier = null;
    private String arg7 = null;
    private String arg8 = null;
    private String arg9 = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getAdhocUserId() {
        return adhocUserId;
    }

    public long getApiLevel() {
        return apiLevel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg10() {
        return arg10;
    }

    public String getArg2() {
        return arg2;
    }

    public String getArg3() {
        return arg3;
    }

    public String getArg4() {
        return arg4;
    }

    public String getArg5() {
        return arg5;
    }

    public String getArg6() {
        return arg6;
    }

    public String getArg7() {
        return arg7;
    }

    public String getArg8() {
        return arg8;
    }

    public String getArg9() {
        return arg9;
    }

    public String getBrand() {
        return brand;
    }

    public String getCity() {
        return city;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLocale() {
        return locale;
    }

    public String getMd5Sum() {
        return md5Sum;
    }

    public String getModel() {
        return model;
    }

    public long getNetStatus() {
        return netStatus;
    }

    public long getPatchVersion() {
        return patchVersion;
    }

    public String getSysOsVersion() {
        return sysOsVersion;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this request.
     */
    public List<String> getUpdateTypes() {
        return updateTypes;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isJailBreak() {
        return jailBreak;
    }

    public boolean isJoinBeta() {
        return joinBeta;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    /**
     * Replaces the endpoint name for this object only, since API_NAME is an instance field.
     */
    public void setAPI_NAME(String AAPI_NAME) {
        API_NAME = AAPI_NAME;
    }

    public void setAdhocUserId(String AadhocUserId) {
        adhocUserId = AadhocUserId;
    }

    public void setApiLevel(long AapiLevel) {
        apiLevel = AapiLevel;
    }

    public void setAppVersion(String AappVersion) {
        appVersion = AappVersion;
    }

    public void setArg1(String Aarg1) {
        arg1 = Aarg1;
    }

    public void setArg10(String Aarg10) {
        arg10 = Aarg10;
    }

    public void setArg2(String Aarg2) {
        arg2 = Aarg2;
    }

    public void setArg3(String Aarg3) {
        arg3 = Aarg3;
    }

    public void setArg4(String Aarg4) {
        arg4 = Aarg4;
    }

    public void setArg5(String Aarg5) {
        arg5 = Aarg5;
    }

    public void setArg6(String Aarg6) {
        arg6 = Aarg6;
    }

    public void setArg7(String Aarg7) {
        arg7 = Aarg7;
    }

    public void setArg8(String Aarg8) {
        arg8 = Aarg8;
    }

    public void setArg9(String Aarg9) {
        arg9 = Aarg9;
    }

    public void setBrand(String Abrand) {
        brand = Abrand;
    }

    public void setCity(String Acity) {
        city = Acity;
    }

    public void setIdentifier(String Aidentifier) {
        identifier = Aidentifier;
    }

    public void setJailBreak(boolean AjailBreak) {
        jailBreak = AjailBreak;
    }

    public void setJoinBeta(boolean AjoinBeta) {
        joinBeta = AjoinBeta;
    }

    public void setLocale(String Alocale) {
        locale = Alocale;
    }

    public void setMd5Sum(String Amd5Sum) {
        md5Sum = Amd5Sum;
    }

    public void setModel(String Amodel) {
        model = Amodel;
    }

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setNetStatus(long AnetStatus) {
        netStatus = AnetStatus;
    }

    public void setPatchVersion(long ApatchVersion) {
        patchVersion = ApatchVersion;
    }

    public void setSysOsVersion(String AsysOsVersion) {
        sysOsVersion = AsysOsVersion;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this request.
     */
    public void setUpdateTypes(List<String> AupdateTypes) {
        updateTypes = AupdateTypes;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
