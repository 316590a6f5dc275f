// Stand-in for the mini-app engine's map view base (com.alibaba.ariver map ability): a layout that holds the
// map SDK's view (mSDKNode), the options it was built from and the SDK it belongs to; init asks the subclass
// to create the SDK view.
package com.alibaba.ariver.commonability.map.sdk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.ariver.commonability.map.sdk.api.MapOptions2;
import com.alibaba.ariver.commonability.map.sdk.api.MapViewApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapWrapper;

public abstract class BaseMapView extends FrameLayout implements MapSDKContext {
    protected MapOptions2 mMapOptions;
    protected MapSDK mMapSDK = MapSDK.AMap3D;
    protected MapViewApi mSDKNode;

    public BaseMapView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BaseMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public BaseMapView(Context context, MapOptions2 options) {
        super(context);
        mMapOptions = options;
        init(context, null, 0);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (mMapOptions != null && mMapOptions.getMapSDK() != null) {
            mMapSDK = mMapOptions.getMapSDK();
        }
        onCreateMapView(context, attrs, defStyle);
    }

    public abstract void onCreateMapView(Context context, AttributeSet attrs, int defStyle);

    public MapViewApi getSDKNode() {
        return mSDKNode;
    }

    private MapWrapper mMap;

    /** The SDK view's map in the map layer's wrapper, made once; null while the SDK view has no map. */
    public MapWrapper getMap() {
        if (mMap == null && mSDKNode != null && mSDKNode.getMap() != null) {
            mMap = new MapWrapper(mSDKNode.getMap());
        }
        return mMap;
    }

    @Override
    public MapSDK getMapSDK() {
        return mMapSDK;
    }

    @Override
    public boolean is2dMapSdk() {
        return mMapSDK == MapSDK.AMap2D;
    }

    @Override
    public boolean is3dMapSdk() {
        return mMapSDK == MapSDK.AMap3D;
    }

    @Override
    public boolean isGoogleMapSdk() {
        return mMapSDK == MapSDK.Google;
    }

    @Override
    public boolean isWebMapSdk() {
        return mMapSDK == MapSDK.WebMap;
    }
}
