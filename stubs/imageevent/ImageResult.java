// Stand-in for the image library's success event (phenix-style): the loaded picture.
package imageevent;

import android.graphics.drawable.BitmapDrawable;

public class ImageResult {
    private final BitmapDrawable drawable;

    public ImageResult(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }
}
