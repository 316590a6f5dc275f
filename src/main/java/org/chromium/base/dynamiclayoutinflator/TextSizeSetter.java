/*
 * Attribute applier that sets a TextView's text size. DimensionConverter converts the value with
 * the display metrics, and the result is applied as COMPLEX_UNIT_PX, so it is used as raw pixels
 * and not scaled again.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TextSizeSetter implements AttributeApplier {
    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        if (view instanceof TextView) {
            DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            ((TextView) view)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionConverter.toTextSize(value, displayMetrics));
        }
    }

    public TextSizeSetter() {}
}
