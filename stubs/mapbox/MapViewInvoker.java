// Stand-in for the mini-app engine's map layer (vector-map SDK's map view invoker; not bundled).
package mapbox;

import com.alibaba.ariver.commonability.map.sdk.api.MapViewApi;

public interface MapViewInvoker {
    void loadWorldVectorMap(MapViewApi mapView, boolean enable);
}
