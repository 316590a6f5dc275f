/*
 * Controls an existing SDK GroundOverlay through the app's GroundOverlaySdk interface: visibility,
 * image replacement and removal. Every method first checks that an SDK overlay is held, so a
 * wrapper around null reports invisible and ignores the other calls.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.GroundOverlaySdk;
import app.map3.MapBitmap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GroundOverlay;

public class GroundOverlayWrapper extends AMapSdkWrapper<GroundOverlay> implements GroundOverlaySdk<GroundOverlay> {

    public GroundOverlayWrapper(GroundOverlay sdkObject) {
        super(sdkObject);
    }

    @Override
    public boolean isVisible() {
        if (sdkObject != null) {
            return sdkObject.isVisible();
        }
        return false;
    }

    @Override
    public void remove() {
        if (sdkObject != null) {
            sdkObject.remove();
        }
    }

    @Override
    public void setImage(MapBitmap image) {
        if (sdkObject != null && image != null) {
            // The new image must wrap an SDK BitmapDescriptor; any other node leaves the current
            // image in place.
            Object node = image.getSDKNode();
            if (node instanceof BitmapDescriptor) {
                sdkObject.setImage((BitmapDescriptor) node);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (sdkObject != null) {
            sdkObject.setVisible(visible);
        }
    }
}
