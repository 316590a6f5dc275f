/*
 * Creates an AMap SupportMapFragment, either from wrapped AMapOptions or with defaults, and
 * exposes both the fragment and a lazily built map wrapper over the fragment's AMap.
 */
package app.map.base;

import com.alibaba.ariver.commonability.map.sdk.api.MapApi;
import com.alibaba.ariver.commonability.map.sdk.api.MapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.SupportMapFragmentApi;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.SupportMapFragment;

public class MapFragmentImpl extends AMapSdkWrapper<SupportMapFragment> implements SupportMapFragmentApi<SupportMapFragment> {
    public MapFragmentImpl(MapOptions<AMapOptions> mapOptnOptions) {
        // mapOptnOptions must not be null, because its SDK node is read before the fragment
        // exists.
        super(SupportMapFragment.newInstance(mapOptnOptions.getSDKNode()));
    }

    public MapFragmentImpl() {
        super(SupportMapFragment.newInstance());
    }


    public MapApi cachedMap;
    @Override
    public MapApi getMap() {
        // The map wrapper is built on the first call that finds the SDK map. Later calls return the same instance.
        if (cachedMap == null) {
            AMap sdkMap = sdkObject.getMap();
            // When the fragment has no map yet, a throwaway wrapper around null is returned and
            // nothing is cached, so the next call asks the fragment again.
            if (sdkMap == null) {
                return new AMapImpl(sdkMap);
            }
            cachedMap = new AMapImpl(sdkMap);
        }
        return cachedMap;
    }

    @Override
    public SupportMapFragment getSupportMapFragment() {
        return sdkObject;
    }
}
