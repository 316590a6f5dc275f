package app.map.base;

import com.alibaba.ariver.commonability.map.sdk.api.e_2;
import com.amap.api.maps.CameraUpdate;

/**
 * Holds an AMap CameraUpdate so it can be returned where an e_2 is expected.
 */
public class CameraUpdateImpl extends AMapSdkWrapper<CameraUpdate> implements e_2<CameraUpdate> {
    public CameraUpdateImpl(CameraUpdate sdkCameraUpdate) {
        super(sdkCameraUpdate);
    }
}
