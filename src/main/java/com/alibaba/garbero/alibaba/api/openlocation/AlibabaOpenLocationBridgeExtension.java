/*
 * Bridge API that a mini app calls as openLocation: it packs the place into an intent for the map
 * activity, gets one current-position fix, adds that fix as the current coordinates and then
 * starts the activity. Control runs openLocation, then checkPermissionAndLocate until permission
 * is granted, then requestLocation, its listener and startNaviActivity. permissionGranted and
 * locationManager are static and shared by every instance, while activityIntent and appContext are
 * per instance and replaced on each call. The activity starts only after a successful fix;
 * failures end in a toast.
 */
package com.alibaba.garbero.alibaba.api.openlocation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.garbero.basic.api.LocationManager2;
import com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.reflect.Method;

import app.widget.TROrangeController;

import app.utils.WidgetToastHelper;

public class AlibabaOpenLocationBridgeExtension implements BridgeExtension {

    public static final String TAG = AlibabaOpenLocationBridgeExtension.class.getSimpleName();
    /**
     * Fetched lazily on the first API 28+ check and reused afterwards.
     */
    public static LocationManager locationManager = null;
    /**
     * Set only by the grant callback and never cleared, so once granted, every later call goes
     * straight to requestLocation.
     */
    public static boolean permissionGranted;
    public Intent activityIntent;
    public Context appContext;

    /**
     * Extra keys that the activity's parseArgs reads as the user's start point.
     */
    private static final String PARAM_USER_LAT = "currentLatitude";
    private static final String PARAM_USER_LNG = "currentLongitude";

    protected static String[] sRequirePermissions = new String[] {
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void onInitialized() {

    }

    @ActionFilter
    @AutoCallback
    public void openLocation(@BindingApiContext ApiContext apiContext, @BindingParam(value = {
        "name"}) String name, @BindingParam(value = {
        "longitude"}) String longitude, @BindingParam(value = {
        "latitude"}) String latitude, @BindingParam(value = {
        "address"}) String address, @BindingParam(value = {
        "scale"}) String scale, @BindingNode(App.class) App app) {
        // The activity reads every extra with getString, so the bound String parameters are passed
        // through as they are, null included.
        appContext = app.getAppContext().getContext();
        activityIntent = new Intent(appContext, AlibabaOpenLocationActivity.class);
        activityIntent.putExtra("longitude", longitude);
        activityIntent.putExtra("latitude", latitude);
        activityIntent.putExtra("scale", scale);
        activityIntent.putExtra("name", name);
        activityIntent.putExtra("address", address);

        // An Application context has no task of its own to start into, so NEW_TASK is set; an
        // activity context keeps the default flags.
        if (appContext instanceof Application) {
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (permissionGranted) {
            requestLocation(appContext, new LocationCallback() {
                @Override
                public void onGetLocation(double lat, double lng) {
                    startNaviActivity(appContext, lat, lng);
                }
            });
        } else {
            checkPermissionAndLocate(apiContext, appContext, new LocationCallback() {
                @Override
                public void onGetLocation(double lat, double lng) {
                    startNaviActivity(appContext, lat, lng);
                }
            });
        }
    }

    /**
     * 检查权限并定位获取位置信息
     *
     * @param apiContext 接口上下文
     * @param context    容器上下文
     * @param callback   获取位置事件的回调
     */
    public final void checkPermissionAndLocate(ApiContext apiContext, final Context context, final LocationCallback callback) {
        try {
            if (!permissionGranted) {
                // LocationManager.isLocationEnabled exists from API 28 and is invoked
                // reflectively; any reflection error falls into the catch below and is only
                // logged. Below API 28 this check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (locationManager == null) {
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    }
                    Class<?> clazz = locationManager.getClass();
                    Method isLocationEnabledMethod = clazz.getDeclaredMethod("isLocationEnabled");
                    boolean isLocationEnabled = (boolean) isLocationEnabledMethod.invoke(locationManager);
                    if (!isLocationEnabled) {
                        // 如果定位服务未打开，提示用户打开
                        showToast("定位服务未打开");
                        return;
                    }
                }

                // Requests both coarse and fine location through the container's permission proxy;
                // on grant, the static flag is set before locating.
                RVProxy.get(IPermissionRequestProxy.class).requestPermission(apiContext.getActivity(), sRequirePermissions,
                    new IPermissionRequestProxy.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            permissionGranted = true;
                            requestLocation(context, callback);
                        }

                        @Override
                        public void onPermissionsDenied(String showRequestPermissionRationale) {
                            // A denial shows the same message as disabled services, and the
                            // callback is never run.
                            showToast("定位服务未打开");
                        }
                    });
            } else {
                requestLocation(context, callback);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "checkPermission e:", e);
        }
    }

    /**
     * 发出定位请求
     *
     * @param context  容器上下文
     * @param callback 获取到位置信息的回调
     */
    public final void requestLocation(final Context context, final LocationCallback callback) {
        // 发送定位开始广播
        sendLocationStartBroadcast(context);
        // The client is shared through LocationManager2, and onFinalized destroys it.
        AMapLocationClient client = LocationManager2.getInstance().getClient(context);
        // With no client, the request ends here and the callback never runs.
        if (client == null) {
            return;
        }
        // Options are reapplied on every request, so the current timeout from createLocationOption
        // reaches the shared client.
        client.setLocationOption(createLocationOption());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 marks a successful fix; only then does the callback receive
                // latitude and longitude.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    callback.onGetLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else if (aMapLocation == null) {
                    showToast("定位失败，请重试1");
                } else {
                    showToast("定位失败，请重试2");
                }
                // 发送定位结束广播
                sendLocationEndBroadcast(context);
                // The listener removes itself after its first result, so repeated calls on the
                // shared client do not pile up listeners that would each fire.
                client.unRegisterLocationListener(this);
            }
        });
        client.startLocation();
    }

    /**
     * 通过回调，启动导航页面
     *
     * @param context 容器上下文
     * @param lat     纬度
     * @param lng     经度
     */
    public final void startNaviActivity(Context context, double lat, double lng) {
        // The coordinates go in as strings because the activity reads them with getString and
        // parses them itself; nothing happens if openLocation has not built an intent yet.
        if (activityIntent != null) {
            activityIntent.putExtra(PARAM_USER_LAT, String.valueOf(lat));
            activityIntent.putExtra(PARAM_USER_LNG, String.valueOf(lng));
            context.startActivity(activityIntent);
        }
    }

    /**
     * 创建定位选项
     *
     * @return 定位选项
     */
    public static AMapLocationClientOption createLocationOption() {
        int timeOut = TROrangeController.getLocationTimeout();
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Each try keeps that setting at its default if the linked location SDK lacks the setter,
        // instead of failing the whole option build with NoSuchMethodError.
        try {
            option.setLocationCacheEnable(true);
        } catch (NoSuchMethodError e) {
        }
        try {
            option.setHttpTimeOut(timeOut);
        } catch (NoSuchMethodError e) {
        }
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setNeedAddress(true);
        // One fix per startLocation, which matches the listener unregistering after its first
        // result.
        option.setOnceLocation(true);

        /*
        * 设置定位协议类型为HTTP
        */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    public final void showToast(String toast) {
        // Uses the appContext stored by the latest openLocation, so that call must have run first.
        WidgetToastHelper.showToast(appContext, toast);
    }

    @Override
    public void onFinalized() {
        // Releases the shared client when the extension is torn down.
        LocationManager2.getInstance().destroy();
    }

    @Override
    public Permission permit() {
        return null;
    }

    public interface LocationCallback {
        void onGetLocation(double lat, double lng);
    }

    /**
     * Both actions go through LocalBroadcastManager, so only receivers in this process see them;
     * the end action is sent after every listener result, success or failure.
     */
    public static void sendLocationStartBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("location_broadcast_start");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendLocationEndBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("location_broadcast_end");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
}
