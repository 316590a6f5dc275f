package app.map.base;

import com.alibaba.ariver.commonability.map.sdk.api.a_2;
import com.alibaba.ariver.commonability.map.sdk.api.b;
import com.alibaba.ariver.commonability.map.sdk.api.m_2;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.SupportMapFragment;

public class MapFragmentImpl extends AMapSdkWrapper<SupportMapFragment> implements m_2<SupportMapFragment> {
    public MapFragmentImpl(b<AMapOptions> mapOptnOptions) {
        // mapOptnOptions must not be null, because its SDK node is read right away.
        super(SupportMapFragment.newInstance(mapOptnOptions.getSDKNode()));
    }

    public MapFragmentImpl() {
        super(SupportMapFragment.newInstance());
    }


    public a_2 cachedMap;
    @Override
    public a_2 getMap() {
        // The map wrapper is built on the first call. Later calls return the same instance.
        if (cachedMap == null) {
            cachedMap = new AMapImpl(sdkObject.getMap());
        }
        return cachedMap;
    }

    @Override
    public SupportMapFragment getSupportMapFragment() {
        return sdkObject;
    }
}
