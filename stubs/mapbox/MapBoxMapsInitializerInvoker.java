// Stand-in for the mini-app engine's map layer (vector-map SDK's initializer invoker). The vector-map SDK
// is not bundled, so nothing implements it.
package mapbox;

import com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi;

public interface MapBoxMapsInitializerInvoker {
    void loadWorldVectorMap(MapsInitializerApi initializer, boolean loadNow);
}
