/*
 * Models one page of an app: its URL value, the raw page config, launch mode, orientation, default
 * flag and capability string. The page type (web, RN or QAP container) is derived from the URL the
 * first time getType is called, then kept until setType replaces it. getNakedValue likewise caches
 * the URL without its query, and setValue clears that cache. Equality and hashing use only
 * spaceId, appId and value.
 */
package com.taobao.kepler.kap.plugin.packages;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import android.text.TextUtils;

import com.taobao.kepler.kap.utils.QapLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAPAppPage implements Parcelable {

    private String spaceId;
    private String appId;
    private String value;
    private String nakedValue;
    private String config;
    private String capability;
    private boolean isDefault = false;
    private boolean landscape;

    private String launchMode = LAUNCH_MODE_STANDARD;

    /**
     * -1 means not yet resolved; getType computes the type from value on first use.
     */
    private int type = -1;

    public final static String QAP_SCHEMA = "qap://";

    public final static String RN_SCHEMA = "rn://";

    public QAPAppPage() {
    }

    /**
     * Field order must match writeToParcel. nakedValue and capability are not carried, so a
     * rebuilt page recomputes nakedValue on demand and has a null capability.
     */
    protected QAPAppPage(Parcel in) {
        this.spaceId = in.readString();
        this.appId = in.readString();
        this.isDefault = in.readByte() != 0;
        this.launchMode = in.readString();
        this.type = in.readInt();
        this.value = in.readString();
        this.config = in.readString();
        this.landscape = in.readByte() != 0;
    }

    public static final Creator<QAPAppPage> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<QAPAppPage>() {
        @Override
        public QAPAppPage createFromParcel(Parcel in, ClassLoader loader) {
            return new QAPAppPage(in);
        }

        @Override
        public QAPAppPage[] newArray(int size) {
            return new QAPAppPage[size];
        }
    });

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spaceId);
        dest.writeString(this.appId);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        dest.writeString(this.launchMode);
        dest.writeInt(this.type);
        dest.writeString(this.value);
        dest.writeString(this.config);
        dest.writeByte((byte) (this.landscape ? 1 : 0));
    }

    /**
     * Source-only marker on setLaunchMode's parameter; it lists no allowed values, so the compiler
     * does not restrict callers to the two constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LAUNCH_MODE {
    }

    public final static String LAUNCH_MODE_SINGLE_TASK = "singleTask";
    public final static String LAUNCH_MODE_STANDARD = "standard";

    /**
     * 0=>web
     * 1=>rn
     * 2=>weex
     * rn页面的判断逻辑：value => rn://
     * weex页面的判断逻辑：1. value => qap://； 2. 路径以.js|.wx结尾； 3. 参数wh_weex为true； 4. 参数中包含 _wx_tpl
     * 其余为web页面
     */
    public final static int TYPE_WEB = 0, TYPE_RN = TYPE_WEB+1, TYPE_QAP = 2;

    private void resolveType() {
        int inner_type = TYPE_WEB;
        boolean weex = false;
        do {
            if (this.value.startsWith(RN_SCHEMA)) {
                inner_type= TYPE_RN;
                break;
            }
            if(this.value.startsWith(QAP_SCHEMA)){
                inner_type= TYPE_QAP;
                //qap://开头一律解析成qap container
                weex = true;
                break;
            }
            try {
                Uri pageValueUri = Uri.parse(this.value);
                String path = pageValueUri.getPath();
                weex = path.endsWith(".js") || path.endsWith(".wx");
                // wh_weex为true，则必为weex
                if (!weex) {
                    weex = pageValueUri.getBooleanQueryParameter("wh_weex",false);
                }
                //参数中包含_wx_tpl，则必为weex
                if (!weex) {
                    weex = pageValueUri.getQueryParameterNames().contains("_wx_tpl");
                }
            } catch (Exception e) {
                // A failure while parsing or testing the URL is only logged, leaving the page
                // typed as web.
                QapLog.e(appId, "Try to parse page value as a uri failed ! " + e.getMessage());
            }
        } while (false);
        inner_type=weex ? TYPE_QAP:inner_type;
        QapLog.d(appId, "QAPAppPage type: " + inner_type);
        this.type = inner_type;
    }

    /**
     * Synchronized so concurrent first callers do not resolve the type twice. setValue does not
     * reset type, so a type resolved earlier stays after the URL changes.
     */
    public synchronized int getType() {
        if (this.type == -1) {
            resolveType();
        }
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        assert value != null;

        this.value = value;
        this.nakedValue = null; // reset
    }

    /**
     * Returns value up to its first '?', e.g. "page.js?x=1" gives "page.js"; a '?' at index 0 or
     * no '?' keeps the whole value, and a null or empty value is returned as is. The result is
     * cached until setValue clears it.
     */
    public String getNakedValue() {

        if (nakedValue == null) {
            if (!TextUtils.isEmpty(value)) {
                int index = value.indexOf("?");
                if (index > 0) {
                    nakedValue = value.substring(0, index);
                } else {
                    nakedValue = value;
                }
            } else {
                nakedValue = value;
            }
        }
        return nakedValue;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getLaunchMode() {
        return launchMode;
    }

    public void setLaunchMode(@LAUNCH_MODE String launchMode) {
        this.launchMode = launchMode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    String getCapability() {
        return this.capability;
    }

    void setCapability(String capability) {
        this.capability = capability;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof QAPAppPage) {
            QAPAppPage that = (QAPAppPage) o;

            // Compares the same three fields that hashCode combines, so equal pages hash alike;
            // launch mode, config and type play no part.
            return spaceId.equals(that.spaceId) && appId.equals(that.appId) && value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = spaceId.hashCode();
        result = 31 * result + appId.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "QAPAppPage{" +
                "spaceId='" + spaceId + '\'' +
                ", appId='" + appId + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", launchMode='" + launchMode + '\'' +
                ", value='" + value + '\'' +
                ", config='" + config + '\'' +
                ", landscape='" + landscape + '\'' +
                '}';
    }

}
