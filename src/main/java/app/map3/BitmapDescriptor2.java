/*
 * Wraps a MapBitmap so callers can read its Android Bitmap. A null node is tolerated: construction
 * logs a warning, and getBitmap then returns null instead of throwing.
 */
package app.map3;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class BitmapDescriptor2 extends x_2<MapBitmap> {
    public BitmapDescriptor2(MapBitmap node) {
        super(node, node);
        if (this.o == null) {
            RVLogger.w("RVBitmapDescriptor", "sdk node is null");
        }
    }

    public Bitmap getBitmap() {
        if (this.o != null) {
            return this.o.getBitmap();
        }
        return null;
    }
}
