/*
 * Draws and clears a route's lines and markers on an embedded map, and starts route searches
 * through the AMap route search service. setEnv must run first: it stores the map, the options
 * JSON, the context and the callback, and derives the start and end points from the options.
 * showRoute builds a walk, drive, ride or bus query from those options and sends it
 * asynchronously. The marker methods draw start, end, boarding, alighting, waypoint and transfer
 * markers, and each one is skipped when the options turn markers off. clearRoute removes every
 * drawn line and marker and resets the per-route state, while restoreRoute redraws the lines from
 * stored polyline data and then the markers.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.alibaba.ariver.commonability.map.app.data.Polyline;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.BridgeCallback2;
import app.map3.BitmapDescriptors;
import app.map3.LatLngWrapper;
import app.map3.Marker2;
import app.map3.MarkerOptions2;
import app.map3.Polyline2;
import resources.Drawables;
import com.taobao.kepler.utils.ColorUtils;
import app.runtime.GeoPoint;

public class RouteOverlayController extends BaseMapController {
    protected static final float ROUTE_WIDTH = 8.0f;
    public Context context;
    public GeoPoint startPoint;
    public GeoPoint endPoint;
    public GeoPoint upPoint;
    public GeoPoint downPoint;
    public BridgeCallback2 listener;
    public MapWrapper map;
    public Marker2 startMarker;    // 起点
    public Marker2 endMarker;      // 终点
    public Marker2 upMarker;       // 上车点
    public Marker2 downMarker;     // 下车点
    public List<GeoPoint> switchPoints; // 公交换乘点
    public List<Marker2> switchMarkers; // 换乘点对应的marker
    public List<Marker2> throughMarkers; // 途径点marker
    /**
     * Live line handles on the map; clearRoute calls remove on each of them, and restoreRoute
     * replaces them.
     */
    public List<Polyline2> routeLines; // 线路
    /**
     * Line data kept apart from the map handles, so restoreRoute can draw the route again after
     * the handles are replaced.
     */
    public List<Polyline> routePolylines; // 可识别的底层线路
    /**
     * Set only by setEnv when it gets non-null options; isShowMarkers, addThroughPointMarker and
     * showRoute all read from it.
     */
    public JSONObject options;
    
    /**
     * 可缺省的点位：key-点位坐标；first-点位名称；second-点位描述
     */
    public Map<GeoPoint, Pair<String, String>> pointNames;

    public RouteOverlayController(H5MapContainer mapView) {
        super(mapView);
        routeLines = new ArrayList<>(1);
        routePolylines = new ArrayList<>(1);

        switchPoints = new ArrayList<>(1);
        pointNames = new HashMap<>(1);
        throughMarkers = new ArrayList<>();
        switchMarkers = new ArrayList<>();
    }

    /**
     * 绘制起终点标记
     */
    public void addStartAndEndMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addStartAndEndMarker");
            return;
        }

        RVLogger.d("RVEmbedMapView", "addStartAndEndMarker");
        // The start and end markers come as a pair: if either point is missing, neither marker is
        // drawn.
        if (startPoint == null || endPoint == null) {
            RVLogger.d("RVEmbedMapView", "addStartAndEndMarker 起点或终点为null");
            return;
        }
        startMarker = map.addMarker(new MarkerOptions2(map).position(new LatLngWrapper(map, startPoint.getLatitude(), startPoint.getLongitude()))
                .icon(BitmapDescriptors.fromResource(map, Drawables.amap_start)));
        endMarker = map.addMarker(new MarkerOptions2(map).position(new LatLngWrapper(map, endPoint.getLatitude(), endPoint.getLongitude()))
                .icon(BitmapDescriptors.fromResource(map, Drawables.amap_end)));
    }

    /**
     * 绘制公交换乘点标记
     */
    public void addSwitchPointMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addSwitchPointMarker");
            return;
        }

        // A null or empty switchPoints list returns before switchMarkers is cleared, so the
        // tracked markers stay as they were.
        if (switchPoints == null || switchPoints.size() <= 0) {
            return;
        }
        // Clearing the list means it tracks only the markers added below. clearRoute removes only
        // the markers that are still in this list.
        switchMarkers.clear();
        for (int i = 0; i < switchPoints.size(); i++) {
            GeoPoint p = switchPoints.get(i);
            // Null entries are skipped, so a list of n points can give fewer than n markers.
            if (p == null) continue;
            boolean existName = pointNames.containsKey(p);
            // When the point has no entry in pointNames, the title is "换乘点" (transfer point) and
            // the snippet is empty.
            String title = existName ? pointNames.get(p).first : "换乘点";
            String content = existName ? pointNames.get(p).second : "";
            switchMarkers.add(map.addMarker(new MarkerOptions2(map)
                    .position(new LatLngWrapper(map, p.getLatitude(), p.getLongitude()))
                    .icon(BitmapDescriptors.fromResource(map, Drawables.amap_switch))
                    .title(title)
                    .snippet(content)));
        }
    }

    /**
     * 绘制途经点标记
     */
    public void addThroughPointMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addThroughPointMarker");
            return;
        }

        // The waypoints are parsed again from the stored options on each call, so they follow
        // whatever setEnv stored last.
        List<GeoPoint> through = getThroughPoints(this.options);
        if (through == null || through.size() <= 0) {
            return;
        }
        throughMarkers.clear();
        for (int i = 0; i < through.size(); i++) {
            GeoPoint p = through.get(i);
            if (p == null) continue;
            throughMarkers.add(map.addMarker(new MarkerOptions2(map)
                    .position(new LatLngWrapper(map, p.getLatitude(), p.getLongitude()))
                    .icon(BitmapDescriptors.fromResource(map, Drawables.amap_through))));
        }
    }

    /**
     * 清除所有路线标记
     */
    public void clearRoute() {
        // Every drawn line and marker is removed from the map and its handle dropped, so a later
        // restoreRoute or showRoute starts from an empty overlay.
        RVLogger.d("RVEmbedMapView", "clearRoute size = " + routeLines.size());
        for (Polyline2 ployline : routeLines) {
            ployline.remove();
        }
        routeLines.clear();
        switchPoints.clear();
        pointNames.clear();
        routePolylines.clear();
        // The boarding and alighting points are reset here, but startPoint, endPoint and options
        // are kept, so the start and end markers can still be redrawn afterwards.
        upPoint = downPoint = null;
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (upMarker != null) {
            upMarker.remove();
            upMarker = null;
        }
        if (downMarker != null) {
            downMarker.remove();
            downMarker = null;
        }
        for (Marker2 marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();
        for (Marker2 marker : switchMarkers) {
            marker.remove();
        }
        switchMarkers.clear();
    }

    /**
     * 绘制上下车点标记
     */
    public void addUpAndDownMarker() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addUpAndDownMarker");
            return;
        }

        RVLogger.d("RVEmbedMapView", "addUpAndDownMarker");
        // As with start and end, both points must be set; a single missing point suppresses both
        // markers.
        if (upPoint == null || downPoint == null) {
            RVLogger.d("RVEmbedMapView", "addUpAndDownMarker 上下车位置null");
            return;
        }
        // Each point is checked on its own: a named boarding point can appear with an alighting
        // point that still has the default label "下车点" (alighting point).
        boolean existName = pointNames.containsKey(upPoint);
        boolean existDown= pointNames.containsKey(downPoint);
        String upName = existName ? pointNames.get(this.upPoint).first : "上车点";
        String upDesc = existName ? pointNames.get(this.upPoint).second : "";
        String downName= existDown ? pointNames.get(this.downPoint).first : "下车点";
        String downDesc= existDown ? pointNames.get(this.downPoint).second : "";
        upMarker = map.addMarker(new MarkerOptions2(map).position(new LatLngWrapper(map, this.upPoint.getLatitude(), this.upPoint.getLongitude()))
                .icon(BitmapDescriptors.fromResource(map, Drawables.amap_up))
                .title(upName).snippet(upDesc));

        downMarker = map.addMarker(new MarkerOptions2(map).position(new LatLngWrapper(map, this.downPoint.getLatitude(), this.downPoint.getLongitude()))
                .icon(BitmapDescriptors.fromResource(map, Drawables.amap_down))
                .title(downName).snippet(downDesc));
    }

    /**
     * 将GeoPoint转换为对应的高德经纬度位置
     */
    public List<LatLonPoint> toLatLonPoints(List<GeoPoint> locations) {
        List<LatLonPoint> list = new ArrayList<>();
        // Null or empty input gives a new empty list, never null, so callers can pass the result
        // straight into a query.
        if (locations == null || locations.size() == 0) return list;

        for (GeoPoint p : locations) {
            list.add(toLatLonPoint(p));
        }
        return list;
    }

    /**
     * 获取公交查询时使用的城市
     */
    public String getCity(JSONObject params) {
        // Read as given; when the key is absent, fastjson's getString yields null.
        return params.getString("city");
    }

    /**
     * 获取终点信息
     */
    public GeoPoint getEndPoint(JSONObject params) {
        double lat = ColorUtils.getDoubleValue(params, "endLat");
        double lng = ColorUtils.getDoubleValue(params, "endLng");
        return new GeoPoint(lat,lng);
    }

    /**
     * 获取是否是夜班车
     */
    public int getNightBus(JSONObject params) {
        return ColorUtils.getIntValue(params, "nightBus");
    }

    /**
     * 获取是否显示标记
     */
    public boolean isShowMarkers() {
        // Markers are shown by default. With {"showMarkers": false} this returns false, and with
        // {} or null options it returns true.
        if (this.options != null && this.options.containsKey("showMarkers")) {
            return this.options.getBooleanValue("showMarkers");
        }
        return true;
    }

    /**
     * 获取路线规划策略
     */
    public int getMode(JSONObject params) {
        return ColorUtils.getIntValue(params, "mode");
    }

    /**
     * 获取起点信息
     */
    public GeoPoint getStartPoint(JSONObject params) {
        double lat = ColorUtils.getDoubleValue(params, "startLat");
        double lng = ColorUtils.getDoubleValue(params, "startLng");
        return new GeoPoint(lat, lng);
    }

    /**
     * 获取路径规划中的途径点数据
     */
    public List<GeoPoint> getThroughPoints(JSONObject params) {
        // A missing or empty "throughPoints" array gives an empty list, never null. Otherwise each
        // entry becomes one point, in order, from its "lat" and "lng".
        JSONArray points = params.getJSONArray("throughPoints");
        List<GeoPoint> result = new ArrayList<>();
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                JSONObject p = points.getJSONObject(i);
                GeoPoint point = new GeoPoint(ColorUtils.getDoubleValue(p, "lat"), ColorUtils.getDoubleValue(p, "lng"));
                result.add(point);
            }
        }
        return result;
    }

    /**
     * 重新绘制路径
     */
    public void restoreRoute() {
        RVLogger.d("RVEmbedMapView", "restoreRoute size = " + routePolylines.size());
        // With no stored line data, the line handles are left untouched and only the markers are
        // redrawn.
        if (!routePolylines.isEmpty()) {
            // The old handles are dropped before the new ones from polylineController are added,
            // so routeLines holds only the lines drawn in this call.
            this.routeLines.clear();
            PolylineController polylineController = environment.polylineController;
            this.routeLines.addAll(polylineController.toAdapterPolylines(polylineController.addPolyline(map, this.routePolylines, true)));
        }
        // Markers are added after the lines. Each call checks its own preconditions, so any subset
        // of them may draw nothing.
        addStartAndEndMarker();
        addUpAndDownMarker();
        addThroughPointMarker();
        addSwitchPointMarker();
    }
    
    public void setEnv(Context context, MapWrapper mapWrapper, JSONObject options, BridgeCallback2 callback) {
        // Each null argument keeps the value from an earlier call, so setEnv can update only part
        // of the environment.
        if (mapWrapper != null) {
            this.map = mapWrapper;
        }

        if (options != null) {
            this.options = options;
            // Start and end are re-derived only together with new options, so they always match
            // the stored options.
            startPoint = getStartPoint(options);
            endPoint = getEndPoint(options);
        }

        if (context != null) {
            this.context = context;
        }

        if (callback != null) {
            this.listener = callback;
        }
    }
    
    /**
     * 路线规划
     */
    public void showRoute() {
        final BridgeCallback2 callback = this.listener;
        String type = options.getString("searchType");
        // A null or empty "searchType" falls back to walking. Any unrecognised value, such as
        // "train", also reaches the default branch below and runs a walk search.
        if (TextUtils.isEmpty(type)) {
            type = "walk";
        }
        RVLogger.d("RVEmbedMapView", "showRoute type = " + type);
        RouteSearch routeSearch = null;
        try {
            // If the RouteSearch constructor throws, the exception is printed and the method
            // returns without a search.
            routeSearch = new RouteSearch(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (routeSearch == null) {
            return;
        }
        
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(toLatLonPoint(startPoint),
                toLatLonPoint(endPoint));
        
        // The listener is set before any calculate...Asyn call, so it is in place by the time a
        // result comes back.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {

            }

            // 步行线路路径规划
            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {

            }
        });

        switch (type) {
            case "drive": 
                // The drive query passes "mode" as the driving strategy and the parsed
                // "throughPoints" as waypoints, with no avoid areas and an empty avoid-road name.
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, getMode(options), toLatLonPoints(getThroughPoints(options)), null, "");
                routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
                break;
            case "ride":
                // Ride and walk queries use only the start and end points; mode and waypoints are
                // ignored for them.
                RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
                routeSearch.calculateRideRouteAsyn(rideRouteQuery);
                break;
            case "bus":
                // The bus query needs the city as well as the mode, and uses "nightBus" as the
                // night-bus flag.
                RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, getMode(options), getCity(options), getNightBus(options));
                routeSearch.calculateBusRouteAsyn(busRouteQuery);
                break;
            default: 
                RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.calculateWalkRouteAsyn(walkRouteQuery);
                break;
        }
    }

    /**
     * 根据GeoPoint构建高德使用的LatLonPoint
     */
    public LatLonPoint toLatLonPoint(GeoPoint geoPoint) {
        // Reads the coordinates straight from the GeoPoint's fields; the new LatLonPoint is in the
        // form that RouteSearch queries take.
        return new LatLonPoint(geoPoint.latitude, geoPoint.longitude);
    }
}
