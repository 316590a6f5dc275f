/*
 * Attribute applier that stores the raw value as the view's tag only when the view has no tag yet,
 * so an existing tag always wins.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.view.View;
import android.view.ViewGroup;

final class TagSetter implements AttributeApplier {
    public TagSetter() {}

    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        if (view.getTag() == null) {
            view.setTag(value);
        }
    }
}
