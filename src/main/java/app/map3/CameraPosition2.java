/*
 * Holds a camera's target, zoom, tilt, bearing and abroad flag as public fields copied from a
 * MapCameraPosition. It can wrap an existing position, or build one through the MapFactory found
 * for a LatLngWrapper's context. Both paths end in syncFromNode, so the fields reflect the node at
 * construction time only.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import map.sdk.MapSDKFactoryProvider;

public class CameraPosition2 extends x_2<MapCameraPosition> {
    public float bearing;
    public boolean isAbroad;
    public LatLngWrapper target;
    public float tilt;
    public float zoom;

    public CameraPosition2(MapCameraPosition mapCameraPosition) {
        super(mapCameraPosition, mapCameraPosition);
        syncFromNode();
    }

    /**
     * When this.o is null, the fields keep their current values. A null target from the node
     * becomes a null target here rather than an empty wrapper.
     */
    public final void syncFromNode() {
        if (this.o != null) {
            this.target = this.o.target() != null ? new LatLngWrapper(this.o.target()) : null;
            this.zoom = this.o.zoom();
            this.tilt = this.o.tilt();
            this.bearing = this.o.bearing();
            this.isAbroad = this.o.isAbroad();
        }
    }

    public CameraPosition2(LatLngWrapper latLng, float zoom, float tilt, float bearing) {
        super(latLng);
        if (latLng == null) {
            RVLogger.w("RVCameraPosition", "latLng is null for default");
            return;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(latLng);
        // A throw from the factory is logged and swallowed, and construction still continues into
        // syncFromNode.
        try {
            this.o = factory != null ? factory.newCameraPosition(latLng.getSDKNode(), zoom, tilt, bearing) : null;
        } catch (Throwable t) {
            RVLogger.e("RVCameraPosition", t);
        }
        syncFromNode();
    }
}
