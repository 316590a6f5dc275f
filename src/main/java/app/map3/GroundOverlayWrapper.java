/*
 * Wraps an existing ground overlay SDK node and forwards visibility, image and removal calls to
 * it; each call does nothing when the node is null.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class GroundOverlayWrapper extends x_2<GroundOverlaySdk> {

    public GroundOverlayWrapper(GroundOverlaySdk sdkNode) {
        super(sdkNode, sdkNode);
        // A null node is only logged, and the object stays usable as an inert wrapper.
        if (o == null) {
            RVLogger.w("RVGroundOverlay", "sdk node is null");
        }
    }

    public boolean isVisible() {
        if (o != null) {
            return o.isVisible();
        }
        return false;
    }

    public void remove() {
        if (o != null) {
            o.remove();
        }
    }

    public void setImage(BitmapDescriptor2 bitmapDescriptor2) {
        if (o != null && bitmapDescriptor2 != null) {
            // Errors raised while swapping the image are logged and swallowed, so callers see no
            // failure.
            try {
                o.setImage((MapBitmap) bitmapDescriptor2.getSDKNode());
            } catch (Throwable throwable) {
                RVLogger.e("RVGroundOverlay", throwable);
            }
        }
    }

    public void setVisible(boolean visible) {
        if (o != null) {
            o.setVisible(visible);
        }
    }

}
