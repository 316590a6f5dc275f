/*
 * Shows one place on an AMap map view and lets the user hand route planning to an installed map
 * app. onCreate reads the launch extras into fields first and then builds the map from them, so
 * every later step reads those fields rather than the intent. When coordinates are present, the
 * map is centred on them, a marker with a name/address info window is added, and the location
 * layer is turned on. Tapping the info window lists the installed apps from the two package
 * constants; picking one builds a route URI from the place and the caller-supplied current
 * position, then starts that app. The map view gets the activity lifecycle callbacks through the
 * overrides below.
 */
package com.alibaba.garbero.alibaba.api.openlocation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.garbero.alibaba.api.AppLifeCycleManager;
import com.alibaba.garbero.alibaba.api.DrawableIds;
import app.pha.bridge.ViewIds;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.utils.WidgetToastHelper;

/**
 * 高德地图展示位置，并可跳转高德地图/百度地图导航
 */
public class AlibabaOpenLocationActivity extends AppCompatActivity {
    public static final String TAG = AlibabaOpenLocationActivity.class.getSimpleName();

    /**
     * These package names also serve as Item ids and as switch labels in openMap, so they must
     * stay compile-time constants.
     */
    private static final String AMAP_MAP_PACKAGE = "com.autonavi.minimap"; // 高德地图
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap"; // 百度地图

    /**
     * Both prefixes already end in "?", so the URI builders append their first parameter with no
     * separator.
     */
    private static final String AMAP_SCHEME = "amapuri://route/plan/?"; // 高德地图
    private static final String BAIDU_SCHEME = "baidumap://map/direction?"; // 百度地图

    private String mName; // poi name
    private String mAddress; // poi address
    private String mAppName; // 当前应用名称
    private FrameLayout mMapContainer;
    private Bundle args;
    /**
     * -1 means "not supplied": parseArgs overwrites it only on a successful parse, and initViews
     * treats -1 in either field as no location.
     */
    private double mLat = -1; // 纬度
    private double mLng = -1; // 经度
    /**
     * Default zoom, used when "scale" is absent or unparsable; move2MyLocation reuses it, so both
     * camera moves share one level.
     */
    private float currentZoomLevel = 15;
    private TextureMapView mMapView;
    private View myLocationBtn;

    /**
     * Kept as the raw strings from "currentLatitude"/"currentLongitude"; they stay null unless
     * both keys are present, and then the my-location button does nothing and the AMap route has
     * no start point.
     */
    private String mOriginLat;
    private String mOriginLng;

    /**
     * 参数值
     * 经纬度
     * longitude 经度
     * latitude  纬度
     * scale 大/小  选择
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseArgs has to run before initViews, because the camera, the marker text and the
        // branch choice all read the fields it fills.
        setContentView(AppLifeCycleManager.garbero_open_location_map_layout);

        parseArgs();

        initViews();
    }

    private void initViews() {
        mMapContainer = findViewById(ViewIds.open_location_map_layout);

        myLocationBtn = this.findViewById(ViewIds.garbero_open_location_mylocation);

        initActionBar();

        // Missing or unparsed coordinates take this branch: the view created here is not added to
        // the container, so no map, marker or listeners appear, and it serves only as the target
        // of the lifecycle overrides.
        if (args == null || args.isEmpty() || mLat == -1 || mLng == -1) {
            mMapView = new TextureMapView(this);
        } else {
            // The initial camera is fixed in the options before the view exists, e.g. scale "18"
            // opens the view at zoom 18 centred on the place, so no later move is needed for the
            // first frame.
            AMapOptions opt = new AMapOptions();
            opt.zoomControlsEnabled(false);
            LatLng latLng = new LatLng(mLat, mLng);
            CameraPosition pos = new CameraPosition.Builder().target(latLng).zoom(currentZoomLevel).build();
            opt.camera(pos);
            mMapView = new TextureMapView(this, opt);
            // Called before getMap is used below; passing null starts the map from the options
            // above, not from any saved state.
            mMapView.onCreate(null);

            // Tapping the info window, not the marker itself, opens the map-app chooser.
            mMapView.getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    showNaviDlg();
                }
            });

            mMapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning false leaves the map's default marker-click handling in place
                    // instead of consuming the tap.
                    return false;
                }
            });

            mMapContainer.addView(mMapView);

            // The map view was just added on top of the button in the container, so the button is
            // raised again to stay visible and clickable.
            myLocationBtn.bringToFront();

            // 地图控制器事件
            myLocationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    move2MyLocation(); // 移动到我的位置
                }
            });

            // The marker's info window opens at once, so the chooser is one tap away without first
            // tapping the marker.
            addCenterMarker(latLng);
            showLocation();
        }
    }

    /**
     * Moves to the position the caller passed at launch, not a live fix. It does nothing if either
     * value is empty, and a non-numeric value such as "abc" throws, is logged, and leaves latLng
     * null.
     */
    private void move2MyLocation() {
        LatLng latLng = null;
        if (TextUtils.isEmpty(mOriginLat) || TextUtils.isEmpty(mOriginLng)) {
            return;
        }

        try {
            latLng = new LatLng(Double.valueOf(mOriginLat),
                Double.valueOf(mOriginLng));
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }

        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(currentZoomLevel).build());
            mMapView.getMap().animateCamera(cameraUpdate);
        }
    }

    private void addCenterMarker(LatLng latlng) {
        // The adapter is set before the marker exists, so the showInfoWindow call below already
        // renders through it.
        mMapView.getMap().setInfoWindowAdapter(new MarkerInfoWindowAdapter(this, mName, mAddress));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), DrawableIds.garbero_open_location_marker);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        Marker marker = mMapView.getMap().addMarker(markerOptions);
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    /**
     * Builds the marker popup from a layout filled with the name and address captured at
     * construction; the marker argument is not read, so every marker would show the same texts.
     */
    public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

        public Context context;
        public String placeName;
        public String address;

        public MarkerInfoWindowAdapter(Context context, String name, String address) {
            this.context = context;
            this.placeName = name;
            this.address = address;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            View infoWindow = LayoutInflater.from(context).inflate(
                AppLifeCycleManager.garbero_open_location_info_window_layout, null);

            TextView nameTextView = infoWindow.findViewById(ViewIds.open_location_name);
            nameTextView.setText(placeName);

            TextView addressTextView = infoWindow.findViewById(ViewIds.open_location_address);
            addressTextView.setText(address);

            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * Reads every extra with getString, so callers must pass coordinates, scale and current
     * position as strings; an intent without extras gets an empty bundle and leaves every field at
     * its default. Example: latitude "30.28", longitude "120.15" and scale "17" give mLat 30.28,
     * mLng 120.15 and zoom 17.
     */
    private void parseArgs() {
        args = getIntent() != null && getIntent().getExtras() != null ?
            getIntent().getExtras() : new Bundle();

        // Both keys are required. If latitude parses but longitude fails, mLat is set while mLng
        // stays -1, which initViews still treats as no location.
        if (args.containsKey("longitude") && args.containsKey("latitude")) {
            try {
                mLat = Double.parseDouble(args.getString("latitude"));
                mLng = Double.parseDouble(args.getString("longitude"));
            } catch (Exception e) {
                RVLogger.w(Log.getStackTraceString(e));
            }
        }

        if (args.containsKey("scale")) {
            try {
                currentZoomLevel = Float.parseFloat(args.getString("scale"));
            } catch (Exception e) {
                RVLogger.w(Log.getStackTraceString(e));
            }
        }

        if (args.containsKey("name")) {
            mName = args.getString("name");
        }

        if (args.containsKey("address")) {
            mAddress = args.getString("address");
        }

        // Both current-position keys are required together; they are stored unparsed and converted
        // only when used.
        if (args.containsKey("currentLatitude") && args.containsKey("currentLongitude")) {
            mOriginLat = args.getString("currentLatitude");
            mOriginLng = args.getString("currentLongitude");
        }

        // The app label becomes the sourceApplication/src value in both route URIs; if the lookup
        // throws, it is logged and mAppName stays null.
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            mAppName = this.getResources().getString(info.applicationInfo.labelRes);
        } catch (Throwable throwable) {
            RVLogger.w(TAG, Log.getStackTraceString(throwable));
        }
    }

    public void initActionBar() {
        // Relies on the activity theme providing a support action bar, since the result is used
        // without a check.
        ActionBar actionbar = this.getSupportActionBar();
        actionbar.setTitle("位置");
    }

    /**
     * Each lifecycle override forwards to mMapView after super, which the map view needs to
     * resume, pause and release its rendering in step with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its state into the same bundle the activity saves.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 定位我的位置
     */
    private void showLocation() {
        // Location layer drawn with the custom icon and updated every 1000 ms; the style is
        // applied before the layer is enabled, so the first fix already uses it.
        MyLocationStyle myLocationStyle = new MyLocationStyle()
            .myLocationIcon(
                BitmapDescriptorFactory.fromResource(DrawableIds.garbero_open_location_current_location));

        myLocationStyle.interval(1000);
        myLocationStyle.myLocationType(5);

        AMap aMap = mMapView.getMap();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Lists only installed apps, and shows a toast instead of the dialog when there are none. The
     * dialog index `which` maps straight back into mapApps because getAppNameList keeps list
     * order.
     */
    private void showNaviDlg() {
        final List<Item> mapApps = getMapAppList();
        String[] title = getAppNameList(mapApps);

        if (title.length < 1) {
            WidgetToastHelper.showToast(this, "没有找到地图应用");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setItems(title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openMap(mapApps.get(which).id);
            }
        });
        builder.create().show();

    }

    /**
     * Titles come out in mapApps order; if only BAIDU_MAP_PACKAGE is installed, the result has one
     * element and index 0 maps back to that entry.
     */
    private String[] getAppNameList(List<Item> mapApps) {
        String[] title = new String[mapApps.size()];
        for (int i = 0; i < mapApps.size(); i++) {
            title[i] = mapApps.get(i).title;
        }
        return title;
    }

    /**
     * AMAP_MAP_PACKAGE is checked first, so it is listed first whenever both apps are installed.
     */
    private List<Item> getMapAppList() {
        List<Item> mapApps = new ArrayList<>();
        if (getPackageInfo(this, AMAP_MAP_PACKAGE) != null) {
            Item mapApp = new Item();
            mapApp.id = AMAP_MAP_PACKAGE;
            mapApp.title = "高德地图";
            mapApps.add(mapApp);
        }

        if (getPackageInfo(this, BAIDU_MAP_PACKAGE) != null) {
            Item mapApp = new Item();
            mapApp.id = BAIDU_MAP_PACKAGE;
            mapApp.title = "百度地图";
            mapApps.add(mapApp);
        }
        return mapApps;
    }

    /**
     * Empty or unknown ids are ignored, so a chooser entry acts only when its id equals one of the
     * package constants.
     */
    private void openMap(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        switch (packageName) {
            case BAIDU_MAP_PACKAGE:
                openBaiduMap();
                break;
            case AMAP_MAP_PACKAGE:
                openAMap();
                break;
            default:
                break;
        }
    }

    /**
     * The intent is pinned to AMAP_MAP_PACKAGE, so only that app handles the ACTION_VIEW URI. The
     * start point is included only when both current coordinates are non-empty; otherwise the URI
     * carries just the destination.
     */
    private void openAMap() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(AMAP_MAP_PACKAGE);

        PlaceInfo destPlaceInfo = new PlaceInfo(String.valueOf(mLat), String.valueOf(
            mLng), mName);
        PlaceInfo startPlaceInfo = null;
        if (!(TextUtils.isEmpty(mOriginLat) ||
            TextUtils.isEmpty(mOriginLng))) {
            startPlaceInfo = new PlaceInfo(mOriginLat, mOriginLng, "我的位置");
        }

        Uri uri = amapDirectionUri(startPlaceInfo, destPlaceInfo);
        intent.setData(uri);

        startActivity(intent);
    }

    private Uri amapDirectionUri(PlaceInfo startPlaceInfo, PlaceInfo destPlaceInfo) {
        if (destPlaceInfo == null) {
            return null;
        }
        StringBuilder uriStringBuilder = new StringBuilder();
        uriStringBuilder.append(AMAP_SCHEME);
        uriStringBuilder.append("sourceApplication=");
        uriStringBuilder.append(mAppName);

        if (startPlaceInfo != null) {
            uriStringBuilder.append("&");
            uriStringBuilder.append(PlaceInfo.amapParamOf(startPlaceInfo, true));
        }

        uriStringBuilder.append("&");
        uriStringBuilder.append(PlaceInfo.amapParamOf(destPlaceInfo, false));
        uriStringBuilder.append("&t=0");
        return Uri.parse(uriStringBuilder.toString());
    }

    /**
     * The start place always has the name "我的位置", so baiduDirectionUri takes its origin branch
     * even when the current coordinates are null. This intent names no package and is resolved by
     * the URI scheme alone.
     */
    private void openBaiduMap() {
        Intent intent = new Intent();

        PlaceInfo startPlaceInfo = new PlaceInfo(mOriginLat, mOriginLng, "我的位置");

        PlaceInfo destPlaceInfo = new PlaceInfo(String.valueOf(mLat), String.valueOf(
            mLng), mName);

        Uri uri = baiduDirectionUri(startPlaceInfo, destPlaceInfo);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Appends e.g.
     * "origin=name:我的位置|latlng:31.2,121.4&destination=name:X|latlng:30.28,120.15&coord_type=gcj02&src=<label>"
     * after the scheme. The origin part is dropped only when the start has neither a name nor both
     * coordinates.
     */
    private Uri baiduDirectionUri(PlaceInfo startPlaceInfo, PlaceInfo destPlaceInfo) {
        if (destPlaceInfo == null ||
            !PlaceInfo.isValidPlace(destPlaceInfo)) {
            return null;
        }
        if (PlaceInfo.isValidPlace(startPlaceInfo)) {
            return Uri.parse(new StringBuilder(BAIDU_SCHEME)
                .append("origin=")
                .append(PlaceInfo.baiduParamOf(startPlaceInfo))
                .append("&destination=")
                .append(PlaceInfo.baiduParamOf(destPlaceInfo))
                .append("&coord_type=gcj02&src=")
                .append(mAppName)
                .toString());
        } else {
            return Uri.parse(new StringBuilder(BAIDU_SCHEME)
                .append("destination=")
                .append(PlaceInfo.baiduParamOf(destPlaceInfo))
                .append("&coord_type=gcj02&src=")
                .append(mAppName)
                .toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds a place as strings; the static helpers only delegate to the instance methods.
     */
    public static class PlaceInfo {

        public String latitude;
        public String longitude;
        public String placeName;

        public PlaceInfo(String latitude, String longitude, String placeName) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.placeName = placeName;
        }

        /**
         * && binds before ||, so this is true when both coordinates are non-empty or when the name
         * alone is non-empty.
         */
        public final boolean hasLocationOrName() {
            return !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) ||
                !TextUtils.isEmpty(placeName);
        }

        public static boolean isValidPlace(PlaceInfo placeInfo) {
            return placeInfo.hasLocationOrName();
        }

        public static String baiduParamOf(PlaceInfo placeInfo) {
            return placeInfo.toBaiduParam();
        }

        public static String amapParamOf(PlaceInfo placeInfo, boolean isStartPlace) {
            return placeInfo.toAmapParam(isStartPlace);
        }

        /**
         * Produces "name:X|latlng:lat,lng", leaving out either part when it is absent, and "" when
         * neither is usable.
         */
        public final String toBaiduParam() {
            if (hasLocationOrName()) {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(placeName)) {
                    builder.append("name:");
                    builder.append(placeName);
                }
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    builder.append("|");
                    builder.append("latlng:");
                    builder.append(latitude);
                    builder.append(",");
                    builder.append(longitude);
                }
                return builder.toString();
            }
            return "";
        }

        /**
         * The prefix "s" marks the start and "d" the destination, e.g. a start place gives
         * "sname=…&slat=…&slon=…&dev=0". The coordinate block is added only when both coordinates
         * are non-empty.
         */
        public final String toAmapParam(boolean isStartPlace) {
            String temp = isStartPlace ? "s" : "d";
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(placeName)) {
                builder.append(temp);
                builder.append("name=");
                builder.append(placeName);
            }

            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                builder.append("&");
                builder.append(temp);
                builder.append("lat=");
                builder.append(latitude);

                builder.append("&");
                builder.append(temp);
                builder.append("lon=");
                builder.append(longitude);

                builder.append("&dev=0");
            }
            return builder.toString();
        }
    }

    public class Item implements Serializable {
        public String id;
        public String title;
    }

    /**
     * Returns null instead of throwing when the package is not installed, which is how
     * getMapAppList tests for presence.
     */
    private PackageInfo getPackageInfo(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }
}
