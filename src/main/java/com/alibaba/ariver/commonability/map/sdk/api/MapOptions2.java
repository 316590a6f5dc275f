package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import factory.FactoryProvider;
import app.map3.CameraPosition2;
import geo.SdkCameraPosition;

/**
 * Wraps the SDK map options. When no options object could be created, node stays null: every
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
        MapFactory factory = FactoryProvider.INSTANCE.getFactoryByContext(context);
        MapOptions options = factory != null ? factory.staticAMapOptions() : null;
        if (options != null) {
            defaultValue = options.LOGO_POSITION_BOTTOM_RIGHT();
        }
        return defaultValue;
    }

    /**
     * This is final, so the constructors that call it never reach a subclass override. Node
     * becomes null when no factory exists for mapSDK. If the SDK throws, the error is logged and
     * node is left unchanged.
     */
    public final void createOptions() {
        MapFactory mapFactory = FactoryProvider.INSTANCE.getFactoryBySDK(mapSDK);
        try {
            node = mapFactory != null ? mapFactory.newAMapOptions() : null;
        } catch (Throwable t) {
            RVLogger.e("RVAMapOptions", t);
        }
    }

    /**
     * A null position is ignored. The wrapper's SDK node must be an SdkCameraPosition.
     */
    public MapOptions2 camera(CameraPosition2 position) {
        if (node != null && position != null) {
            node.camera((SdkCameraPosition) position.getSDKNode());
        }
        return this;
    }

    public MapOptions2 compassEnabled(boolean isEnabled) {
        if (node != null) {
            node.compassEnabled(isEnabled);
        }
        return this;
    }

    /**
     * Each call builds a new wrapper. The result is null when node is null or the SDK has no
     * camera.
     */
    public CameraPosition2 getCamera() {
        SdkCameraPosition cameraPosition = null;
        if (node != null) {
            cameraPosition = node.getCamera();
        }
        return cameraPosition != null ? new CameraPosition2(cameraPosition) : null;
    }

    public boolean getCompassEnabled() {
        return node != null ? node.getCompassEnabled() : false;
    }

    public int getLogoPosition() {
        return node != null ? node.getLogoPosition() : 0;
    }

    public boolean getRotateGesturesEnabled() {
        return node != null ? node.getRotateGesturesEnabled() : false;
    }

    public boolean getScaleControlsEnabled() {
        return node != null ? node.getScaleControlsEnabled() : false;
    }

    public boolean getScrollGesturesEnabled() {
        return node != null ? node.getScrollGesturesEnabled() : false;
    }

    public boolean getTiltGesturesEnabled() {
        return node != null ? node.getTiltGesturesEnabled() : false;
    }

    public boolean getZoomControlsEnabled() {
        return node != null ? node.getZoomControlsEnabled() : false;
    }

    public boolean getZoomGesturesEnabled() {
        return node != null ? node.getZoomGesturesEnabled() : false;
    }

    /**
     * Like the other setters, this returns this even when node is null, so a chain of calls can
     * have no effect without any error.
     */
    public MapOptions2 logoPosition(int position) {
        if (node != null) {
            node.logoPosition(position);
        }
        return this;
    }

    public MapOptions2 rotateGesturesEnabled(boolean isEnabled) {
        if (node != null) {
            node.rotateGesturesEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 scaleControlsEnabled(boolean isEnabled) {
        if (node != null) {
            node.scaleControlsEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 scrollGesturesEnabled(boolean isEnabled) {
        if (node != null) {
            node.scrollGesturesEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 tiltGesturesEnabled(boolean isEnabled) {
        if (node != null) {
            node.tiltGesturesEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 zoomControlsEnabled(boolean isEnabled) {
        if (node != null) {
            node.zoomControlsEnabled(isEnabled);
        }
        return this;
    }

    public MapOptions2 zoomGesturesEnabled(boolean isEnabled) {
        if (node != null) {
            node.zoomGesturesEnabled(isEnabled);
        }
        return this;
    }
}
