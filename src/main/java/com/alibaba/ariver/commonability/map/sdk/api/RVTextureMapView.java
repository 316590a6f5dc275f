/*
 * Follows the same construction path as RVMapView but through MapFactory.newTextureMapView. This
 * class has no init override and no config read, so neither the web map fallback nor the world
 * vector setting is applied here.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;

import map.sdk.MapSDKFactoryProvider;

public class RVTextureMapView extends BaseMapView {
    public RVTextureMapView(Context context) {
        super(context);
    }

    public RVTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVTextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RVTextureMapView(Context context, MapOptions2 options) {
        super(context, options);
    }

    @Override
    public void onCreateMapView(Context context, AttributeSet attrs, int defStyle) {
        /*
         * 初始化地图控制器对象
         */
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(this);
        if (null != factory) {
            // Options win over attrs; with attrs, a nonzero defStyle selects the three-argument
            // overload, otherwise the two-argument one.
            if (mMapOptions != null) {
                mMapSDK = mMapOptions.getMapSDK();
                mSDKNode = factory.newTextureMapView(context, (MapOptions) mMapOptions.getSDKNode());
            } else if (attrs != null && defStyle != 0) {
                mSDKNode = factory.newTextureMapView(context, attrs, defStyle);
            } else if (attrs != null) {
                mSDKNode = factory.newTextureMapView(context, attrs);
            } else {
                mSDKNode = factory.newTextureMapView(context);
            }
        }
        View mapView = null;
        if (mSDKNode != null) {
            mapView = mSDKNode.getMapView();
        }
        // Also reached when the factory lookup returns null or the SDK node has no view.
        if (mapView == null) {
            throw new NullPointerException("map view is null");
        }

        addView(mapView);
    }
}
