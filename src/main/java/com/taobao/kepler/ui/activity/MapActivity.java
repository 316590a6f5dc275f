/*
 * Shows one point of interest on an AMap map and offers navigation to it. launchActivity passes
 * the name and LatLng as extras. onCreate binds views, forwards the map lifecycle, reads those
 * extras, takes the last known location from LocationHelper and adds a marker. This class is the
 * map's InfoWindowAdapter, so the marker's window is built in getInfoWindow, and its navi view
 * calls naviToThird. naviToThird prefers the AMap app, then a second map app, then a mobile web
 * route page, depending on which packages are installed.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends ZtcBaseActivity implements AMap.InfoWindowAdapter {



    /**
     * Holder for the custom info window; the generated
     * MapActivity$InfoWindowViewHolder_ViewBinding assigns these fields from the inflated view.
     */
    static class InfoWindowViewHolder extends BaseViewWrapper {
        InfoWindowViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.poi_name)
        TextView poiName;
        @BindView(R.id.navi)
        RelativeLayout navi;
    }

    public MapActivity() {

    }

    public static final String POI_NAME = "poiName";
    public static final String POI_LATLNG = "poiLatlng";
    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Start-point label put into both map-app navigation URIs.
     */
    private final String MY_LOCATION = "我的位置";
    private AMap mAMap;
    private AMapLocation myLocationNow;
    private PopupWindow mPopupWindow;

    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onRightImgAction() {

        }
    };
    /**
     * These defaults are overwritten in onCreate from the extras, so the activity must be started
     * with POI_LATLNG, as launchActivity does, or the marker step dereferences null.
     */
    private String mPoiName = "培训地点";
    private LatLng mPoiLatLng = new LatLng(39, 116);

    public static void launchActivity(Activity activity, String poiName, double poiLatitude, double poilongitude) {
        // A null name becomes an empty string, so the info window shows blank text instead of
        // "null".
        if (poiName == null) {
            poiName = "";
        }
        Intent intent = new Intent();
        intent.setClass(activity, MapActivity.class);
        intent.putExtra(POI_NAME, poiName);
        intent.putExtra(POI_LATLNG, new LatLng(poiLatitude, poilongitude));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Collects every installed package name and checks whether the argument is one of them; an
     * empty package list yields false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // The MapView needs its onCreate before initMap asks it for the AMap; the later lifecycle
        // overrides forward the matching calls.
        mMapView.onCreate(savedInstanceState);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("地图");
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        // Must precede addMarker, which uses mAMap and relies on this adapter already being set to
        // build the info window.
        initMap();
        mPoiName = getIntent().getStringExtra(POI_NAME);
        mPoiLatLng = getIntent().getParcelableExtra(POI_LATLNG);
        // Captured once at startup; if it is null, naviToThird refuses to navigate instead of
        // using a later fix.
        myLocationNow = LocationHelper.getInstance(this).getLocation();
        // The title joins name and coordinates, e.g. "name;39.0;116.0", but the custom info window
        // shows only mPoiName.
        addMarker(mPoiLatLng.latitude, mPoiLatLng.longitude, mPoiName + ";" + mPoiLatLng.latitude + ";" + mPoiLatLng.longitude);
    }

    private void initMap() {
        // Reuses the AMap if one is already held, so calling initMap again does not fetch it
        // twice.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    /**
     * 在地图上添加marker
     */
    private void addMarker(double lat, double lng, String userName) {
        MarkerOptions options = new MarkerOptions();
        LatLng latLng = new LatLng(lat, lng);
        options.position(latLng);
        options.title(userName);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.poi_destination)));
        options.setInfoWindowOffset(5, -15);
        options.infoWindowEnable(true);
        Marker mMarker = mAMap.addMarker(options);
        // Opening the window right away makes the map call getInfoWindow for this marker; the
        // camera then centres on it at zoom level 18.
        mMarker.showInfoWindow();
        //地图跳转过去
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a popup is showing, back closes it and is consumed; otherwise normal back handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // A new view and holder are inflated on each call, so the text and click listener always
        // match the marker passed in.
        View rootView = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        InfoWindowViewHolder infoWindowViewHolder = new InfoWindowViewHolder(rootView);
        infoWindowViewHolder.poiName.setText(mPoiName);
        infoWindowViewHolder.navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeplerUtWidget.utWidget(MapActivity.class, "Navigation");
                naviToThird(marker);
            }
        });
        return infoWindowViewHolder.getView();
    }


    public void naviToThird(Marker marker) {
        // Every route needs a start point, so without a current location only a toast is shown.
        if (myLocationNow == null) {
            Toast.makeText(MapActivity.this, "无法获取当前位置，不能进行导航，请先授权后再试", Toast.LENGTH_SHORT).show();
        } else {
            boolean hasAMap;
            boolean hasBMap;
            hasAMap = isAppInstalled(this, "com.autonavi.minimap");
            hasBMap = isAppInstalled(this, "com.baidu.BaiduMap");
            if (hasAMap) {//若高德地图app已安装，调用高德地图应用
                // Route from the current location to the marker, opened only in the AMap package;
                // the destination name is URI-encoded, the fixed start label is not.
                Uri uri = Uri.parse("androidamap://route?sourceApplication=" +
                        "alimama" + "&slat=" + myLocationNow.getLatitude() +
                        "&slon=" + myLocationNow.getLongitude() + "&sname=" + MY_LOCATION +
                        "&dlat=" + marker.getPosition().latitude + "&dlon=" +
                        marker.getPosition().longitude + "&dname=" + Uri.encode(mPoiName) + "&t=2&dev=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage("com.autonavi.minimap");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (hasBMap) {//若百度地图app已安装，调用百度地图应用
                Intent intent = new Intent();
                // Same route for the second app, with both points tagged by name and the
                // coordinates declared as GCJ-02.
                intent.setData(Uri.parse("baidumap://map/direction?origin=name:" + MY_LOCATION + "|" +
                        "latlng:" + myLocationNow.getLatitude() + "," + myLocationNow.getLongitude() +
                        "&destination=name:" + Uri.encode(mPoiName) + "|latlng:" + marker.getPosition().latitude +
                        "," + marker.getPosition().longitude + "&coord_type=gcj02"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {//都没有安装，则调用Web端
                // Fallback when neither app is installed: the %s fields print the doubles' default
                // strings, e.g. 39.0, and the intent names no package, so any handler for the link
                // may open it.
                String urlString = String.format("http://m.amap.com/?from=%s,%s(from)&to=%s,%s(to)&type=0&opt=0",
                        myLocationNow.getLatitude(), myLocationNow.getLongitude(),
                        marker.getPosition().latitude, marker.getPosition().longitude);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                startActivity(intent);
            }
        }
    }

}
