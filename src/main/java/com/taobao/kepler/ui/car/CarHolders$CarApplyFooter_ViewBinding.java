/*
 * Fills the apply button and the two text views of a CarApplyFooter from a view, and clears them
 * on unbind. applyBtn is bound as a plain View, so only its presence is required, while tv1 and
 * tv2 must be TextViews.
 */
package com.taobao.kepler.ui.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class CarHolders$CarApplyFooter_ViewBinding<T extends CarHolders.CarApplyFooter> implements Unbinder {
    protected T target;

    @UiThread
    public CarHolders$CarApplyFooter_ViewBinding(T target, View view) {
        this.target = target;

        target.applyBtn = Utils.findRequiredView(view, R.id.car_apply_btn, "field 'applyBtn'");
        target.textview1 = Utils.findRequiredViewAsType(view, R.id.tv1, "field 'textview1'", TextView.class);
        target.textview2 = Utils.findRequiredViewAsType(view, R.id.tv2, "field 'textview2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // unbind throws IllegalStateException if it is called after the bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.applyBtn = null;
        target.textview1 = null;
        target.textview2 = null;

        this.target = null;
    }
}
