/*
 * Attribute applier that converts the value to pixels with DimensionConverter and the display
 * metrics, then sets it as the vertical translation of any view type.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

final class TranslationYSetter implements AttributeApplier {
    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        view.setTranslationY((float) DimensionConverter.toDimensionPixels(value, displayMetrics));
    }

    public TranslationYSetter() {}
}
