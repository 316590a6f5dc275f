// Stand-in for the map vendor's SDK (com.amap.api.maps.model.Marker): a marker on the map view; its
// info window is the adapter's view, shown over the map.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.ArrayList;

import com.amap.api.maps.AMap;

public class Marker {
    private static int nextId;

    private final AMap map;
    private final MarkerOptions options;
    private final String id;
    private Object object;
    private float rotateAngle;
    private boolean infoWindowShown;
    private Animation animation;
    private Point positionByPixels;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.id = "Marker" + (++nextId);
    }

    public String getId() {
        return id;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (options.icon != null) {
            icons.add(options.icon);
        }
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        positionByPixels = null;
    }

    /** Pins the marker to a screen point; its position follows from the map's projection. */
    public void setPositionByPixels(int x, int y) {
        positionByPixels = new Point(x, y);
        // The point becomes a position once, here; unlike the SDK marker, nothing keeps it fixed
        // on screen when the camera moves.
        options.position = map.getProjection().fromScreenLocation(positionByPixels);
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float angle) {
        // Only stored; nothing here draws the marker turned, as the SDK does.
        this.rotateAngle = angle;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public void setTitle(String title) {
        options.title = title;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public void setFlat(boolean flat) {
        options.flat = flat;
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.showInfoWindow(null);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the set animation (it ends at once: no renderer); a move lands the marker on its target. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        if (animation instanceof TranslateAnimation) {
            setPosition(((TranslateAnimation) animation).target);
        }
        animation.run();
        return true;
    }

    public void remove() {
        hideInfoWindow();
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        if (options.infoWindowEnable) {
            infoWindowShown = true;
            map.showInfoWindow(this);
        }
    }
}
