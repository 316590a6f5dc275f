package app.map.base;

import com.alibaba.ariver.commonability.map.sdk.api.SdkCameraUpdate;
import com.amap.api.maps.CameraUpdate;

/**
 * Holds an AMap CameraUpdate so it can be returned where an SdkCameraUpdate is expected.
 */
public class CameraUpdateImpl extends AMapSdkWrapper<CameraUpdate> implements SdkCameraUpdate<CameraUpdate> {
    public CameraUpdateImpl(CameraUpdate sdkCameraUpdate) {
        super(sdkCameraUpdate);
    }
}
