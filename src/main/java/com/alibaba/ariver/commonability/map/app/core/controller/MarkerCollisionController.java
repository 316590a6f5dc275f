/*
 * Tracks which map markers are flagged as colliding on screen and keeps that set current as the
 * camera moves. Camera callbacks are gated by watchCamera, the map kind and a config switch. They
 * call doCollisionMarkers, which asks getCollisionMarkers for the colliding markers at the current
 * projection and diffs them against collisionMarkers, the set from the previous pass. Within this
 * class only onMarkersChanged sets watchCamera, so it must run after the marker set changes for
 * collision passes to start or stop.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.core.MapMarker;
import com.alibaba.ariver.commonability.map.app.data.MarkerCollision;
import com.alibaba.ariver.commonability.map.app.marker.grid.Cell;
import com.alibaba.ariver.commonability.map.app.marker.grid.GridCollider;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.Projection3;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import app.map3.CameraPosition2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MarkerCollisionController extends BaseMapController {

    /**
     * Markers flagged as colliding in the last pass, keyed by marker id; doCollisionMarkers
     * replaces its whole contents on every pass.
     */
    public ConcurrentHashMap<String, MapMarker> collisionMarkers = new ConcurrentHashMap<>();
    /**
     * True when at least one marker asks to be rechecked on camera moves; onMarkersChanged
     * recomputes it from scratch.
     */
    public boolean watchCamera;

    @Override
    public void onCameraChanged(CameraPosition2 camera, boolean successful) {
        if (!watchCamera) {
            return;
        }
        MapWrapper map = environment.getMap();
        if (map != null && map.isWebMapSdk()) {
            return;
        }
        if (!environment.configController.isMapDoCollisionEnabled()) {
            return;
        }
        try {
            doCollisionMarkers(camera, successful);
        } catch (Throwable e) {
            // Throwable is caught so a failed pass is only logged and never escapes into the
            // camera callback.
            RVLogger.e("RVEmbedMapView", e);
        }
    }

    @Override
    public void onCameraChanging(CameraPosition2 camera) {
        if (!watchCamera) {
            return;
        }
        MapWrapper map = environment.getMap();
        if (map != null && map.isWebMapSdk()) {
            return;
        }
        if (!environment.configController.isMapDoCollisionEnabled()) {
            return;
        }
        try {
            // False is passed while the camera is still moving; the flag only feeds the debug log
            // in doCollisionMarkers.
            doCollisionMarkers(camera, false);
        } catch (Throwable e) {
            RVLogger.e("RVEmbedMapView", e);
        }
    }

    public final void doCollisionMarkers(CameraPosition2 camera, boolean successful) {
        if (environment.debuggable) {
            RVLogger.d("RVEmbedMapView", "doCollisionMarkers: " + camera.target.getLatitude() + "," + camera.target.getLongitude() + " " + camera.zoom + " " + successful);
        }
        Projection3 projection = environment.getMap().getProjection();
        Map<String, MapMarker> addCollisionMarkers = new HashMap<>();
        Map<String, MapMarker> deleteCollisionMarkers = new HashMap<>();
        // The new set is computed first; the loop below compares it with the previous set to find
        // markers that entered or left it.
        Map<String, MapMarker> currentCollisionMarkers = getCollisionMarkers(projection);
        for (Map.Entry<String, MapMarker> entry : environment.markerController.h5MapMarkers.entrySet()) {
            String key = entry.getKey();
            MapMarker mapMarker = entry.getValue();
            // A key in both the new and old sets is left alone; a key new to the set is only
            // counted as added, because getCollisionMarkers has already called setCollision(true)
            // on it.
            if (currentCollisionMarkers.containsKey(key)) {
                if (!this.collisionMarkers.containsKey(key)) {
                    // add
                    addCollisionMarkers.put(key, mapMarker);
                }
            } else {
                // A marker that collided last pass but not now gets its clustered root and
                // collision flag cleared. Every marker outside the new set, changed or not, is
                // then told its cluster state changed.
                if (this.collisionMarkers.containsKey(key)) {
                    // delete
                    deleteCollisionMarkers.put(key, mapMarker);
                    mapMarker.setClusteredRoot(null);
                    mapMarker.setCollision(false);
                }
                mapMarker.onClusterStateChanged();
            }
        }
        // The snapshot is replaced only after the loop, because the loop reads the old contents.
        this.collisionMarkers.clear();
        this.collisionMarkers.putAll(currentCollisionMarkers);
        RVLogger.d("RVEmbedMapView",
                "add collision " + addCollisionMarkers.size() + " markers and delete collision "
                        + deleteCollisionMarkers.size() + " markers with total collision " + currentCollisionMarkers.size()
                        + " markers");
    }

    /**
     * Finds markers that collide by screen distance, keyed by id
     *
     * @param projection
     */
    public final Map<String, MapMarker> getCollisionMarkers(Projection3 projection) {
        Map<String, MapMarker> mapMarkers = new HashMap<>();
        MarkerCollision markerCollision = environment.renderController.getMarkerCollision();
        if (markerCollision == null) {
            return mapMarkers;
        }
        if (environment.getContext() == null) {
            return mapMarkers;
        }
        List<Cell> cells = new ArrayList<>();

        for (Map.Entry<String, MapMarker> entry : environment.markerController.h5MapMarkers.entrySet()) {
            MapMarker mapMarker = entry.getValue();
            // Markers that cannot collide, are hidden, or are already clustered take no part in
            // the grid.
            if (!mapMarker.canCollision()) {
                continue;
            }
            if (!mapMarker.isVisible()) {
                continue;
            }
            if (mapMarker.isClustered()) {
                continue;
            }
            // The screen location is cached on the marker before it is wrapped, so the grid works
            // in screen pixels for the current camera.
            mapMarker.screenLocation = projection.toScreenLocation(mapMarker.getPosition());
            cells.add(new Cell(mapMarker));
        }
        // Sorts higher rank first, since the arguments are swapped in compareTo. If either marker
        // or rank is null the pair counts as equal, and because Collections.sort is stable such
        // markers keep their map iteration order.
        Collections.sort(cells, new Comparator<Cell>() {
            @Override
            public int compare(Cell cell0, Cell cell1) {
                if (cell0.target instanceof MapMarker && cell1.target instanceof MapMarker) {
                    MapMarker mapMarker0 = (MapMarker) cell0.target;
                    MapMarker mapMarker1 = (MapMarker) cell1.target;
                    if (mapMarker0.marker != null && mapMarker1.marker != null) {
                        if (mapMarker0.marker.rank != null && mapMarker1.marker.rank != null) {
                            return mapMarker1.marker.rank.compareTo(mapMarker0.marker.rank);
                        }
                    }
                }
                return 0;
            }
        });
        // collisionDistance is given in dp and is converted to match the pixel units of
        // screenLocation.
        List<Cell> cellList = GridCollider.collision(cells, (int) environment.metricsController.convertDp(markerCollision.collisionDistance));
        for (Cell cell : cellList) {
            // Only result cells whose own target is not a marker are handled. In each one, the
            // refer marker has its collision flag cleared, and every other child marker is flagged
            // and recorded.
            if(!(cell.target instanceof MapMarker)){
                if(cell.refer!=null && cell.refer.target instanceof MapMarker){
                    MapMarker referMapMarker = (MapMarker) cell.refer.target;
                    referMapMarker.setCollision(false);

                    List<MapMarker> collisionMapMarkers = new ArrayList<>();

                    for(Cell itemCell:cell.children){
                        if(itemCell.target instanceof MapMarker){
                            MapMarker itemMapMarker = (MapMarker) itemCell.target;
                            if(itemMapMarker==referMapMarker){
                                continue;
                            }
                            itemMapMarker.setCollision(true);
                            collisionMapMarkers.add(itemMapMarker);
                            // Markers with an empty id are still flagged, but they are left out of
                            // the returned map, so doCollisionMarkers never sees them enter or
                            // leave the set.
                            if (!TextUtils.isEmpty(itemMapMarker.id)) {
                                mapMarkers.put(itemMapMarker.id, itemMapMarker);
                            }
                        }else{
                            RVLogger.w("RVEmbedMapView", "cell child target is not marker");
                        }
                    }
                }else{
                    RVLogger.w("RVEmbedMapView", "cell refer is not marker");
                }
            }
        }
        return mapMarkers;
    }

    @Override
    public void onMarkersChanged() {
        this.watchCamera = false;
        // With no markers, watchCamera stays false, so camera moves trigger no collision pass.
        if (environment.markerController.h5MapMarkers.size() == 0) {
            return;
        }
        for (Map.Entry<String, MapMarker> entry : environment.markerController.h5MapMarkers.entrySet()) {
            MapMarker mapMarker = entry.getValue();
            // One marker asking for camera watching is enough, so the scan stops at the first
            // match.
            if (mapMarker.isWatchCameraForCollision()) {
                this.watchCamera = true;
                break;
            }
        }
    }

    public boolean isWatchCamera() {
        return watchCamera;
    }

    public MarkerCollisionController(H5MapContainer n) {
        super(n);
    }
}
