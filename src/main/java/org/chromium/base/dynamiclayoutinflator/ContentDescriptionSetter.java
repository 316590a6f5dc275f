/*
 * Attribute applier that sets a view's content description, and first resolves a value of the form
 * "@string/name" to its string.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.view.View;
import android.view.ViewGroup;

import org.chromium.base.UCStringResources;
import org.chromium.base.StringResourceLookup;

final class ContentDescriptionSetter implements AttributeApplier {
    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        // substring(8) drops the 8-character "@string/" prefix, so "@string/ok" looks up the id
        // for "ok".
        if (value.startsWith("@string/")) {
            value = UCStringResources.getString(StringResourceLookup.getStringId(value.substring(8)));
        }
        view.setContentDescription(value);
    }

    public ContentDescriptionSetter() {}
}
