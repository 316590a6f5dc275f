/*
 * A narrow Proxiable factory with two members, one returning a MapStyleSetter and the other the
 * CustomMapStyleOptions2 type the full 3D factory also returns.
 */
package com.alibaba.ariver.commonability.map.api.sdk.amap3d;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import app.map.MapStyleSetter;

import app.map3.CustomMapStyleOptions2;

@DefaultImpl("com.alibaba.talrenor.commonability.map.sdk.impl.amap3d.AMap3DSDKFactoryV7")
public interface IAMap3DSDKFactoryV7 extends Proxiable {
    MapStyleSetter getMapInvoker();
    CustomMapStyleOptions2 newCustomMapStyleOptions();
}
