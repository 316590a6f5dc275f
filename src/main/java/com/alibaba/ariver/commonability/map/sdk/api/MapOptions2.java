package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import app.map3.CameraPosition2;
import app.map3.MapCameraPosition;
import map.sdk.MapSDKFactoryProvider;

/**
 * Wraps the SDK map options. When no options object could be created, sdkNode stays null: every
 * setter then does nothing and every getter returns false, 0 or null rather than an SDK default.
 */
public class MapOptions2 extends BaseMapWrapper<MapOptions> {

    public MapOptions2(MapSDKContext.MapSDK mapSDK) {
        super(mapSDK);
        createOptions();
    }

    public MapOptions2(MapSDKContext context) {
        super(context);
        createOptions();
    }

    public MapOptions2() {
        createOptions();
    }

    /**
     * Returns 2 when no factory or static options exist for the context's SDK. Otherwise it
     * returns that SDK's own constant.
     */
    public static int LOGO_POSITION_BOTTOM_RIGHT(MapSDKContext context) {
        int defaultValue = 2;
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        MapOptions options = factory != null ? factory.staticAMapOptions() : null;
        if (options != null) {
            defaultValue = options.LOGO_POSITION_BOTTOM_RIGHT();
        }
        return defaultValue;
    }

    /**
     * This is final, so the constructors that call it never reach a subclass override. Node
     * becomes null when no factory exists for mapSDK. If the SDK throws, the error is logged and
     * sdkNode is left unchanged.
     */
    public final void createOptions() {
        MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryBySDK(mapSDK);
        try {
            sdkNode = mapFactory != null ? mapFactory.newAMapOptions() : null;
        } catch (Throwable t) {
            RVLogger.e("RVAMapOptions", t);
        }
    }

    /**
     * A null position is ignored. The wrapper's SDK node must be a MapCameraPosition.
     */
    public MapOptions2 camera(CameraPosition2 position) {
        if (sdkNode != null && position != null) {
            sdkNode.camera((MapCameraPosition) position.getSDKNode());
        }
        return this;
    }

    public MapOptions2 compassEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.compassEnabled(isEnabled);
        }
        return this;
    }

    /**
     * Each call builds a new wrapper. The result is null when sdkNode is null or the SDK has no
     * camera.
     */
    public CameraPosition2 getCamera() {
        MapCameraPosition cameraPosition = null;
        if (sdkNode != null) {
            cameraPosition = sdkNode.getCamera();
        }
        return cameraPosition != null ? new CameraPosition2(cameraPosition) : null;
    }

    public boolean getCompassEnabled() {
        return sdkNode != null ? sdkNode.getCompassEnabled() : false;
    }

    public int getLogoPosition() {
        return sdkNode != null ? sdkNode.getLogoPosition() : 0;
    }

    public boolean getRotateGesturesEnabled() {
        return sdkNode != null ? sdkNode.getRotateGesturesEnabled() : false;
    }

    public boolean getScaleControlsEnabled() {
        return sdkNode != null ? sdkNode.getScaleControlsEnabled() : false;
    }

    public boolean getScrollGesturesEnabled() {
        return sdkNode != null ? sdkNode.getScrollGesturesEnabled() : false;
    }

    public boolean getTiltGesturesEnabled() {
        return sdkNode != null ? sdkNode.getTiltGesturesEnabled() : false;
    }

    public boolean getZoomControlsEnabled() {
        return sdkNode != null ? sdkNode.getZoomControlsEnabled() : false;
    }

    public boolean getZoomGesturesEnabled() {
        return sdkNode != null ? sdkNode.getZoomGesturesEnabled() : false;
    }

    /**
     * Like the other setters, this returns this even when sdkNode is null, so a chain of calls can
     * have no effect without any error.
     */
    public MapOptions2 logoPosition(int position) {
        if (sdkNode != null) {
            sdkNode.logoPosition(position);
        }
        return this;
    }

    public MapOptions2 rotateGesturesEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.rotateGesturesEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 scaleControlsEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.scaleControlsEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 scrollGesturesEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.scrollGesturesEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 tiltGesturesEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.tiltGesturesEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 zoomControlsEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.zoomControlsEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 zoomGesturesEnabled(boolean isEnabled) {
        if (sdkNode != null) {
            sdkNode.zoomGesturesEnabled(isEnabled);
        }
        return this;
    }
}
