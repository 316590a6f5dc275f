/*
 * Runs marker animations on the embedded map, finding markers among the map's screen markers by
 * their Marker data id. playMarkerAnimation lifts a marker 50 dp up and back while scaling it, and
 * reports nothing when it ends. translateMarker moves a marker to a destination, first rotating it
 * if it will actually move. When that move ends, the destination is stored in animPositions under
 * the data id, the Marker2 id is dropped from animatingIds, and an animationEnd event goes to the
 * web side. Both animations do nothing on the 2D map SDK, and cleanAnimCache empties both
 * collections.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.data.TranslateMarker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import model.BridgeCallback2;
import animation.AnimationSetWrapper;
import animation.AnimationWrapper;
import animation.TranslateAnimation2;
import animation.ScaleAnimationWrapper;
import animation.TranslateAnimationWrapper;
import app.map3.LatLngWrapper;
import app.map3.Marker2;
import com.taobao.kepler.ui.utils.GeoUtils;

public class MarkerAnimationController extends BaseMapController {
    /**
     * Keyed by the Marker data id, holding the destination of each finished translate so
     * getPositionFromAnimCache can return it. Unlike animatingIds, it is written without holding
     * the controller lock.
     */
    public final Map<String, LatLngWrapper> animPositions = new HashMap<>();
    /**
     * Keyed by Marker2.getId(), not the Marker data id. Guarded by synchronized on this
     * controller.
     */
    public final Set<String> animatingIds = new HashSet<>();

    public MarkerAnimationController(H5MapContainer container) {
        super(container);
    }

    public void cleanAnimCache() {
        animPositions.clear();
        animatingIds.clear();
    }

    /**
     * Linear scan that skips null entries and markers whose attached object is not a Marker,
     * returning the first match or null. TextUtils.equals treats two nulls as equal, so a null id
     * matches a Marker whose id is null.
     */
    public Marker2 findScreenMarkerById(String id) {
        for (Marker2 marker : environment.getMap().getMapScreenMarkers()) {
            if (marker != null) {
                if (marker.getObject() instanceof Marker && TextUtils.equals(((Marker) marker.getObject()).id, id)) {
                    return marker;
                }
            }
        }
        return null;
    }

    public void playMarkerAnimation(String markerId, int duration) {
        if (environment.is2dMapSdk()) {
            return;
        }
        Marker2 marker = findScreenMarkerById(markerId);
        if (marker == null
        ) {
            return;
        }
        MapWrapper map = environment.getMap();
        AnimationSetWrapper animationSet = new AnimationSetWrapper(map, false);
        LatLngWrapper latLng = marker.getPosition();
        // The lift is worked out in screen pixels and converted back to a LatLng, so it stays 50
        // dp whatever the zoom level; screen y grows downward, hence the subtraction.
        Point point = map.getProjection().toScreenLocation(latLng);
        point.y -= environment.metricsController.convertDp(50.0);
        LatLngWrapper latLng2 = map.getProjection().fromScreenLocation(point);
        AnimationWrapper<TranslateAnimation2> upAnim = new TranslateAnimationWrapper(latLng2);
        upAnim.setInterpolator(new Interpolator() {
            // rises to 0.5 at the midpoint and falls back to 0 at the end
            @Override
            public float getInterpolation(float input) {
                // Worked values: 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, 0.75 gives about
                // 0.067 and 1 gives 0, so the fall is much faster than the rise.
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                }
                return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
            }
        });
        upAnim.setDuration(duration);
        // 缩放
        ScaleAnimationWrapper scaleAnimation = new ScaleAnimationWrapper(map, 1.1f, 1.f, 0.9f, 1.f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(duration);
        animationSet.addAnimation(upAnim);
        animationSet.addAnimation(scaleAnimation);
        marker.setAnimation(animationSet);
        marker.startAnimation();
    }

    /**
     * Marker plays translate animation
     *
     * @param request  translateMarker Request的参数
     * @param callback receives the result of the call
     */
    public void translateMarker(TranslateMarker request, BridgeCallback2 callback) {
        if (environment.is2dMapSdk()) {
            // Both failure cases use error code 3 and differ only in the message.
            callback.sendError(3, "unknown");
            return;
        }
        Marker2 marker = findScreenMarkerById(request.markerId);
        if (marker == null) {
            callback.sendError(3, "marker not found");
            return;
        }
        LatLngWrapper target = new LatLngWrapper(environment.getMap(), request.destination.latitude, request.destination.longitude);

        AnimationWrapper<TranslateAnimation2> transAnim = new TranslateAnimationWrapper(target);
        transAnim.setInterpolator(new LinearInterpolator());
        transAnim.setDuration(request.duration);
        // 设置方向
        if (Math.abs(target.getLatitude() - marker.getPosition().getLatitude()) > 0.000002
                || Math.abs(target.getLongitude() - marker.getPosition().getLongitude()) > 0.000002) {
            if (request.autoRotate) {
                marker.setRotateAngle(360 - GeoUtils.calculateRotate(marker.getPosition().getLatitude(), marker.getPosition().getLongitude(), target.getLatitude(), target.getLongitude()));
            } else {
                marker.setRotateAngle(360 - request.rotate);
            }
        }
        transAnim.setAnimationListener(new AnimationWrapper.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Snaps the marker to the exact target when the animation ends, so its stored
                // position matches the destination.
                marker.setPosition(target);
                if (marker.getObject() instanceof Marker) {
                    String markerId = ((Marker) marker.getObject()).id;
                    animPositions.put(markerId, target);
                }
                synchronized (MarkerAnimationController.this) {
                    animatingIds.remove(marker.getId());
                }
                // animationEnd
                JSONObject jsonObject = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("element", request.element);
                data.put("translateMarkerId", request.translateMarkerId);
                jsonObject.put("data", data);
                environment.sendToWeb(
                        environment.isCubeContainer() ? "animationEnd" : "nbcomponent.map.animationEnd", jsonObject);
                RVLogger.d("RVEmbedMapView", "animationEnd id:" + request.markerId);
            }
        });
        marker.setFlat(true);
        marker.setAnimation(transAnim);
        // The check and the add run under the same lock as the removal in onAnimationEnd. A marker
        // that is already animating still has transAnim set on it above, but it is not started
        // again.
        synchronized (this) {
            if (!animatingIds.contains(marker.getId())) {
                animatingIds.add(marker.getId());
                marker.startAnimation();
            }
        }
        // Success is reported as soon as the animation is set, before the move finishes;
        // completion arrives separately as the animationEnd event.
        callback.sendSuccess();
    }

    /**
     * Returns null for a marker whose translate has not finished since the last cleanAnimCache.
     */
    public LatLngWrapper getPositionFromAnimCache(String markerId) {
        return animPositions.get(markerId);
    }
}
