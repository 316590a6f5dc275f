/*
 * Looks up each of the marker's ten view fields by id under a source view and assigns it, then
 * clears them all again on unbind. Binding must happen on the UI thread before the marker's offset
 * or refresh code reads the fields, and unbind is allowed only once.
 */
package com.taobao.kepler.ui.view.marker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.taobao.kepler.R;

public class CompareMarker_ViewBinding implements Unbinder {
    public CompareMarker target;

    @UiThread
    public CompareMarker_ViewBinding(CompareMarker target) {
        // Uses the marker itself as the source, so the ids are searched among its own child views.
        this(target, target);
    }

    @UiThread
    public CompareMarker_ViewBinding(CompareMarker target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, when the id is absent or
        // the view is of another type. A layout mismatch therefore fails here rather than later.
        target.indicatorFirst = Utils.findRequiredViewAsType(source, R.id.indicator_first, "field 'indicatorFirst'", KpiValueIndicator.class);
        target.textFirst = Utils.findRequiredViewAsType(source, R.id.text_first, "field 'textFirst'", TextView.class);
        target.indicatorSecond = Utils.findRequiredViewAsType(source, R.id.indicator_second, "field 'indicatorSecond'", KpiValueIndicator.class);
        target.textSecond = Utils.findRequiredViewAsType(source, R.id.text_second, "field 'textSecond'", TextView.class);
        target.itemSecond = Utils.findRequiredViewAsType(source, R.id.item_second, "field 'itemSecond'", LinearLayout.class);
        target.indicatorThird = Utils.findRequiredViewAsType(source, R.id.indicator_third, "field 'indicatorThird'", KpiValueIndicator.class);
        target.textThird = Utils.findRequiredViewAsType(source, R.id.text_third, "field 'textThird'", TextView.class);
        target.itemThird = Utils.findRequiredViewAsType(source, R.id.item_third, "field 'itemThird'", LinearLayout.class);
        target.itemFirst = Utils.findRequiredViewAsType(source, R.id.item_first, "field 'itemFirst'", LinearLayout.class);
        target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_layout, "field 'bubbleLayout'", BubbleLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompareMarker target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the marker's fields are null, so refreshing it again would fail.
        target.indicatorFirst = null;
        target.textFirst = null;
        target.indicatorSecond = null;
        target.textSecond = null;
        target.itemSecond = null;
        target.indicatorThird = null;
        target.textThird = null;
        target.itemThird = null;
        target.itemFirst = null;
        target.bubbleLayout = null;
    }
}
