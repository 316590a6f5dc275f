/*
 * Exposes AMapOptions through the MapOptions interface as a chainable builder. Each setter
 * forwards to the SDK options when o is set and returns this either way, so a call such as
 * compassEnabled(true).zoomControlsEnabled(false) chains even when nothing is applied. Getters
 * read back from the SDK options, with false or 0 as fallbacks when o is null, and getCamera wraps
 * the camera in a new CameraPositionWrapper. The no-argument constructor starts from a fresh
 * AMapOptions.
 */
package app.map.base;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.model.CameraPosition;
import app.map3.MapCameraPosition;
import app.map.adapter.CameraPositionWrapper;

public class AMapOptionsImpl extends AMapSdkWrapper<AMapOptions> implements com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> {
    /**
     * The value 2 is what logoPosition passes on for the bottom-right placement.
     */
    @Override
    public int LOGO_POSITION_BOTTOM_RIGHT() { return 2; }

    /**
     * A camera whose node is not an AMap CameraPosition is skipped, yet this is still returned, so
     * the chain continues but the camera is not set.
     */
    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> camera(MapCameraPosition mapCameraPosition) {
        if (o != null && mapCameraPosition != null) {
            Object mapCameraPositionSDKNode = mapCameraPosition.getSDKNode();
            if (mapCameraPositionSDKNode instanceof CameraPosition) {
                o.camera((CameraPosition) mapCameraPositionSDKNode);
            }
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> compassEnabled(boolean enabled) {
        if (o != null) {
            o.compassEnabled(enabled);
        }
        return this;
    }

    @Override
    public MapCameraPosition getCamera() {
        if (o != null) {
            CameraPosition cameraPosition = o.getCamera();
            if (cameraPosition != null) {
                CameraPositionWrapper cameraPositionWrapper = new CameraPositionWrapper(cameraPosition);
                return cameraPositionWrapper;
            }
        }
        return null;
    }

    @Override
    public boolean getCompassEnabled() {
        if (o != null) {
            return o.getCompassEnabled();
        }
        return false;
    }

    /**
     * Returns 0 without o, which differs from the 2 of LOGO_POSITION_BOTTOM_RIGHT.
     */
    @Override
    public int getLogoPosition() {
        if (o != null) {
            return o.getLogoPosition();
        }
        return 0;
    }

    /**
     * This and the other gesture and control getters return false without o, which reads the same
     * as a disabled setting.
     */
    @Override
    public boolean getRotateGesturesEnabled() {
        if (o != null) {
            return o.getRotateGesturesEnabled();
        }
        return false;
    }

    @Override
    public boolean getScaleControlsEnabled() {
        if (o != null) {
            return o.getScaleControlsEnabled();
        }
        return false;
    }

    @Override
    public boolean getScrollGesturesEnabled() {
        if (o != null) {
            return o.getScrollGesturesEnabled();
        }
        return false;
    }

    @Override
    public boolean getTiltGesturesEnabled() {
        if (o != null) {
            return o.getTiltGesturesEnabled();
        }
        return false;
    }

    @Override
    public boolean getZoomControlsEnabled() {
        if (o != null) {
            return o.getZoomControlsEnabled();
        }
        return false;
    }

    @Override
    public boolean getZoomGesturesEnabled() {
        if (o != null) {
            return o.getZoomGesturesEnabled();
        }
        return false;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> logoPosition(int position) {
        if (o != null) {
            o.logoPosition(position);
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> rotateGesturesEnabled(boolean enabled) {
        if (o != null) {
            o.rotateGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> scaleControlsEnabled(boolean enabled) {
        if (o != null) {
            o.scaleControlsEnabled(enabled);
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> scrollGesturesEnabled(boolean enabled) {
        if (o != null) {
            o.scrollGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> tiltGesturesEnabled(boolean enabled) {
        if (o != null) {
            o.tiltGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> zoomControlsEnabled(boolean enabled) {
        if (o != null) {
            o.zoomControlsEnabled(enabled);
        }
        return this;
    }

    @Override
    public com.alibaba.ariver.commonability.map.sdk.api.MapOptions<AMapOptions> zoomGesturesEnabled(boolean enabled) {
        if (o != null) {
            o.zoomGesturesEnabled(enabled);
        }
        return this;
    }

    /**
     * Builds a new AMapOptions, so each instance made this way has its own options object.
     */
    public AMapOptionsImpl() {
        this(new AMapOptions());
    }

    public AMapOptionsImpl(AMapOptions aMapOptions) {
        super(aMapOptions);
    }
}
