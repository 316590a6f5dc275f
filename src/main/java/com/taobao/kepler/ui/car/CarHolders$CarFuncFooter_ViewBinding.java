/*
 * Binds the single like TextView of a CarFuncFooter and clears it on unbind. The lookup throws if
 * learn_detail_like is missing or is not a TextView.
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

public class CarHolders$CarFuncFooter_ViewBinding<T extends CarHolders.CarFuncFooter> implements Unbinder {
    protected T target;

    @UiThread
    public CarHolders$CarFuncFooter_ViewBinding(T target, View view) {
        this.target = target;

        target.like = Utils.findRequiredViewAsType(view, R.id.learn_detail_like, "field 'like'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.like = null;

        this.target = null;
    }
}
