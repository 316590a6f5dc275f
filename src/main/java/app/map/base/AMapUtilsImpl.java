/*
 * Computes the straight-line distance between two wrapped points with the static
 * AMapUtils.calculateLineDistance, so the AMapUtils instance passed to the constructor is not used
 * for the result.
 */
package app.map.base;

import app.map3.LatLngSdk;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class AMapUtilsImpl extends AMapSdkWrapper<AMapUtils> implements com.alibaba.ariver.commonability.map.sdk.api.MapUtils<AMapUtils> {

    @Override
    public float calculateLineDistance(LatLngSdk startLng, LatLngSdk endLatLng) {
        if (startLng != null && endLatLng != null) {
            Object startLngSdkNode = startLng.getSDKNode();
            Object endLatLngSdkNode = endLatLng.getSDKNode();
            if (startLngSdkNode instanceof LatLng && endLatLngSdkNode instanceof LatLng) {
                return AMapUtils.calculateLineDistance((LatLng) startLngSdkNode, (LatLng) endLatLngSdkNode);
            }
        }
        // 0 is returned for null points or points that are not AMap LatLng, the same value as for
        // two identical points.
        return 0;
    }

    public AMapUtilsImpl(AMapUtils aMapUtils) {
        super(aMapUtils);
    }
}
