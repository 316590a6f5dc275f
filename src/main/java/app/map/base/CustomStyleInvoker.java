/*
 * Applies a custom style object straight to the AMap held inside a MapApi.
 * AMapImpl.setCustomMapStyle hands its own wrapper to a MapStyleSetter obtained from the V7
 * factory, and this class is one implementation of that interface.
 */
package app.map.base;

import app.map.MapStyleSetter;
import app.map3.CustomMapStyleOptions2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;

/**
 * Sets a custom style on the map held by a MapApi, without going through AMapImpl's own fields.
 */
public class CustomStyleInvoker implements MapStyleSetter {

    @Override
    public void setCustomMapStyle(com.alibaba.ariver.commonability.map.sdk.api.MapApi mapApi, CustomMapStyleOptions2 customMapStyle) {
        // is3dMapSdk and the instanceof test must both pass; any other MapApi, a null style, or a
        // style node that is not a CustomMapStyleOptions leaves the map unchanged.
        if (mapApi != null && mapApi.is3dMapSdk() && mapApi.getSDKNode() instanceof AMap) {
            AMap aMap = (AMap) mapApi.getSDKNode();
            if (aMap != null && customMapStyle != null) {
                Object mapStyleNode = customMapStyle.getSDKNode();
                if (mapStyleNode instanceof CustomMapStyleOptions) {
                    aMap.setCustomMapStyle((CustomMapStyleOptions) mapStyleNode);
                }
            }
        }
    }

}
