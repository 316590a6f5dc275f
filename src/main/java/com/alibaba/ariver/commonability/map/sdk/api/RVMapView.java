/*
 * Hosts a map inside a BaseMapView: init may switch the view to the web map SDK before delegating
 * to the base class, and onCreateMapView builds the native map view through the context's
 * MapFactory and adds it as a child. Options, when present, take priority over XML attributes in
 * choosing the factory call.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSdkSwitch;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import app.cytedex.ConfigUtils;
import app.cytedex.MainThreadUtils;
import map.sdk.MapSDKFactoryProvider;

public class RVMapView extends BaseMapView {

    private static final String TAG = "RVMapView";

    /**
     * A resource entry name ending in this suffix opts the view into the web map, but only when no
     * options exist and the web SDK switch is on.
     */
    public static final String ID_ENABLE_FALLBACK = "_200";

    /**
     * When true, init picks the web map without checking the resource name; it defaults to false.
     */
    protected boolean mEnableFallback;

    public RVMapView(Context context) {
        super(context);
    }

    public RVMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RVMapView(Context context, MapOptions2 options) {
        super(context, options);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (mMapOptions == null && MapSdkSwitch.isWebSdkEnabled()) {
            if (mEnableFallback) {
                mMapOptions = new MapOptions2(MapSDKContext.MapSDK.WebMap);
            } else {
                int resId = getId();
                if (resId != -1) {
                    String resourceName = null;
                    try {
                        resourceName = context.getResources().getResourceName(resId);
                    } catch (Exception e) {
                        RVLogger.e(TAG, e);
                    }
                    if (resourceName != null && resourceName.endsWith(ID_ENABLE_FALLBACK)) {
                        mMapOptions = new MapOptions2(MapSDKContext.MapSDK.WebMap);
                    }
                }
            }
        }
        super.init(context, attrs, defStyle);
    }

    @Override
    public void onCreateMapView(Context context, AttributeSet attrs, int defStyle) {
        /*
         * 初始化地图控制器对象
         */
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(this);
        if (null != factory) {
            if (mMapOptions != null) {
                mMapSDK = mMapOptions.getMapSDK();
                mSDKNode = factory.newMapView(context, (MapOptions) mMapOptions.getSDKNode());
            } else if (attrs != null && defStyle != 0) {
                mSDKNode = factory.newMapView(context, attrs, defStyle);
            } else if (attrs != null) {
                mSDKNode = factory.newMapView(context, attrs);
            } else {
                mSDKNode = factory.newMapView(context);
            }
        }
        View mapView = null;
        if (mSDKNode != null) {
            mapView = mSDKNode.getMapView();
        }
        // Also reached when the factory is null or the SDK node has no view.
        if (mapView == null) {
            throw new NullPointerException("map view is null");
        }
        if (null != mSDKNode) {
            // Reads a per-app boolean from config, keyed by the top app id and defaulting to
            // false, and tells the SDK node whether to load its world vector map.
            boolean enabled = ConfigUtils.getConfigBooleanOfJSONObject("ta_map_native_world_vector", MainThreadUtils.getTopAppId(), false);
            mSDKNode.loadWorldVectorMap(enabled);
        }

        addView(mapView);
    }
}
