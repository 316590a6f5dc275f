/*
 * Exposes three invoker objects from the mapbox package, for maps initialization, a map view and a
 * texture map view, through no-argument getters on a Proxiable interface.
 */
package com.alibaba.ariver.commonability.map.api.sdk.mapbox;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import mapbox.MapViewInvoker;
import mapbox.MapBoxMapsInitializerInvoker;
import mapbox.TextureMapViewInvoker;

@DefaultImpl("com.alibaba.ariver.commonability.map.sdk.impl.mapbox.MapBoxSDKFactory")
public interface IMapBoxSDKFactory extends Proxiable {
    MapBoxMapsInitializerInvoker getMapsInitializerInvoker();
    MapViewInvoker getMapViewInvoker();
    TextureMapViewInvoker getTextureMapViewInvoker();

}
