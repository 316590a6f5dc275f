/*
 * Attribute applier that acts only on ImageView targets. It loads a "@drawable/name" value as a
 * drawable resource from the view's own package. An http URL, a "//" URL or any other value leaves
 * the image unchanged.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class DrawableSetter implements AttributeApplier {
    @Override
    public void apply(View view, String value, ViewGroup rootView) {
        if (view instanceof ImageView) {
            if (value.startsWith("//")) {
                value = "http:".concat(value);
            }
            if (!value.startsWith("http")) {
                if (value.startsWith("@drawable/")) {
                    // substring(10) cuts the 10-character "@drawable/" prefix, so "@drawable/icon"
                    // resolves "icon".
                    String img_name = value.substring(10);
                    ImageView image = (ImageView) view;
                    Resources res = view.getResources();
                    image.setImageDrawable(
                            res.getDrawable(
                                    res.getIdentifier(
                                            img_name, "drawable", view.getContext().getPackageName())));
                }
            }
        }
    }

    public DrawableSetter() {}
}
