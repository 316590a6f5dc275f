/*
 * A mutable carrier of launch details that can be sent through an Android Parcel: a start type,
 * app, page, capability and space identifiers, JSON params, an extra Bundle and a few flags.
 * Callers construct it with a start type and fill the rest through setters. writeToParcel and the
 * Parcel constructor must stay in step field for field, and CREATOR links the receiving side to
 * that constructor. params is the one field whose form changes in transit, since it is sent as
 * JSON text.
 */
package com.taobao.kepler.kap.plugin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAPAppPageIntent implements Parcelable {

    /**
     * Retained only in source and declares no values, so it places no compile-time or runtime
     * check on startType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartType {
    }

    //通过Capability启动
    public final static int START_BY_CAPABILITY = 0x00000002;

    //通过App启动
    public final static int START_BY_APP = 0x00000004;

    //通过AppPage启动
    public final static int START_BY_APP_PAGE = 0x00000008;


    /**
     * 0x10 continues the doubling pattern of the other start types (2, 4, 8), so each type
     * occupies a distinct bit.
     */
    public final static int START_BY_SINGLE_URI=0x00000010;


    private int startType;

    private String spaceId;

    private String startConfigs;

    private String appId;

    private String appName;

    private String pageValue;

    private String capability;

    private String uuid;

    /**
     * Starts at -1 and survives the parcel round trip, so a receiver sees -1 unless the sender set
     * a request id.
     */
    private int callerRequestId = -1;

    /**
     * May be null on the sending side, but after unparceling it is never null. A null is written
     * as an empty string and read back as a new empty JSONObject.
     */
    private JSONObject params;

    private Bundle extraBundle;

    private boolean useDebugPackageFirst;

    private boolean cachable;

    private String callerAppKey;

    private String appKey;

    private String downgradeUrl;


    //构造器
    public QAPAppPageIntent(int startType) {
        // Only startType is set here. Strings and params stay null, both flags stay false and
        // callerRequestId stays -1 until setters run.
        this.startType = startType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and adding or moving a field in
     * one method without the other shifts every later read. The loader goes to readBundle so that
     * class-specific values inside extraBundle can be rebuilt.
     */
    protected QAPAppPageIntent(Parcel in, ClassLoader loader) {
        startType = in.readInt();
        startConfigs = in.readString();
        spaceId = in.readString();
        appId = in.readString();
        appName = in.readString();
        pageValue = in.readString();
        capability = in.readString();
        callerRequestId = in.readInt();
        String paramsString = in.readString();
        // An empty string, which is how writeToParcel encodes a null params, becomes an empty
        // JSONObject rather than null.
        if (!TextUtils.isEmpty(paramsString)) {
            params = JSONObject.parseObject(paramsString);
        } else {
            params = new JSONObject();
        }

        // Booleans travel as ints: 1 means true, and any other value reads as false.
        useDebugPackageFirst = in.readInt() == 1;
        cachable = in.readInt() == 1;
        downgradeUrl = in.readString();
        extraBundle = in.readBundle(loader);
        callerAppKey = in.readString();
        uuid = in.readString();
        appKey = in.readString();
    }

    /**
     * ParcelableCompat hands the receiving side's class loader to the callbacks, which forward it
     * to the Parcel constructor and from there to readBundle.
     */
    public static final Creator<QAPAppPageIntent> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<QAPAppPageIntent>() {
        @Override
        public QAPAppPageIntent createFromParcel(Parcel in, ClassLoader loader) {
            return new QAPAppPageIntent(in, loader);
        }

        @Override
        public QAPAppPageIntent[] newArray(int size) {
            return new QAPAppPageIntent[size];
        }
    });

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the wire layout the Parcel constructor reads back. startConfigs is written
        // before spaceId even though the fields are declared the other way round, so any new field
        // must be appended in the same position in both methods.
        dest.writeInt(startType);
        dest.writeString(startConfigs);
        dest.writeString(spaceId);
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(pageValue);
        dest.writeString(capability);
        dest.writeInt(callerRequestId);
        // A null params is sent as an empty string. A non-null one goes as its JSON text, for
        // example {"a":1}, and is parsed back into a JSONObject on the other side.
        dest.writeString(params == null ? "" : params.toJSONString());
        dest.writeInt(useDebugPackageFirst ? 1 : 0);
        dest.writeInt(cachable ? 1 : 0);
        dest.writeString(downgradeUrl);
        // extraBundle may be null; writeBundle and readBundle carry a null bundle through as null.
        dest.writeBundle(extraBundle);
        dest.writeString(callerAppKey);
        dest.writeString(uuid);
        dest.writeString(appKey);
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getPageValue() {
        return pageValue;
    }

    public void setPageValue(String pageValue) {
        this.pageValue = pageValue;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    public String getStartConfigs() {
        return startConfigs;
    }

    public void setStartConfigs(String startConfigs) {
        this.startConfigs = startConfigs;
    }

    public String getCallerAppKey() {
        return callerAppKey;
    }

    public void setCallerAppKey(String callerAppKey) {
        this.callerAppKey = callerAppKey;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public int getCallerRequestId() {
        return callerRequestId;
    }

    public void setCallerRequestId(int callerRequestId) {
        this.callerRequestId = callerRequestId;
    }

    public boolean isCachable() {
        return cachable;
    }

    public void setCachable(boolean cachable) {
        this.cachable = cachable;
    }

    public boolean isUseDebugPackageFirst() {
        return useDebugPackageFirst;
    }

    public String getDowngradeUrl() {
        return downgradeUrl;
    }

    public void setDowngradeUrl(String downgradeUrl) {
        this.downgradeUrl = downgradeUrl;
    }

    public void setUseDebugPackageFirst(boolean useDebugPackageFirst) {
        this.useDebugPackageFirst = useDebugPackageFirst;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // Includes every field except pageValue. Ints and booleans are quoted like strings, for
        // example startType='4'.
        return "QAPAppPageIntent{" +
                "startType='" + startType + '\'' +
                ", startConfigs='" + startConfigs + '\'' +
                ", spaceId='" + spaceId + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", capability='" + capability + '\'' +
                ", callerRequestId='" + callerRequestId + '\'' +
                ", params='" + params + '\'' +
                ", extraBundle='" + extraBundle + '\'' +
                ", isUseDebugPackageFirst='" + useDebugPackageFirst + '\'' +
                ", isCachable='" + cachable + '\'' +
                ", downgradeUrl='" + downgradeUrl + '\'' +
                ", callerAppKey='" + callerAppKey + '\'' +
                ", uuid='" + uuid + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
