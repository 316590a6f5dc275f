/*
 * Wraps a circle's MapOverlay. remove forwards to it, and does nothing when this.o is null, a case
 * already warned about at construction.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class Circle2 extends x_2<MapOverlay> {
    public Circle2(MapOverlay node) {
        super(node, node);
        if (this.o == null) {
            RVLogger.w("RVCircle", "sdk node is null");
        }
    }

    public void remove() {
        if (this.o != null) {
            this.o.remove();
        }
    }
}
