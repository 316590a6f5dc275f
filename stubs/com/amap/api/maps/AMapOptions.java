// Stand-in for the map vendor's SDK (com.amap.api.maps.AMapOptions): the start camera and control switches of a map view.
package com.amap.api.maps;

import android.os.Parcel;

import com.amap.api.maps.model.CameraPosition;

/**
 * Holds a map's start camera and control switches as chained setters and hands them to a new map
 * through applyTo, which MapView.getMap runs once when it first makes the map.
 */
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

    int logoPosition;
    boolean compassEnabled;
    boolean rotateGesturesEnabled = true;
    boolean scaleControlsEnabled;
    boolean scrollGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;

    public CameraPosition getCamera() {
        return camera;
    }

    public AMapOptions logoPosition(int position) {
        this.logoPosition = position;
        return this;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public AMapOptions compassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    public Boolean getCompassEnabled() {
        return compassEnabled;
    }

    public AMapOptions rotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }

    public Boolean getRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public AMapOptions scaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
        return this;
    }

    public Boolean getScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public AMapOptions scrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
        return this;
    }

    public Boolean getScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public AMapOptions tiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
        return this;
    }

    public Boolean getTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public Boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public AMapOptions zoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
        return this;
    }

    public Boolean getZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    /** The switches a map made with these options starts with. */
    void applyTo(AMap map) {
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
        }
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(zoomControlsEnabled);
        settings.setCompassEnabled(compassEnabled);
        settings.setScaleControlsEnabled(scaleControlsEnabled);
        settings.setRotateGesturesEnabled(rotateGesturesEnabled);
        settings.setScrollGesturesEnabled(scrollGesturesEnabled);
        settings.setTiltGesturesEnabled(tiltGesturesEnabled);
        settings.setZoomGesturesEnabled(zoomGesturesEnabled);
        settings.setLogoPosition(logoPosition);
    }

    /**
     * Writes only the zoom-control switch, unlike the SDK's parcelable AMapOptions, which also
     * writes the camera and the other settings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zoomControlsEnabled ? 1 : 0);
    }
}
