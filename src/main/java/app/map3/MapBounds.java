/*
 * Wraps a MapBoundsNode and converts its LatLngBoundsSdk result into a LatLngBoundsWrapper. It
 * returns null when either the node or its bounds are missing.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;

public class MapBounds extends x_2<MapBoundsNode> {
    public MapBounds(MapBoundsNode node) {
        super(node, node);
    }

    public LatLngBoundsWrapper latLngBounds() {
        if (this.o != null) {
            LatLngBoundsSdk ret = this.o.latLngBounds();
            if (ret != null) {
                return new LatLngBoundsWrapper(ret);
            }
        }
        return null;
    }
}
