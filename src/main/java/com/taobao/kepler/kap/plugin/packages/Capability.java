/*
 * Holds one named capability declared by a plugin page, tied to the space and plugin it came from
 * and to the page URL that serves it. The parser builds these from a page's comma-separated
 * capability string, and the Parcelable support lets them pass between components with every field
 * intact.
 */
package com.taobao.kepler.kap.plugin.packages;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

public class Capability implements Parcelable {
    private String spaceId;
    private String pluginId;
    private String name;
    private String pageValue;
    private boolean isDefault;

    public Capability() {
    }

    public Capability(String spaceId, String pluginId, String name) {
        this.spaceId = spaceId;
        this.pluginId = pluginId;
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. The default flag travels as an int, where only 1 means true.
     */
    protected Capability(Parcel in) {
        this.spaceId = in.readString();
        this.pluginId = in.readString();
        this.name = in.readString();
        this.pageValue = in.readString();
        this.isDefault = in.readInt() == 1;
    }

    /**
     * Built through ParcelableCompat so createFromParcel receives a class loader; this type does
     * not use it, since its fields are only strings and an int.
     */
    public static final Creator<Capability> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<Capability>() {
        @Override
        public Capability createFromParcel(Parcel in, ClassLoader loader) {
            return new Capability(in);
        }

        @Override
        public Capability[] newArray(int size) {
            return new Capability[size];
        }
    });

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same five-field order as the Parcel constructor: spaceId, pluginId, name, pageValue,
        // then isDefault as 1 or 0.
        parcel.writeString(spaceId);
        parcel.writeString(pluginId);
        parcel.writeString(name);
        parcel.writeString(pageValue);
        parcel.writeInt(isDefault ? 1 : 0);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getPageValue() {
        return pageValue;
    }

    public void setPageValue(String pageValue) {
        this.pageValue = pageValue;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    @Override
    public String toString() {
        return "Capability{" +
                "isDefault=" + isDefault +
                ", spaceId='" + spaceId + '\'' +
                ", pluginId='" + pluginId + '\'' +
                ", name='" + name + '\'' +
                ", pageValue='" + pageValue + '\'' +
                '}';
    }
}
