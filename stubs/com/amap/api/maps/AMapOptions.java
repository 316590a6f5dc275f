// Stand-in for the map vendor's SDK (com.amap.api.maps.AMapOptions): the start camera and control switches of a map view.
package com.amap.api.maps;

import android.os.Parcel;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    CameraPosition camera;
    boolean zoomControlsEnabled = true;

    public AMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zoomControlsEnabled ? 1 : 0);
    }
}
