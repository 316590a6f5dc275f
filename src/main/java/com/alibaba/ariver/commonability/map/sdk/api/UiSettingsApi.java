/*
 * Wraps the map's UI settings as T. Setters turn gestures, the compass, scale, zoom and
 * my-location controls on or off, and some of them have matching is-getters. Two methods place the
 * logo.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface UiSettingsApi<T> extends MapSDKNode<T> {
    /**
     * Switches every gesture at once, while the setters for single gestures below change one kind
     * each.
     */
    public void setAllGesturesEnabled(boolean enabled);

    public void setCompassEnabled(boolean enabled);

    public void setGestureScaleByMapCenter(boolean enabled);

    boolean isScaleControlsEnabled();

    void setScaleControlsEnabled(boolean enabled);

    /**
     * Places the logo by its horizontal center and its bottom edge, given as int coordinates.
     */
    public void setLogoCenter(int centerX, int bottomY);

    /**
     * Takes the position as an int code rather than as coordinates.
     */
    public void setLogoPosition(int position) ;

    boolean isMyLocationButtonEnabled();

    void setMyLocationButtonEnabled(boolean enabled);

    public void setRotateGesturesEnabled(boolean enabled);

    public void setScrollGesturesEnabled(boolean enabled);

    public void setTiltGesturesEnabled(boolean enabled);

    public void setZoomControlsEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    void setZoomGesturesEnabled(boolean enabled);

    public void setZoomInByScreenCenter(boolean enabled);

    boolean isCompassEnabled();
}
