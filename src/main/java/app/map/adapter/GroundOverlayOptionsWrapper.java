/*
 * Builds SDK GroundOverlayOptions through the app's GroundOverlayOptionsSdk interface, owning one
 * options object created in the constructor. Plain values such as anchor, bearing, transparency,
 * visibility and zIndex pass straight through, while the image and bounds arguments are app
 * wrappers whose SDK node is unwrapped first. Every setter returns this for chaining.
 */
package app.map.adapter;

import app.map.base.AMapSdkWrapper;
import app.map3.GroundOverlayOptionsSdk;
import app.map3.LatLngBoundsSdk;
import app.map3.MapBitmap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLngBounds;

public class GroundOverlayOptionsWrapper extends AMapSdkWrapper<GroundOverlayOptions> implements GroundOverlayOptionsSdk<GroundOverlayOptions> {

    public GroundOverlayOptionsWrapper() {
        super(new GroundOverlayOptions());
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> anchor(float u, float v) {
        sdkObject.anchor(u, v);
        return this;
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> bearing(float bearing) {
        sdkObject.bearing(bearing);
        return this;
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> image(MapBitmap image) {
        // A null image, or one whose node is not an SDK BitmapDescriptor, is skipped silently, so
        // the options keep any image set earlier.
        if (image != null) {
            Object node = image.getSDKNode();
            if (node instanceof BitmapDescriptor) {
                sdkObject.image((BitmapDescriptor) node);
            }
        }
        return this;
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> positionFromBounds(LatLngBoundsSdk bounds) {
        // Only a node that is an SDK LatLngBounds is applied; anything else leaves the position as
        // it was.
        if (bounds != null) {
            Object node = bounds.getSDKNode();
            if (node instanceof LatLngBounds) {
                sdkObject.positionFromBounds((LatLngBounds) node);
            }
        }
        return this;
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> transparency(float transparency) {
        sdkObject.transparency(transparency);
        return this;
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> visible(boolean visible) {
        sdkObject.visible(visible);
        return this;
    }

    @Override
    public GroundOverlayOptionsSdk<GroundOverlayOptions> zIndex(float zIndex) {
        sdkObject.zIndex(zIndex);
        return this;
    }
}
