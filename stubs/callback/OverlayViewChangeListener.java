// Stand-in for the crop widget's callback (OverlayViewChangeListener): the crop frame moved or changed size.
package callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
