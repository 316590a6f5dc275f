// Stand-in for the mini-app engine's map layer (obfuscated package): the 3D map SDK's coordinate projection
// helper as a map-layer node (it wraps the SDK object it is given, or none).
package projector;

import app.map.base.AMapSdkWrapper;
import projection.MapProjection;

public class MapProjectionImpl extends AMapSdkWrapper<Object> implements MapProjection<Object> {
    public MapProjectionImpl(Object projection) {
        super(projection);
    }
}
