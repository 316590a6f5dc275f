/*
 * Supplies the custom map style pieces that AMap3DSDKFactory delegates to: a style setter that is
 * created once and reused, and fresh style options on each call.
 */
package com.alibaba.talrenor.commonability.map.sdk.impl.amap3d;

import app.map.adapter.CustomMapStyleWrapper;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;

import app.map.MapStyleSetter;

import app.map3.CustomMapStyleOptions2;

import app.map.base.CustomStyleInvoker;

@Keep
public class AMap3DSDKFactoryV7 implements IAMap3DSDKFactoryV7 {
    private MapStyleSetter mMapInvoker;

    @Override
    public MapStyleSetter getMapInvoker() {
        // The setter is built on the first call and returned by every later call on this instance.
        if (mMapInvoker == null) {
            mMapInvoker = new CustomStyleInvoker();
        }
        return mMapInvoker;
    }

    @Override
    public CustomMapStyleOptions2 newCustomMapStyleOptions() {
        return new CustomMapStyleWrapper();
    }

}
