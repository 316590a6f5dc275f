/*
 * Wraps a tile overlay node. remove forwards to it, and when this.o is null, construction only
 * logs a warning and remove does nothing.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class TileOverlay2 extends x_2<TileOverlayNode> {
    public TileOverlay2(TileOverlayNode node) {
        super(node, node);
        if (this.o == null) {
            RVLogger.w("RVTileOverlay", "sdk node is null");
        }
    }

    public void remove() {
        if (this.o != null) {
            this.o.remove();
        }
    }
}
