/*
 * Adapts AMap's CameraUpdateFactory to the platform's CameraUpdates interface, so callers can
 * build camera moves from wrapped positions, bounds and coordinates. Each method that takes a
 * wrapped value first unwraps its SDK node and checks that it is the matching AMap model type. It
 * then calls the matching static CameraUpdateFactory method and wraps the result in a
 * CameraUpdateImpl. Every path that cannot produce an AMap update ends in null rather than an
 * exception, so callers must check the result.
 */
package app.map.base;

import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;
import app.map3.MapCameraPosition;

import com.alibaba.ariver.commonability.map.sdk.api.SdkCameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdates;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * CameraUpdateFactory 封装
 */
public class CameraFactoryImpl extends AMapSdkWrapper<CameraUpdateFactory> implements CameraUpdates<CameraUpdateFactory> {

    /**
     * The factory instance is stored by the base wrapper, but the methods below call
     * CameraUpdateFactory statically and never read it.
     */
    public CameraFactoryImpl(CameraUpdateFactory sdk) {
        super(sdk);
    }

    @Override
    public SdkCameraUpdate changeBearing(float bearing) {
        // Scalar arguments need no unwrapping, so the only null case here is the SDK returning no
        // update.
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeBearing(bearing);
        return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
    }

    @Override
    public SdkCameraUpdate changeLatLng(LatLngSdk latLng) {
        if (latLng != null) {
            Object sdkLatlng = latLng.getSDKNode();
            // The instanceof check makes a point whose node belongs to another map SDK yield null
            // instead of a ClassCastException; the same guard appears in every method that takes a
            // wrapped value.
            if (sdkLatlng instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng((LatLng)sdkLatlng);
                return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
            }
        }
        return null;
    }

    @Override
    public SdkCameraUpdate changeTilt(float tilt) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeTilt(tilt);
        return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
    }

    @Override
    public SdkCameraUpdate newCameraPosition(MapCameraPosition position) {
        if (position != null){
            Object cameraPosition = position.getSDKNode();
            // position must carry an AMap CameraPosition; a null position or a foreign node falls
            // through to the null return below.
            if (cameraPosition instanceof CameraPosition) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition((CameraPosition) cameraPosition);
                return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
            }
        }
        return null;
    }

    @Override
    public SdkCameraUpdate newLatLng(LatLngSdk latLng) {
        if (latLng != null) {
            Object sdkLatLng = latLng.getSDKNode();
            if (sdkLatLng instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng((LatLng) sdkLatLng);
                return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
            }
        }
        return null;
    }

    @Override
    public SdkCameraUpdate newLatLngBounds(LatLngBoundsSdk bounds, int padding) {
        if (bounds != null) {
            Object sdkLatLngBounds = bounds.getSDKNode();
            if (sdkLatLngBounds instanceof LatLngBounds) {
                // A single padding value is passed for the bounds as given; newLatLngBoundsRect
                // below takes each side separately.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds((LatLngBounds) sdkLatLngBounds, padding);
                return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
            }
        }
        return null;
    }

    @Override
    public SdkCameraUpdate newLatLngBoundsRect(LatLngBoundsSdk bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        if (bounds != null) {
            Object sdkLatLngBounds = bounds.getSDKNode();
            if (sdkLatLngBounds instanceof LatLngBounds) {
                // Paddings are forwarded in the order left, right, top, bottom, matching this
                // method's own parameter order, so swapping arguments at a call site pads the
                // wrong edges.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect((LatLngBounds) sdkLatLngBounds, paddingLeft, paddingRight, paddingTop, paddingBottom);
                return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
            }
        }
        return null;
    }

    @Override
    public SdkCameraUpdate newLatLngZoom(LatLngSdk latLng, float zoom) {
        if (latLng != null) {
            Object sdkLatLng = latLng.getSDKNode();
            if (sdkLatLng instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom((LatLng) sdkLatLng, zoom);
                return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
            }
        }
        return null;
    }

    @Override
    public SdkCameraUpdate zoomTo(float zoom) {
        // The zoom value is passed through unchecked, so any range limit is whatever the SDK
        // applies.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        return cameraUpdate!=null?new CameraUpdateImpl(cameraUpdate):null;
    }

}
