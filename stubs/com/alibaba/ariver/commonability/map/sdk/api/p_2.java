// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated p_2): the map a
// map component draws. No renderer here: it keeps the state the calls set (camera, map type, centre point)
// so that it can be read back; camera animations end at once.
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import app.map3.CameraPosition2;
import app.map3.LatLngWrapper;

public class p_2 extends x_2<Object> {
    private CameraPosition2 cameraPosition;
    private int mapType = 1;
    /** The screen point the camera target sits on (setPointToCenter). */
    public int centerX;
    public int centerY;

    public p_2(MapSDKContext.MapSDK sdk) {
        super(null);
        n = sdk;
        cameraPosition = new CameraPosition2(new LatLngWrapper(this, 0, 0), 10f, 0f, 0f);
    }

    public static int MAP_TYPE_NORMAL(MapSDKContext context) {
        return 1;
    }

    public static int MAP_TYPE_SATELLITE(MapSDKContext context) {
        return 2;
    }

    public static int MAP_TYPE_NIGHT(MapSDKContext context) {
        return 3;
    }

    public static int MAP_TYPE_NAVI(MapSDKContext context) {
        return 4;
    }

    public static int MAP_TYPE_BUS(MapSDKContext context) {
        return 5;
    }

    public CameraPosition2 getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(t_2 update) {
        if (update == null) {
            return;
        }
        CameraPosition2 current = cameraPosition;
        LatLngWrapper target = update.target != null ? update.target : current.target;
        float zoom = update.zoom != null ? update.zoom : current.zoom;
        cameraPosition = new CameraPosition2(target, zoom, current.tilt, current.bearing);
    }

    public z_2 getProjection() {
        return new z_2(this);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }
}
