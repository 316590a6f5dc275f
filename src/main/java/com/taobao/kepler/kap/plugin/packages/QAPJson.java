/*
 * Holds the parsed contents of a qap.json manifest: app key, version, jssdk version, the page
 * list, an iconfont URL-to-path map and the capabilities collected from the pages. Only version,
 * appKey, jssdk and the page list are written to a parcel, so a copy rebuilt from one has null
 * iconfonts and capabilities.
 */
package com.taobao.kepler.kap.plugin.packages;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QAPJson implements Parcelable {
    private String version;
    private String appKey;
    private String jssdk;
    private ArrayList<QAPAppPage> qapAppPages;
    private Map<String, String> iconfontsMap;
    private ArrayList<Capability> capabilities;


    /**
     * Reads in the same order writeToParcel writes. The class loader handed over by the creator is
     * what lets readArrayList rebuild the QAPAppPage elements.
     */
    QAPJson(Parcel in, ClassLoader loader) {
        this.version = in.readString();
        this.appKey = in.readString();
        this.jssdk = in.readString();
        this.qapAppPages = (ArrayList<QAPAppPage>) in.readArrayList(loader);
    }

    public QAPJson() {

    }

    /**
     * ParcelableCompat supplies the loader to createFromParcel, which forwards it to the
     * constructor for the page list.
     */
    public static final Creator<QAPJson> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<QAPJson>() {
        @Override
        public QAPJson createFromParcel(Parcel in, ClassLoader loader) {
            return new QAPJson(in, loader);
        }

        @Override
        public QAPJson[] newArray(int size) {
            return new QAPJson[size];
        }
    });


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(version);
        parcel.writeString(appKey);
        parcel.writeString(jssdk);
        // writeList stores each page as a Parcelable through its own writeToParcel, so
        // QAPAppPage's field order governs this part of the stream.
        parcel.writeList(qapAppPages);
    }

    /**
     * @return jssdk version in String
     */
    public String getJssdk() {
        return jssdk;
    }

    /**
     * set jssdk
     *
     * @param jssdk String
     */
    public void setJssdk(String jssdk) {
        this.jssdk = jssdk;
    }

    /**
     * @return QAPAppPages
     */
    public List<QAPAppPage> getQAPAppPages() {
        // Returns the held list itself, so changes made by callers alter this object.
        return qapAppPages;
    }

    /**
     * set QAPAppPages
     */
    public void setQAPAppPages(ArrayList<QAPAppPage> qapAppPages) {
        this.qapAppPages = qapAppPages;
    }


    /**
     * set version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return version
     */
    public String getVersion() {
        return this.version;
    }


    /**
     * @return capabilities
     */
    public ArrayList<Capability> getCapabilities() {
        // Filled by the parser with one entry per named capability across all pages, in page
        // order.
        return capabilities;
    }

    /**
     * set capabilities
     */
    public void setCapabilities(ArrayList<Capability> capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * @return key
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * set appkey
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Map<String, String> getIconfontsMap() {
        return iconfontsMap;
    }

    public void setIconfontsMap(Map<String, String> iconfontsMap) {
        this.iconfontsMap = iconfontsMap;
    }

    @Override
    public String toString() {
        return "QAPJson{" +
                ", version='" + version + '\'' +
                ", appKey='" + appKey + '\'' +
                ", qapAppPages=" + qapAppPages +
                ", iconfonts=" + iconfontsMap +
                '}';
    }
}
