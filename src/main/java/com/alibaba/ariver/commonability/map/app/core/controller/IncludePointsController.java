/*
 * Moves or animates the map camera so that a list of points is in view. One point only recenters
 * the camera on that coordinate; several points are gathered into lat/lng bounds and fitted with
 * padding given in dp. When tilt or bearing should survive, the map is asked for a center and
 * zoom, and a full camera position is built from them; otherwise a bounds-based update is used.
 * Settings carried by the last map command override the passed animation flag and padding.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.util.Pair;

import com.alibaba.ariver.commonability.map.app.data.IncludePadding;
import com.alibaba.ariver.commonability.map.app.data.MapCommand;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdate2;
import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdateFactory2;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import app.map2.MapViewConfig;
import app.map3.CameraPosition2;
import app.map3.LatLngBoundsWrapper;
import app.map3.LatLngWrapper;

import java.util.List;

public class IncludePointsController extends BaseMapController {
    public IncludePointsController(H5MapContainer container) {
        super(container);
    }

    /**
     * A null or empty point list, or a missing map, returns early without touching the camera and
     * without notifying the render controller.
     */
    public void setIncludePoints(List<Point> points, IncludePadding padding, boolean animation, MapCommand lastCommand) {
        if (points == null || points.size() == 0) {
            return;
        }
        MapWrapper iaMap = environment.getMap();
        if (iaMap == null) {
            return;
        }
        CameraUpdate2 update = null;
        // With a single point no bounds are built, so padding and the keep-tilt and keep-rotate
        // settings play no part.
        if (points.size() == 1) {
            update = CameraUpdateFactory2.changeLatLng(points.get(0).getLatLng(iaMap));
        } else {
            boolean keepSkew = false;
            boolean keepRotate = false;
            IncludePadding padding1 = null;
            // Once the last command carries an include-points config, its animate value replaces
            // the animation argument even when it is false. Its padding wins too, and the padding
            // argument is used only when the config gives none.
            if (lastCommand != null) {
                MapViewConfig mapViewConfig = lastCommand.includePoints;
                if (mapViewConfig != null) {
                    keepSkew = mapViewConfig.keepSkew;
                    keepRotate = mapViewConfig.keepRotate;
                    animation = mapViewConfig.animate;
                    padding1 = mapViewConfig.padding;
                }
            }
            if (padding1 == null) {
                padding1 = padding;
            }
            LatLngBoundsWrapper.LatLngBoundsBuilderWrapper builderWrapper = new LatLngBoundsWrapper.LatLngBoundsBuilderWrapper(iaMap);
            for (Point point : points) {
                builderWrapper.include(point.getLatLng(iaMap));
            }
            LatLngBoundsWrapper boundsWrapper = builderWrapper.build();
            if (padding1 == null) {
                // without a padding, 48dp is used on every side
                if (keepSkew || keepRotate) {
                    int singlePadding = (int)environment.metricsController.convertDp(48.0);
                    // Padding is passed in left, right, top, bottom order, all in pixels. The
                    // casts below show that the pair holds a Float zoom first and a LatLngWrapper
                    // center second.
                    Pair pair = iaMap.calculateZoomToSpanLevel(singlePadding, singlePadding, singlePadding, singlePadding, boundsWrapper.southwest(), boundsWrapper.northeast());
                    if (pair != null) {
                        CameraPosition2 cameraPosition = iaMap.getCameraPosition();
                        if (cameraPosition != null) {
                            // Only the flagged angle is carried over from the current camera. For
                            // example, with keepSkew true, keepRotate false, a current tilt of 30
                            // and a bearing of 90, the new position has tilt 30 and bearing 0.
                            CameraPosition2 pos2 = new CameraPosition2((LatLngWrapper) pair.second,
                                    ((Float) pair.first).floatValue(),
                                    keepSkew ? cameraPosition.tilt : 0.0F,
                                    keepRotate ? cameraPosition.bearing : 0.0F);
                            update = CameraUpdateFactory2.newCameraPosition(pos2);
                        }
                    }
                }
                // This covers three cases: neither keep flag is set, the map gave no zoom pair, or
                // there is no current camera position.
                if (update == null) {
                    update = CameraUpdateFactory2.newLatLngBounds(boundsWrapper, (int)environment.metricsController.convertDp(48.0));
                }
            } else {
                if (keepSkew || keepRotate) {
                    // Each side is converted from dp to pixels separately and truncated by the int
                    // cast, so sides can differ.
                    Pair pair = iaMap.calculateZoomToSpanLevel((int) environment.metricsController.convertDp(padding1.left),
                            (int) environment.metricsController.convertDp(padding1.right),
                            (int) environment.metricsController.convertDp(padding1.top),
                            (int) environment.metricsController.convertDp(padding1.bottom),
                            boundsWrapper.southwest(),
                            boundsWrapper.northeast());
                    if (pair != null) {
                        CameraPosition2 cameraPosition = iaMap.getCameraPosition();
                        if (cameraPosition != null) {
                            CameraPosition2 pos2 = new CameraPosition2((LatLngWrapper) pair.second,
                                    ((Float) pair.first).floatValue(),
                                    keepSkew ? cameraPosition.tilt : 0.0F,
                                    keepRotate ? cameraPosition.bearing : 0.0F);
                            update = CameraUpdateFactory2.newCameraPosition(pos2);
                        }
                    }
                }
                if (update == null) {
                    // This is the fallback for the custom-padding branch. It fits the bounds with
                    // per-side pixel padding in left, right, top, bottom order.
                    update = CameraUpdateFactory2.newLatLngBoundsRect(boundsWrapper, (int) environment.metricsController.convertDp(padding1.left), (int) environment.metricsController.convertDp(padding1.right), (int) environment.metricsController.convertDp(padding1.top), (int) environment.metricsController.convertDp(padding1.bottom));
                }
            }
        }
        // The animation flag, possibly overridden by the last command, picks between an animated
        // and an immediate camera change.
        if (update != null) {
            if (animation) {
                iaMap.animateCamera(update);
            } else {
                iaMap.moveCamera(update);
            }
        } else {
            RVLogger.e("RVEmbedMapView", "no camera update for include points");
        }
        // The render controller is notified whether or not a camera update was applied.
        environment.renderController.onIncludePointsChange();
        RVLogger.d("RVEmbedMapView", "setIncludePoints");
    }
}
