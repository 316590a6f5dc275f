/*
 * Attribute applier that acts only on TextView targets. DimensionConverter turns the value into a
 * maximum width using the display metrics and the root view, and the result is set as the maximum
 * width.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class MaxWidthSetter implements AttributeApplier {
    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        if (view instanceof TextView) {
            DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            ((TextView) view).setMaxWidth(DimensionConverter.toMaxWidth(value, displayMetrics, rootView, false));
        }
    }

    public MaxWidthSetter() {}
}
