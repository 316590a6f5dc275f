/*
 * LayerDrawable helpers: a forced re-layout at unchanged bounds and a lookup of a layer's index by
 * id.
 */
package app.util.android;

import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.IdRes;

public class LayerDrawableUtils {

    public static void invalidate(LayerDrawable drawable) {
        Rect bounds = drawable.getBounds();
        int l = bounds.left;
        int t = bounds.top;
        int r = bounds.right;
        int b = bounds.bottom;

        // setBounds only reacts when the bounds change, so zeroing them first makes the restore
        // trigger a re-layout; if they were already all zero, neither call does anything.
        drawable.setBounds(0, 0, 0, 0);
        drawable.setBounds(l, t, r, b);
    }

    public static int findIndexByLayerId(LayerDrawable drawable, @IdRes int id) {
        return drawable.findIndexByLayerId(id);
    }

}
