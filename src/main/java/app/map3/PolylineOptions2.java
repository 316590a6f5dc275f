/*
 * Chainable builder that forwards each polyline setting to a PolylineOptionsNode obtained from the
 * MapFactory for an SDK context. Every setter first checks this.o for null and returns this either
 * way. A chain built when no factory exists therefore never throws at that point; it simply
 * forwards nothing. Wrappers are unwrapped with getSDKNode before they reach the node, and the
 * node's own return values are ignored.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import map.sdk.MapSDKFactoryProvider;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions2 extends x_2<PolylineOptionsNode> {
    public PolylineOptions2(MapSDKContext sdk) {
        super(sdk);
        if (sdk == null) {
            RVLogger.w("RVPolylineOptions", "sdk context is null for default");
            return;
        }
        // With no factory for the context, this.o is set to null explicitly, so all later setters
        // skip forwarding.
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(sdk);
        if (factory != null) {
            this.o = factory.newPolylineOptions();
        } else {
            this.o = null;
        }
    }

    public PolylineOptions2 add(LatLngWrapper point) {
        // A null point is ignored rather than forwarded.
        if (this.o != null && point != null) {
            this.o.add(point.getSDKNode());
        }
        return this;
    }

    public PolylineOptions2 addAll(List<LatLngWrapper> points) {
        if (this.o != null && points != null) {
            // Wrappers are unwrapped into a new list, skipping null entries. For example, three
            // points with a null in the middle forward two SDK values, and an empty or all-null
            // list still forwards an empty list.
            List<LatLngSdk> target = new ArrayList();
            for (LatLngWrapper p : points) {
                if (p != null) {
                    target.add(p.getSDKNode());
                }
            }
            this.o.addAll(target);
        }
        return this;
    }

    public PolylineOptions2 color(int color) {
        if (this.o != null) {
            this.o.color(color);
        }
        return this;
    }

    public PolylineOptions2 setCustomTexture(BitmapDescriptor2 texture) {
        if (this.o != null && texture != null) {
            // A null texture is skipped, so any texture set earlier stays in place.
            this.o.setCustomTexture(texture.getSDKNode());
        }
        return this;
    }

    public PolylineOptions2 setDottedLine(boolean dottedLine) {
        if (this.o != null) {
            this.o.setDottedLine(dottedLine);
        }
        return this;
    }

    public PolylineOptions2 width(float width) {
        if (this.o != null) {
            this.o.width(width);
        }
        return this;
    }

    public PolylineOptions2 zIndex(float zIndex) {
        if (this.o != null) {
            this.o.zIndex(zIndex);
        }
        return this;
    }

    public PolylineOptions2 colorValues(List<Integer> colorValues) {
        if (this.o != null) {
            // Unlike add and setCustomTexture, the list is passed through unchanged, even when it
            // is null.
            this.o.colorValues(colorValues);
        }
        return this;
    }
}
