/*
 * Measures the length of a route and finds where the requested target distances fall along it. The
 * request is parsed into a CalculateDistance, and its points come either from WKT text or from a
 * point list. The distances between consecutive points, from MapUtils2.calculateLineDistance, are
 * summed segment by segment. Targets are walked in ascending order, and each one is placed on the
 * first segment whose running total passes it; targets longer than the route are placed on the
 * last point. The reply carries the total, the target points and, if asked, the route prefix up to
 * each target, either in WKT or as points.
 */
package map.bridge;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.core.m_2;
import com.alibaba.ariver.commonability.map.app.data.CalculateDistance;
import com.alibaba.ariver.commonability.map.app.data.ExportPoint;
import com.alibaba.ariver.commonability.map.app.data.ExportPolyline;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.MapUtils2;
import com.alibaba.ariver.commonability.map.sdk.utils.b;
import com.alibaba.ariver.commonability.map.sdk.utils.d_2;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.map3.LatLngWrapper;
import com.taobao.kepler.utils.ColorUtils;
import app.runtime.IndexedValue;
import app.runtime.LineStringUtils;
import model.BridgeCallback2;

public class CalculateDistanceExtension extends MapBridgeExtension {

    @Override
    public void call(final H5MapContainer container, final JSONObject object, final BridgeCallback2 callback) {
        // async defaults to true when the key is missing. When it is false, the whole computation
        // runs on the calling thread and the reply is sent before call returns.
        boolean async = JSONUtils.getBoolean(object, "async", true);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d("RVEmbedMapView", "calculateDistance begin");
                    // parse CalculateDistance
                    CalculateDistance calculateDistance = JSON.toJavaObject(object, CalculateDistance.class);
                    // parse points
                    List<Point> points = null;
                    // WKT parsing is used when requestType is 1 or when any wktPoints text is
                    // present, so non-empty WKT wins over a points list.
                    if (calculateDistance.requestType == 1 || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                        points = LineStringUtils.fromLineString(calculateDistance.wktPoints, m_2.INSTANCE);
                    } else {
                        points = calculateDistance.points;
                    }
                    // response callback
                    JSONObject resultObj = new JSONObject();
                    // mapApi start
                    if (container.debuggable) {
                        // The timestamps that bracket the work are added only for debuggable
                        // containers.
                        resultObj.put("mapApiStart", System.currentTimeMillis());
                    }
                    resultObj.put("success", true);

                    int pointCount = points != null ? points.size() : 0;

                    // A null or empty point list still replies with success, but no targetPoints
                    // key is sent, whatever targets were requested.
                    if (pointCount == 0) {
                        // 如果是0个点，则计算总里程为0
                        if (calculateDistance.exportTotalDistance) {
                            resultObj.put("distance", 0);
                        }
                        callback.sendBridgeResult(resultObj);
                        RVLogger.d("RVEmbedMapView", "calculateDistance end");
                        return;
                    }
                    // total distance
                    double totalDistance = 0.0;
                    List<ExportPoint> targetPoints = new ArrayList<ExportPoint>();
                    List<ExportPolyline> targetPolylines = new ArrayList<ExportPolyline>();
                    List<IndexedValue<Double>> targetDistances;
                    // Each IndexedValue keeps a target's position in the request. That position is
                    // copied into exportPoint.index and exportPolyline.index so the caller can
                    // match replies to inputs after sorting.
                    if (calculateDistance.targetDistances != null) {
                        // 对传入的目标距离从小到大排序
                        targetDistances = IndexedValue.sort(calculateDistance.targetDistances);
                    } else {
                        // 兼容没有传入目标距离的情况
                        targetDistances = new ArrayList<IndexedValue<Double>>();
                    }

                    b map = new b(d_2.getCurrentSDK());

                    // Unless the total is wanted, the loop stops once every target is matched, so
                    // totalDistance may then cover only part of the route; in that case it is
                    // never sent. With a single point the loop exits on its first pass with a
                    // total of 0.
                    for (int index = 0; index < pointCount && (calculateDistance.exportTotalDistance || targetPoints.size() < targetDistances.size()); index++) {
                        Point currentPoint = points.get(index);
                        if (index == pointCount - 1) {
                            // 已经到达最后一点，终止判断
                            break;
                        }
                        Point nextPoint = points.get(index + 1);

                        double distance = MapUtils2.calculateLineDistance(currentPoint.getLatLng(map), nextPoint.getLatLng(map));
                        totalDistance += distance;

                        // Starting at targetPoints.size() relies on the sort: matches always form
                        // a prefix of the sorted list, and one segment may match several targets.
                        // For example, with two segments of 100 and targets [150, 50, 300], the
                        // sorted order is 50, 150, 300. Segment 0 (total 100) matches 50, segment
                        // 1 (total 200) matches 150, and 300 is left for the end point.
                        for (int i = targetPoints.size(), size = targetDistances.size(); i < size; i++) {
                            IndexedValue<Double> value = targetDistances.get(i);
                            double targetDistance = value.value;
                            // The comparison is strict, so a target equal to a running total waits
                            // for the next segment, or for the end point if no segment follows.
                            if (targetDistance < totalDistance) {
                                // dis is how far the segment's end lies beyond the target; for a
                                // target of 50 on a first segment of 100 it is 100 - 50 = 50.
                                double dis = totalDistance - targetDistance;
                                LatLngWrapper targetLatLng = ColorUtils.getPointOnLine(currentPoint.getLatLng(map), nextPoint.getLatLng(map), dis);
                                ExportPoint exportPoint = new ExportPoint();
                                exportPoint.targetDistance = targetDistance;
                                exportPoint.index = value.index;
                                exportPoint.targetLineIndex = index;
                                exportPoint.latitude = targetLatLng.getLatitude();
                                exportPoint.longitude = targetLatLng.getLongitude();
                                targetPoints.add(exportPoint);
                                if (calculateDistance.exportPolylines) {
                                    // The prefix copies points 0 through targetLineIndex, the
                                    // start of the matched segment, and then appends the target
                                    // point itself.
                                    List<Point> polylinePoints = new ArrayList<Point>(points.subList(0, exportPoint.targetLineIndex + 1));
                                    polylinePoints.add(new Point(exportPoint.latitude, exportPoint.longitude));
                                    ExportPolyline exportPolyline = new ExportPolyline();
                                    exportPolyline.index = value.index;
                                    exportPolyline.targetDistance = exportPoint.targetDistance;
                                    // WKT output is chosen when responseType is 1 or when the
                                    // request used WKT; every other responseType gets the point
                                    // list.
                                    if (calculateDistance.responseType == 1 || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                                        exportPolyline.wktPoints = LineStringUtils.toLineString(polylinePoints);
                                    } else if (calculateDistance.responseType == 0) {
                                        exportPolyline.points = polylinePoints;
                                    } else {
                                        exportPolyline.points = polylinePoints;
                                    }
                                    targetPolylines.add(exportPolyline);
                                }
                            }
                        }
                    }
                    // Targets still unmatched here exceed the route length. Each one is pinned to
                    // the final point, with targetLineIndex set to pointCount - 1.
                    if (targetPoints.size() != targetDistances.size() && pointCount != 0) {
                        // 没有匹配完的最后一个点分配给终点
                        for (int i = targetPoints.size(), size = targetDistances.size(); i < size; i++) {
                            IndexedValue<Double> value = targetDistances.get(i);
                            double targetDistance = value.value;
                            ExportPoint exportPoint = new ExportPoint();
                            exportPoint.targetDistance = targetDistance;
                            exportPoint.index = value.index;
                            exportPoint.targetLineIndex = pointCount - 1;
                            exportPoint.latitude = points.get(exportPoint.targetLineIndex).latitude;
                            exportPoint.longitude = points.get(exportPoint.targetLineIndex).longitude;
                            targetPoints.add(exportPoint);
                            if (calculateDistance.exportPolylines) {
                                // In this case the prefix is the whole route followed by the end
                                // point once more.
                                List<Point> polylinePoints = new ArrayList<Point>(points.subList(0, exportPoint.targetLineIndex + 1));
                                polylinePoints.add(new Point(exportPoint.latitude, exportPoint.longitude));
                                ExportPolyline exportPolyline = new ExportPolyline();
                                exportPolyline.index = value.index;
                                exportPolyline.targetDistance = exportPoint.targetDistance;
                                if (calculateDistance.responseType == 1 || !TextUtils.isEmpty(calculateDistance.wktPoints)) {
                                    exportPolyline.wktPoints = LineStringUtils.toLineString(polylinePoints);
                                } else if (calculateDistance.responseType == 0) {
                                    exportPolyline.points = polylinePoints;
                                } else {
                                    exportPolyline.points = polylinePoints;
                                }
                                targetPolylines.add(exportPolyline);
                            }
                        }
                    }
                    if (calculateDistance.exportTotalDistance) {
                        resultObj.put("distance", totalDistance);
                    }

                    // targetPoints is sent whenever targetDistances was given, even as an empty
                    // list; targetPolylines also needs exportPolylines.
                    if (calculateDistance.targetDistances != null) {
                        resultObj.put("targetPoints", targetPoints);
                        if (calculateDistance.exportPolylines) {
                            resultObj.put("targetPolylines", targetPolylines);
                        }
                    }
                    // mapApi end
                    if (container.debuggable) {
                        resultObj.put("mapApiEnd", System.currentTimeMillis());
                    }
                    callback.sendBridgeResult(resultObj);
                    RVLogger.d("RVEmbedMapView", "calculateDistance success");

                } catch (Throwable e) {
                    // Any Throwable from parsing or computing answers error 3 "unknown". The error
                    // is logged and reported to the container under calculateDistance with code
                    // -1.
                    callback.sendError(3, "unknown");
                    RVLogger.e("RVEmbedMapView", e);
                    container.reportController.reportJsApiError("calculateDistance", -1, e.getMessage());
                }
            }
        };
        if (async) {
            ExecutorUtils.runNotOnMain(ExecutorType.URGENT, run);
        } else {
            run.run();
        }
    }
}
