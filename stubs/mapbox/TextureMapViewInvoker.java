// Stand-in for the mini-app engine's map layer (vector-map SDK's texture map view invoker; not bundled).
package mapbox;

import com.alibaba.ariver.commonability.map.sdk.api.TextureMapViewApi;

public interface TextureMapViewInvoker {
    void loadWorldVectorMap(TextureMapViewApi mapView, boolean enable);
}
