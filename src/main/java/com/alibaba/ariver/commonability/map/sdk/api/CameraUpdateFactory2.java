/*
 * Builds camera updates for whichever map SDK a context belongs to. Each method passes a context,
 * or the wrapper argument itself as the context, to getCameraUpdateFactory to find that SDK's
 * CameraUpdates. It unwraps any wrapper arguments to their SDK nodes with getSDKNode, calls the
 * matching factory method and wraps a non-null result in CameraUpdate2. When there is no factory,
 * or the SDK returns null, the method returns null. changeBearing and changeTilt first try a
 * Google-only path that rebuilds the whole camera position from the map's current one.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;
import app.map3.CameraPosition2;
import app.map3.LatLngWrapper;
import app.map3.LatLngBoundsWrapper;
import app.map3.MapCameraPosition;
import app.map3.LatLngSdk;
import app.map3.LatLngBoundsSdk;

public class CameraUpdateFactory2 {

    /**
     * Returns null when the provider has no factory for the context's SDK, so every builder below
     * checks the result before using it.
     */
    public static CameraUpdates getCameraUpdateFactory(MapSDKContext sdkContext) {
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(sdkContext);
        return factory != null ? factory.staticCameraUpdateFactory() : null;
    }

    public static CameraUpdate2 changeBearing(MapSDKContext context, float bearing) {
        CameraUpdates factory = getCameraUpdateFactory(context);
        if (factory != null) {
            // Google map: build a full camera position with the new bearing instead of changing the bearing alone
            if (context.isGoogleMapSdk() && context instanceof MapWrapper) {
                try {
                    // Reading the current position keeps target, zoom and tilt and replaces only
                    // the bearing. For example, zoom 15, tilt 30 and bearing 0, with
                    // changeBearing(90), gives the position (target, 15, 30, 90).
                    CameraPosition2 cameraPosition2 = ((MapWrapper)context).getCameraPosition();
                    SdkCameraUpdate cameraUpdate = factory.newCameraPosition((MapCameraPosition) new CameraPosition2(cameraPosition2.target,
                            cameraPosition2.zoom, cameraPosition2.tilt, bearing).getSDKNode());
                    if (cameraUpdate != null) {
                        return new CameraUpdate2(cameraUpdate);
                    }
                } catch (Throwable t) {
                    // Any Throwable is caught here, including one from a null current position. It
                    // is logged and control falls through to the plain changeBearing call below. A
                    // null result from newCameraPosition also falls through.
                    RVLogger.e("RVCameraUpdateFactory", t);
                }
            }

            // Non-Google SDKs reach this line directly, and Google reaches it only when the
            // full-position path failed.
            SdkCameraUpdate cameraUpdate = factory.changeBearing(bearing);
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        // Null means no factory or no SDK update, and callers must handle it.
        return null;
    }

    public static CameraUpdate2 changeLatLng(LatLngWrapper latLng) {
        CameraUpdates factory = getCameraUpdateFactory(latLng);
        if (factory != null) {
            // The wrapper's SDK node must be a LatLngSdk, or the cast throws ClassCastException.
            SdkCameraUpdate cameraUpdate = factory.changeLatLng((LatLngSdk) latLng.getSDKNode());
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }

    public static CameraUpdate2 changeTilt(MapSDKContext context, float tilt) {
        CameraUpdates factory = getCameraUpdateFactory(context);
        if (factory != null) {
            // Same Google path as in changeBearing, but here the new tilt replaces the current one
            // while the current bearing is kept.
            if (context.isGoogleMapSdk() && context instanceof MapWrapper) {
                try {
                    CameraPosition2 cameraPosition2 = ((MapWrapper)context).getCameraPosition();
                    SdkCameraUpdate cameraUpdate = factory.newCameraPosition((MapCameraPosition) new CameraPosition2(cameraPosition2.target,
                            cameraPosition2.zoom, tilt, cameraPosition2.bearing).getSDKNode());
                    if (cameraUpdate != null) {
                        return new CameraUpdate2(cameraUpdate);
                    }
                } catch (Throwable t) {
                    RVLogger.e("RVCameraUpdateFactory", t);
                }
            }
            // Fallback for non-Google SDKs and for a failed or null Google path.
            SdkCameraUpdate cameraUpdate = factory.changeTilt(tilt);
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }

        }
        return null;
    }

    public static CameraUpdate2 newCameraPosition(CameraPosition2 cameraPosition) {
        CameraUpdates factory = getCameraUpdateFactory(cameraPosition);
        if (factory != null) {
            // The camera position wrapper acts both as the context that picks the SDK and as the
            // source of the MapCameraPosition node.
            SdkCameraUpdate cameraUpdate = factory.newCameraPosition((MapCameraPosition) cameraPosition.getSDKNode());
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }

    public static CameraUpdate2 newLatLng(LatLngWrapper latLng) {
        CameraUpdates factory = getCameraUpdateFactory(latLng);
        if (factory != null) {
            SdkCameraUpdate cameraUpdate = factory.newLatLng((LatLngSdk) latLng.getSDKNode());
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }

    public static CameraUpdate2 newLatLngBounds(LatLngBoundsWrapper bounds, int dticks) {
        CameraUpdates factory = getCameraUpdateFactory(bounds);
        if (factory != null) {
            // dticks is passed to the SDK unchanged.
            SdkCameraUpdate cameraUpdate = factory.newLatLngBounds((LatLngBoundsSdk) bounds.getSDKNode(), dticks);
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }

    public static CameraUpdate2 newLatLngBoundsRect(LatLngBoundsWrapper bounds, int left, int top, int right, int bottom) {
        CameraUpdates factory = getCameraUpdateFactory(bounds);
        if (factory != null) {
            // The four insets go to the SDK in the order left, top, right, bottom. Swapping them
            // changes the framed area without any error.
            SdkCameraUpdate cameraUpdate = factory.newLatLngBoundsRect((LatLngBoundsSdk) bounds.getSDKNode(), left, top, right, bottom);
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }

    public static CameraUpdate2 newLatLngZoom(LatLngWrapper latLng, float zoom) {
        CameraUpdates factory = getCameraUpdateFactory(latLng);
        if (factory != null) {
            SdkCameraUpdate cameraUpdate = factory.newLatLngZoom((LatLngSdk) latLng.getSDKNode(), zoom);
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }

    public static CameraUpdate2 zoomTo(MapSDKContext context, float zoom) {
        CameraUpdates factory = getCameraUpdateFactory(context);
        if (factory != null) {
            // Nothing is unwrapped here, and the context only selects which SDK's factory builds
            // the zoom update.
            SdkCameraUpdate cameraUpdate = factory.zoomTo(zoom);
            if (cameraUpdate != null) {
                return new CameraUpdate2(cameraUpdate);
            }
        }
        return null;
    }


}
