package org.chromium.base.dynamiclayoutinflator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Applies one layout attribute value to a view; rootView is the root of the inflated layout.
 */
interface AttributeApplier {
    void apply(View view, String value, ViewGroup rootView);
}
