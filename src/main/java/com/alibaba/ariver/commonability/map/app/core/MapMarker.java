package com.alibaba.ariver.commonability.map.app.core;

import android.graphics.Point;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.data.Marker;

import app.map3.LatLngWrapper;
import app.map3.Marker2;

/**
 * A marker the page declared, with the map marker drawn for it. A marker hidden by a collision or taken
 * into a cluster is not shown until it is free again.
 */
public class MapMarker {
    public final String id;
    /** The page's declaration. */
    public Marker marker;
    /** The map's marker. */
    public final Marker2 marker2;
    /** Where the marker sat on screen in the last collision pass. */
    public Point screenLocation;

    private boolean visible = true;
    private boolean collision;
    private MapMarker clusteredRoot;

    public MapMarker(Marker marker, Marker2 marker2) {
        this.id = marker != null ? marker.id : null;
        this.marker = marker;
        this.marker2 = marker2;
    }

    public void setRotateAngle(float angle) {
        if (marker2 != null) {
            marker2.setRotateAngle(angle);
        }
    }

    public LatLngWrapper getPosition() {
        return marker2 != null ? marker2.getPosition() : null;
    }

    /** Whether the page lets this marker be hidden by a collision. */
    public boolean canCollision() {
        return marker != null && !TextUtils.isEmpty(marker.collision);
    }

    /** A marker that can collide needs its collisions worked out again as the camera moves. */
    public boolean isWatchCameraForCollision() {
        return canCollision();
    }

    /** The page's visibility (a collision does not change it). */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onClusterStateChanged();
    }

    public boolean isCollision() {
        return collision;
    }

    public void setCollision(boolean collision) {
        this.collision = collision;
        onClusterStateChanged();
    }

    public boolean isClustered() {
        return clusteredRoot != null;
    }

    public void setClusteredRoot(MapMarker root) {
        clusteredRoot = root;
    }

    /** Shows the map marker when the page shows it and it is neither collided nor clustered, else hides it. */
    public void onClusterStateChanged() {
        if (marker2 != null) {
            marker2.setVisible(visible && !collision && !isClustered());
        }
    }
}
