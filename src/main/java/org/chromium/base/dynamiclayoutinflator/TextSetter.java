/*
 * Attribute applier that sets the text of TextView targets and ignores other views. A value
 * starting with "@string/" is replaced by the string resolved from the name after that 8-character
 * prefix.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.chromium.base.UCStringResources;
import org.chromium.base.StringResourceLookup;

final class TextSetter implements AttributeApplier {
    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        if (view instanceof TextView) {
            if (value.startsWith("@string/")) {
                value = UCStringResources.getString(StringResourceLookup.getStringId(value.substring(8)));
            }
            ((TextView) view).setText(value);
        }
    }

    public TextSetter() {}
}
