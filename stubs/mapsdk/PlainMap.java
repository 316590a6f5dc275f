// Stand-in for the 3D map SDK's map (the engine-drawn map the map layer's MapApi wraps). No renderer: it
// keeps what the calls set (camera, map type, limits, centre point, listeners) so it can be read back;
// camera moves and animations take effect at once and report through the camera listener. Circles and markers are
// kept in lists (not drawn); the other overlays (lines, shapes, tiles) are not drawn and come back null. PlainMap.View is its map view.
package mapsdk;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.commonability.map.sdk.api.CameraUpdates;
import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.Projection2;
import com.alibaba.ariver.commonability.map.sdk.api.SdkCameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.UiSettingsApi;

import java.util.ArrayList;
import java.util.List;

import app.map3.CircleOptions2;
import app.map3.CustomMapStyleOptions2;
import app.map3.GroundOverlayOptionsSdk;
import app.map3.GroundOverlaySdk;
import app.map3.LatLngBoundsSdk;
import app.map3.LatLngSdk;
import app.map3.MapBoundsNode;
import app.map3.MapCameraPosition;
import app.map3.MapOverlay;
import app.map3.MarkerOptionsSdk;
import app.map3.MarkerSdk;
import app.map3.MyLocationStyleNode;
import app.map3.PolygonNode;
import app.map3.PolygonOptionsNode;
import app.map3.PolylineNode;
import app.map3.PolylineOptionsNode;
import app.map3.TileOverlayNode;
import app.map3.TileOverlayOptionsNode;

/**
 * Keeps the camera as target, zoom, tilt and bearing, starting at 0,0 and zoom 10. Zoom is clamped
 * to 3..20 when a move sets it. Move objects built by Updates write into these fields, and the
 * projection and zoom-to-span maths read them back through a Web Mercator world that is 256 pixels
 * wide at zoom 0. Each View makes its own PlainMap. Markers and circles sit in public lists, and a
 * circle leaves its list through Circle.remove.
 */
public class PlainMap extends MapSDKFactories.Node implements MapApi<PlainMap> {
    private LatLngSdk target;
    private float zoom = 10f;
    private float tilt;
    private float bearing;
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private int mapType = 1;
    private int myLocationType = 1;
    private boolean myLocationEnabled;
    private int centerX;
    private int centerY;
    private LocationSource2 locationSource;
    private Location myLocation;
    private CameraChangeListener cameraChangeListener;
    private MapLoadedListener mapLoadedListener;

    public PlainMap(MapSDK sdk) {
        super(sdk);
        target = new MapSDKFactories.PlainLatLng(sdk, 0, 0);
    }

    public PlainMap getSDKNode() {
        return this;
    }

    // camera

    public MapCameraPosition getCameraPosition() {
        return new MapSDKFactories.PlainCameraPosition(sdk, target, zoom, tilt, bearing);
    }

    public void moveCamera(SdkCameraUpdate cameraUpdate) {
        if (cameraUpdate instanceof Move) {
            ((Move) cameraUpdate).applyTo(this);
            if (cameraChangeListener != null) {
                MapCameraPosition position = getCameraPosition();
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    public void animateCamera(SdkCameraUpdate cameraUpdate) {
        moveCamera(cameraUpdate);
    }

    /**
     * The duration is ignored: the move lands at once and onFinish follows right away. AMap
     * animates over the given time and reports the end only when the animation finishes.
     */
    public void animateCamera(SdkCameraUpdate cameraUpdate, long durationMs, AnimateCallback animateCallback) {
        animateCamera(cameraUpdate, animateCallback);
    }

    public void animateCamera(SdkCameraUpdate cameraUpdate, AnimateCallback callback) {
        moveCamera(cameraUpdate);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
    }

    private void setZoom(float value) {
        zoom = Math.max(minZoom, Math.min(maxZoom, value));
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMinZoomLevel(float minZoomLevel) {
        minZoom = minZoomLevel;
    }

    public void setMaxZoomLevel(float maxZoomLevel) {
        maxZoom = maxZoomLevel;
    }

    public Pair<Float, LatLngSdk> calculateZoomToSpanLevel(int width, int height, int paddingLeft, int paddingTop,
                                                           LatLngSdk northeast, LatLngSdk southwest) {
        LatLngSdk center = new MapSDKFactories.PlainLatLng(sdk, (northeast.latitude() + southwest.latitude()) / 2,
                (northeast.longitude() + southwest.longitude()) / 2);
        double spanX = Math.abs(Mercator.x(northeast.longitude()) - Mercator.x(southwest.longitude()));
        double spanY = Math.abs(Mercator.y(northeast.latitude()) - Mercator.y(southwest.latitude()));
        double fitX = spanX > 0 ? (width - 2.0 * paddingLeft) / (256 * spanX) : Double.MAX_VALUE;
        double fitY = spanY > 0 ? (height - 2.0 * paddingTop) / (256 * spanY) : Double.MAX_VALUE;
        double fit = Math.min(fitX, fitY);
        float level = fit == Double.MAX_VALUE || fit <= 0 ? maxZoom : (float) (Math.log(fit) / Math.log(2));
        return new Pair<>(Math.max(minZoom, Math.min(maxZoom, level)), center);
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public Projection2 getProjection() {
        return new Projection(this);
    }

    public float getScalePerPixel() {
        // metres per pixel at the target's latitude
        return (float) (156543.03392 * Math.cos(Math.toRadians(target.latitude())) / Math.pow(2, zoom));
    }

    // map state

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public int MAP_TYPE_NORMAL() {
        return 1;
    }

    public int MAP_TYPE_SATELLITE() {
        return 2;
    }

    public int MAP_TYPE_NIGHT() {
        return 3;
    }

    public int MAP_TYPE_NAVI() {
        return 4;
    }

    public int MAP_TYPE_BUS() {
        return 5;
    }

    public int LOCATION_TYPE_LOCATE() {
        return 1;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationListener2() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setLocationSource(LocationSource2 source) {
        locationSource = source;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyleNode styleOptions) {
    }

    public void setOnCameraChangeListener(CameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(MapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /**
     * No limit is kept, so later moves can leave the bounds; AMap keeps the camera inside the
     * given bounds.
     */
    public void setMapStatusLimits(LatLngBoundsSdk latLngBounds) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMapCustomEnable(boolean customEnable) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setCustomMapStyleID(String styleID) {
    }

    public void setCustomMapStyle(CustomMapStyleOptions2 customMapStyleOptions) {
    }

    public void setCustomTextureResourcePath(String path) {
    }

    public void setCustomRender(CustomRenderer2 renderer) {
    }

    public void setRenderMode(int renderMode) {
    }

    public void showMapText(boolean show) {
    }

    /**
     * Always null here; AMap returns the map's UiSettings.
     */
    public UiSettingsApi getUiSettings() {
        return null;
    }

    public void getMapScreenShot(ScreenShotCallback screenShotCallback) {
        if (screenShotCallback != null) {
            // The callback always gets null; AMap passes a bitmap of the drawn map.
            screenShotCallback.onMapScreenShot(null);
        }
    }

    // listeners of what is not drawn

    public void setOnMapClickListener(MapClickListener listener) {
    }

    public void setOnPOIClickListener(PoiClickListener listener) {
    }

    public void setOnMarkerClickListener(MarkerClickListener listener) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMarkerDragListener(MarkerDragListener listener) {
    }

    public void setOnInfoWindowClickListener(InfoWindowClickListener listener) {
    }

    // overlays: not drawn

    /** The markers on the map, in the order they were added. */
    public final List<PlainMarker> markers = new ArrayList<>();

    public MarkerSdk addMarker(MarkerOptionsSdk markerOptionsSdk) {
        if (!(markerOptionsSdk instanceof PlainMarker.Options)) {
            return null;
        }
        PlainMarker marker = new PlainMarker((PlainMarker.Options) markerOptionsSdk);
        marker.map = this;
        markers.add(marker);
        return marker;
    }

    /** The circles on the map, in the order they were added. */
    public final List<Circle> circles = new ArrayList<>();

    public MapOverlay addCircle(CircleOptions2 circleOptions2) {
        if (!(circleOptions2 instanceof Circle)) {
            return null;
        }
        Circle circle = (Circle) circleOptions2;
        circle.map = this;
        circles.add(circle);
        return circle;
    }

    /** A circle's options, and once added the circle itself (not drawn; remove takes it off the map). */
    public static class Circle extends MapSDKFactories.Node implements CircleOptions2<Circle>, MapOverlay<Circle> {
        public LatLngSdk center;
        public int fillColor;
        public int strokeColor;
        public double radius;
        public float strokeWidth;
        PlainMap map;

        Circle(MapSDK sdk) {
            super(sdk);
        }

        public Circle getSDKNode() {
            return this;
        }

        public Circle center(LatLngSdk center) {
            this.center = center;
            return this;
        }

        public Circle fillColor(int color) {
            fillColor = color;
            return this;
        }

        public Circle radius(double radius) {
            this.radius = radius;
            return this;
        }

        public Circle strokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Circle strokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public void remove() {
            if (map != null) {
                map.circles.remove(this);
                map = null;
            }
        }
    }

    public PolylineNode addPolyline(PolylineOptionsNode options) {
        return null;
    }

    public GroundOverlaySdk addGroundOverlay(GroundOverlayOptionsSdk groundOverlayOptions) {
        return null;
    }

    public TileOverlayNode addTileOverlay(TileOverlayOptionsNode tileOverlayOptions) {
        return null;
    }

    public PolygonNode addPolygon(PolygonOptionsNode options) {
        return null;
    }

    /**
     * Gives every added marker, in order, in a new list; AMap gives only the markers that are
     * currently on screen.
     */
    public List<MarkerSdk> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Markers and circles stay in their lists; AMap's clear removes all overlays from the map.
     */
    public void clear() {
    }

    /** Web Mercator in world units (0..1). */
    static class Mercator {
        static double x(double longitude) {
            return (longitude + 180) / 360;
        }

        static double y(double latitude) {
            double sin = Math.sin(Math.toRadians(latitude));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        static double longitude(double x) {
            return x * 360 - 180;
        }

        static double latitude(double y) {
            return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        }
    }

    /** Screen pixels around the camera: the target sits on the centre point, one zoom level doubles the 256-pixel world. */
    static class Projection extends MapSDKFactories.Node implements Projection2<Projection> {
        private final PlainMap map;

        Projection(PlainMap map) {
            super(map.sdk);
            this.map = map;
        }

        public Projection getSDKNode() {
            return this;
        }

        private double size() {
            return 256 * Math.pow(2, map.zoom);
        }

        public LatLngSdk fromScreenLocation(Point point) {
            double x = Mercator.x(map.target.longitude()) + (point.x - map.centerX) / size();
            double y = Mercator.y(map.target.latitude()) + (point.y - map.centerY) / size();
            return new MapSDKFactories.PlainLatLng(sdk, Mercator.latitude(y), Mercator.longitude(x));
        }

        public Point toScreenLocation(LatLngSdk latLng) {
            int x = map.centerX + (int) Math.round((Mercator.x(latLng.longitude()) - Mercator.x(map.target.longitude())) * size());
            int y = map.centerY + (int) Math.round((Mercator.y(latLng.latitude()) - Mercator.y(map.target.latitude())) * size());
            return new Point(x, y);
        }

        /**
         * Always null here; AMap returns the corners and bounds of the area on screen.
         */
        public MapBoundsNode getVisibleRegion() {
            return null;
        }
    }

    /** One camera move; null parts keep the current value. */
    static class Move extends MapSDKFactories.Node implements SdkCameraUpdate<Move> {
        LatLngSdk target;
        Float zoom;
        Float tilt;
        Float bearing;
        LatLngBoundsSdk bounds;
        int width;
        int height;
        int paddingLeft;
        int paddingTop;

        Move(MapSDK sdk) {
            super(sdk);
        }

        public Move getSDKNode() {
            return this;
        }

        void applyTo(PlainMap map) {
            if (bounds != null) {
                Pair<Float, LatLngSdk> fit = map.calculateZoomToSpanLevel(width, height, paddingLeft, paddingTop,
                        bounds.northeast(), bounds.southwest());
                map.target = fit.second;
                map.setZoom(fit.first);
            }
            if (target != null) {
                map.target = target;
            }
            if (zoom != null) {
                map.setZoom(zoom);
            }
            if (tilt != null) {
                map.tilt = tilt;
            }
            if (bearing != null) {
                map.bearing = bearing;
            }
        }
    }

    static class Updates extends MapSDKFactories.Node implements CameraUpdates<Updates> {
        Updates(MapSDK sdk) {
            super(sdk);
        }

        public Updates getSDKNode() {
            return this;
        }

        private Move move() {
            return new Move(sdk);
        }

        public SdkCameraUpdate changeLatLng(LatLngSdk latLng) {
            return newLatLng(latLng);
        }

        public SdkCameraUpdate changeTilt(float tilt) {
            Move move = move();
            move.tilt = tilt;
            return move;
        }

        public SdkCameraUpdate changeBearing(float bearing) {
            Move move = move();
            move.bearing = bearing;
            return move;
        }

        public SdkCameraUpdate newCameraPosition(MapCameraPosition position) {
            Move move = move();
            move.target = position.target();
            move.zoom = position.zoom();
            move.tilt = position.tilt();
            move.bearing = position.bearing();
            return move;
        }

        public SdkCameraUpdate newLatLng(LatLngSdk latLng) {
            Move move = move();
            move.target = latLng;
            return move;
        }

        public SdkCameraUpdate newLatLngBounds(LatLngBoundsSdk bounds, int padding) {
            // Width and height are 0 here, so the fit uses no view size: padding 10 gives fitX =
            // -20 / (256 * span), which is not above 0, so the zoom becomes maxZoom (20 by
            // default) at the centre of the bounds. AMap instead fits the bounds into the map
            // view's own size.
            return newLatLngBoundsRect(bounds, 0, 0, padding, padding);
        }

        public SdkCameraUpdate newLatLngBoundsRect(LatLngBoundsSdk bounds, int width, int height, int paddingLeft, int paddingTop) {
            Move move = move();
            move.bounds = bounds;
            move.width = width;
            move.height = height;
            move.paddingLeft = paddingLeft;
            move.paddingTop = paddingTop;
            return move;
        }

        public SdkCameraUpdate newLatLngZoom(LatLngSdk latLng, float zoom) {
            Move move = move();
            move.target = latLng;
            move.zoom = zoom;
            return move;
        }

        public SdkCameraUpdate zoomTo(float zoom) {
            Move move = move();
            move.zoom = zoom;
            return move;
        }
    }

    /** The map's view: a plain layout that holds the component's child views; its map is a PlainMap. */
    public static class View extends MapSDKFactories.Node implements TextureMapViewApi<View> {
        private final FrameLayout layout;
        private final PlainMap map;

        View(MapSDK sdk, Context context) {
            super(sdk);
            layout = new FrameLayout(context);
            map = new PlainMap(sdk);
        }

        public View getSDKNode() {
            return this;
        }

        public MapApi getMap() {
            return map;
        }

        public void onCreate(Bundle bundle) {
            // The loaded listener runs at once, and only if it was set before onCreate; AMap calls
            // onMapLoaded later, once the map has finished loading.
            if (map.mapLoadedListener != null) {
                map.mapLoadedListener.onMapLoaded();
            }
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onSaveInstanceState(Bundle bundle) {
        }

        public void onDestroy() {
        }

        public android.view.View getMapView() {
            return layout;
        }

        public void loadWorldVectorMap(boolean enable) {
        }

        public void addView(android.view.View child, ViewGroup.LayoutParams params) {
            layout.addView(child, params);
        }

        public void removeView(android.view.View child) {
            layout.removeView(child);
        }

        public int getChildCount() {
            return layout.getChildCount();
        }

        public android.view.View getChildAt(int index) {
            return layout.getChildAt(index);
        }
    }
}
