// Stand-in for the mini-app engine's embedded map component (com.alibaba.ariver map ability, H5MapContainer):
// holds one page's map view (the map layer's RVTextureMapView over the map SDK's factory, its map in MapWrapper)
// and the controllers the map bridge calls reach (it hands map POI taps to a PoiClickListener and camera moves to the marker-collision controller) (the include-points and debug ones are the map component's own). The controllers keep the state the calls set; location
// fixes come in through locationController.onLocationChange (the app's MapLocationController).
package com.alibaba.ariver.commonability.map.app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.core.controller.CircleController;
import com.alibaba.ariver.commonability.map.app.core.controller.MapRouteController;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerAnimationController;
import com.alibaba.ariver.commonability.map.app.core.controller.MapLocationController;
import com.alibaba.ariver.commonability.map.app.core.controller.MarkerCollisionController;
import com.alibaba.ariver.commonability.map.app.core.MapMarker;
import com.alibaba.ariver.commonability.map.app.data.MarkerCollision;
import app.map3.CameraPosition2;
import java.util.concurrent.ConcurrentHashMap;
import com.alibaba.ariver.commonability.map.app.core.controller.PolylineController;
import com.alibaba.ariver.commonability.map.app.core.controller.DebugLogController;
import com.alibaba.ariver.commonability.map.app.core.controller.PoiClickListener;
import com.alibaba.ariver.commonability.map.app.core.controller.DebugToolsController;
import com.alibaba.ariver.commonability.map.app.core.controller.IncludePointsController;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.MapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import map.sdk.MapSDKFactoryProvider;
import model.BridgeCallback2;

public class H5MapContainer {
    /** The zoom a move to a location resets to. */
    public static final float SCALE_DEFAULT = 16f;

    public boolean debuggable;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ConfigController configController = new ConfigController();
    public final MapLocationController locationController = new MapLocationController(this);
    public final ReportController reportController = new ReportController();
    public final MapSettingController mapSettingController = new MapSettingController();
    public final RenderController renderController = new RenderController();
    public final MapRouteController routeSearchController = new MapRouteController(this);
    public final SmoothMoveMarkerController smoothMoveMarkerController = new SmoothMoveMarkerController();
    public final SmoothMovePolylineController smoothMovePolylineController = new SmoothMovePolylineController();
    public final UpdateComponentsController updateComponentsController = new UpdateComponentsController();
    public final MarkerAnimationController markerAnimController = new MarkerAnimationController(this);
    public final MetricsController metricsController;
    public final IncludePointsController includePointsController = new IncludePointsController(this);
    public final AppInfoController appInfoController = new AppInfoController();
    public final DebugToolsController debugToolsController = new DebugToolsController(this);
    public final DebugLogController debugLogController = new DebugLogController(this);
    public final MarkerController markerController = new MarkerController();
    public final MarkerCollisionController markerCollisionController = new MarkerCollisionController(this);
    public final CircleController circleController = new CircleController(this);
    public final PolylineController polylineController = new PolylineController();
    /** The page's id of this map element, and whether the map sits in a cube (native card) container. */
    public String elementId;
    public boolean cubeContainer;
    /** Values of the last render, by key, that the next render may skip. */
    public final Map<String, Object> renderOptimizer = new HashMap<>();

    private final Context context;
    private final Page page;
    private final RVTextureMapView mapView;

    public H5MapContainer(Context context, Page page) {
        this.context = context;
        this.page = page;
        this.metricsController = new MetricsController(context);
        this.mapView = new RVTextureMapView(context);
        this.mapView.getSDKNode().onCreate(null);
        if (getMap() != null) {
            getMap().setOnPOIClickListener(new PoiClickListener(this));
            getMap().setOnCameraChangeListener(new MapWrapper.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition2 cameraPosition) {
                    markerCollisionController.onCameraChanging(cameraPosition);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition2 cameraPosition) {
                    markerCollisionController.onCameraChanged(cameraPosition, true);
                }
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public Page getPage() {
        return page;
    }

    public RVTextureMapView getMapView() {
        return mapView;
    }

    public MapWrapper getMap() {
        return mapView.getMap();
    }

    public String getElementId() {
        return elementId;
    }

    public boolean isCubeContainer() {
        return cubeContainer;
    }

    /** Whether the map runs on the vendor's 2D SDK (which has no marker animations). */
    public boolean is2dMapSdk() {
        MapWrapper map = getMap();
        return map != null && map.is2dMapSdk();
    }

    /** An event for the page's script, through the page's renderer. */
    public void sendToWeb(String event, JSONObject data) {
        EngineUtils.sendToRender(page != null ? page.getRender() : null, null, event, data, null);
    }

    /** The page's markers by id, and whether an info window is open. */
    public static class MarkerController {
        public boolean infoWindowShown;
        public final Map<String, MapMarker> h5MapMarkers = new ConcurrentHashMap<>();

        /** The page changed a marker: it is kept by id and its map marker shown as its state says. */
        public void updateMarker(MapMarker mapMarker) {
            if (mapMarker.id != null) {
                h5MapMarkers.put(mapMarker.id, mapMarker);
            }
            mapMarker.onClusterStateChanged();
        }

        public void hideAllInfoWindow() {
            infoWindowShown = false;
        }
    }

    /** The component's switches (the config centre's, with the component's defaults). */
    public static class ConfigController {
        public boolean mapAuthLocationEnabled;
        public boolean mapAuthLocationByLbs;
        public boolean moveToLocationByTimeout = true;
        public boolean debugToolsEnabled;
        public boolean mapDoCollisionEnabled = true;
        public boolean showLocationByCheck;
        public boolean mapMultiSensorsEnabled;
        public boolean renderSavedLocation;

        public boolean isShowLocationByCheck() {
            return showLocationByCheck;
        }

        public boolean isMapMultiSensorsEnabled() {
            return mapMultiSensorsEnabled;
        }

        public boolean isRenderSavedLocation() {
            return renderSavedLocation;
        }

        public boolean isMapDoCollisionEnabled() {
            return mapDoCollisionEnabled;
        }

        public boolean isDebugToolsEnabled() {
            return debugToolsEnabled;
        }

        public boolean isMapAuthLocationEnabled() {
            return mapAuthLocationEnabled;
        }

        public boolean isMapAuthLocationByLbs() {
            return mapAuthLocationByLbs;
        }

        public boolean isMoveToLocationByTimeout() {
            return moveToLocationByTimeout;
        }
    }

    /** The mini-app the map belongs to: whether it runs as a debug build. */
    public static class AppInfoController {
        public boolean debug;

        public boolean isDebug() {
            return debug;
        }
    }

    /** Converts the page's dp values to the screen's pixels. */
    public static class MetricsController {
        private final float density;

        MetricsController(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        public double convertDp(double dp) {
            return dp * density;
        }
    }

    public static class ReportController {
        public void reportJsApiError(String api, int code, String message) {
            RVLogger.e("RVEmbedMapView", "jsapi error " + api + " " + code + " " + message);
        }

        public void reportLocationTime(long millis) {
            RVLogger.d("RVEmbedMapView", "location time " + millis);
        }

        public void reportLocation(boolean success) {
            RVLogger.d("RVEmbedMapView", "location " + (success ? "success" : "failed"));
        }

        public void reportException(String where, String message) {
            RVLogger.e("RVEmbedMapView", "exception " + where + " " + message);
        }
    }

    /** The map's controls and gestures as the page set them. */
    public static class MapSettingController {
        public boolean showCompass;
        public boolean showScale;
        public boolean tiltGesturesEnable = true;
        public boolean gestureEnable = true;

        public void setShowCompass(boolean show) {
            showCompass = show;
        }

        public void setShowScale(boolean show) {
            showScale = show;
        }

        public void setTiltGesturesEnable(boolean enable) {
            tiltGesturesEnable = enable;
        }

        public void setGestureEnable(boolean enable) {
            gestureEnable = enable;
        }
    }

    /** The rendered map data and the centre offset. */
    public static class RenderController {
        private final MapData mapData = new MapData();
        private boolean mapDataChanged;
        public boolean renderedCustomMapStyle;
        /** Whether the map is on screen (the page shows it). */
        public boolean showing = true;

        public boolean isShowing() {
            return showing;
        }
        /** The page's marker-collision setting, null when it set none. */
        public MarkerCollision markerCollision;

        public MarkerCollision getMarkerCollision() {
            return markerCollision;
        }
        public double centerOffsetX = 0.5;
        public double centerOffsetY = 0.5;

        public MapData getMapData() {
            return mapData;
        }

        public void invalidateMapData() {
            mapDataChanged = true;
        }

        public void checkMapDataChanged() {
            mapDataChanged = false;
        }

        public boolean hasRenderedCustomMapStyle() {
            return renderedCustomMapStyle;
        }

        /** How many times the camera was fitted to the page's include points. */
        public int includePointsChanges;

        public void onIncludePointsChange() {
            includePointsChanges++;
        }

        public void setCenterOffset(double x, double y) {
            centerOffsetX = x;
            centerOffsetY = y;
        }
    }

    /** A marker's smooth move along a path, as the page set it (the engine animates it). */
    public static class SmoothMoveMarkerController {
        public JSONObject lastMove;

        public void smoothMoveMarker(JSONObject param, BridgeCallback2 callback) {
            lastMove = param;
            callback.sendSuccess();
        }
    }

    /** A polyline's smooth move, as the page set it (the engine animates it). */
    public static class SmoothMovePolylineController {
        public JSONObject lastMove;

        public void smoothMovePolyline(JSONObject param, BridgeCallback2 callback) {
            lastMove = param;
            callback.sendSuccess();
        }
    }

    /** Partial updates of the map's components (markers, polylines, ...), kept in order (the engine applies them). */
    public static class UpdateComponentsController {
        public final List<JSONObject> updates = new ArrayList<>();

        public void updateComponents(JSONObject param, BridgeCallback2 callback) {
            updates.add(param);
            callback.sendSuccess();
        }
    }
}
