// Stand-in for the map vendor's SDK (com.amap.api.maps.AMap): the map engine is not present, so the map
// keeps its markers, overlays, camera and settings, tells its listeners of camera moves (which end at once),
// and shows a marker's info window inside the MapView; no tiles are drawn.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public static final int MAP_TYPE_NORMAL = 1;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final MapView mapView;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private com.amap.api.maps.model.MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private LatLng cameraTarget;
    private float cameraZoom;
    private float cameraTilt;
    private float cameraBearing;
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerDragListener markerDragListener;
    private OnPOIClickListener poiClickListener;
    private LocationSource locationSource;
    private CustomRenderer customRenderer;
    private CustomMapStyleOptions customMapStyle;
    private LatLngBounds statusLimits;
    private int mapType = MAP_TYPE_NORMAL;
    private int myLocationType;
    private int renderMode;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private boolean trafficEnabled;
    private boolean mapTextShown = true;
    private boolean customEnabled;
    private String customStyleId;
    private String customStylePath;
    private String customTexturePath;
    private Point pointToCenter;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        overlays.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        overlays.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        overlays.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
        markers.remove(overlay);
    }

    /** Everything added to the map (markers and overlays). */
    public List<Object> getOverlays() {
        List<Object> all = new ArrayList<>(markers);
        all.addAll(overlays);
        return all;
    }

    public void clear() {
        markers.clear();
        overlays.clear();
        mapView.showInfoWindow(null);
    }

    /**
     * The zoom at which the two corners fit into the given size less the side paddings, and the centre
     * between them (web mercator, 256-pixel tiles).
     */
    public Pair<Float, LatLng> calculateZoomToSpanLevel(int width, int height, int paddingLeft, int paddingRight,
            LatLng southwest, LatLng northeast) {
        if (southwest == null || northeast == null) {
            return null;
        }
        double x1 = (southwest.longitude + 180) / 360;
        double x2 = (northeast.longitude + 180) / 360;
        double y1 = mercatorY(southwest.latitude);
        double y2 = mercatorY(northeast.latitude);
        double spanX = Math.abs(x2 - x1);
        double spanY = Math.abs(y2 - y1);
        int usableWidth = Math.max(1, width - paddingLeft - paddingRight);
        int usableHeight = Math.max(1, height);
        double zoomX = spanX > 0 ? Math.log(usableWidth / (256 * spanX)) / Math.log(2) : maxZoom;
        double zoomY = spanY > 0 ? Math.log(usableHeight / (256 * spanY)) / Math.log(2) : maxZoom;
        float zoom = (float) Math.max(minZoom, Math.min(maxZoom, Math.min(zoomX, zoomY)));
        LatLng center = new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
        return new Pair<>(zoom, center);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget, cameraZoom, cameraTilt, cameraBearing);
    }

    /** The map view drawn into a bitmap (no tiles: the stand-in map draws none); null before layout. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        Bitmap bitmap = null;
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
        }
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, bitmap != null ? 1 : 0);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public Projection getProjection() {
        return new Projection(cameraTarget, cameraZoom, mapView.getWidth(), mapView.getHeight());
    }

    /** Metres per pixel at the camera target. */
    public float getScalePerPixel() {
        double latitude = cameraTarget != null ? cameraTarget.latitude : 0;
        return (float) (156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, cameraZoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public void setCustomMapStyleID(String id) {
        this.customStyleId = id;
    }

    public void setCustomMapStylePath(String path) {
        this.customStylePath = path;
    }

    public void setCustomTextureResourcePath(String path) {
        this.customTexturePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        this.customEnabled = enable;
    }

    public void setCustomRenderer(CustomRenderer renderer) {
        this.customRenderer = renderer;
    }

    /** The source is activated while the my-location layer is on. */
    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (locationSource != null && myLocationEnabled) {
            locationSource.activate(location -> { });
        }
    }

    public void setMapStatusLimits(LatLngBounds bounds) {
        this.statusLimits = bounds;
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** The stand-in map has nothing to load: the listener hears at once that it is loaded. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        this.poiClickListener = listener;
    }

    public void setPointToCenter(int x, int y) {
        this.pointToCenter = new Point(x, y);
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void showMapText(boolean show) {
        this.mapTextShown = show;
    }

    /** Camera moves end at once, so there is never an animation to stop. */
    public void stopAnimation() {
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    /** A tap on the map view at a point: the map-click listener hears its coordinate. */
    public void performClick(Point point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(point));
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            Pair<Float, LatLng> fit = calculateZoomToSpanLevel(mapView.getWidth(),
                    mapView.getHeight() - update.paddingTop - update.paddingBottom,
                    update.paddingLeft, update.paddingRight, update.bounds.southwest, update.bounds.northeast);
            if (fit != null) {
                cameraTarget = fit.second;
                cameraZoom = fit.first;
            }
        }
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
        if (!Float.isNaN(update.tilt)) {
            cameraTilt = update.tilt;
        }
        if (!Float.isNaN(update.bearing)) {
            cameraBearing = update.bearing;
        }
        if (cameraChangeListener != null) {
            CameraPosition position = getCameraPosition();
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    /** Called by Marker.showInfoWindow: the adapter's window (or its contents) replaces the one shown. */
    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window != null && infoWindowClickListener != null) {
            window.setOnClickListener(v -> infoWindowClickListener.onInfoWindowClick(marker));
        }
        mapView.showInfoWindow(window);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** No animation without a map engine: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationStyle(com.amap.api.maps.model.MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean was = myLocationEnabled;
        this.myLocationEnabled = enabled;
        if (locationSource != null && was != enabled) {
            if (enabled) {
                locationSource.activate(location -> { });
            } else {
                locationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
