/*
 * Connects a KCalWidget's four view fields to views found by id under a source view, and unbind
 * clears them so the widget holds no view references.
 */
package com.taobao.kepler.widget.calendar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.widget.nav.KNavBar;

public class KCalWidget_ViewBinding implements Unbinder {
    private KCalWidget target;

    @UiThread
    public KCalWidget_ViewBinding(KCalWidget target) {
        // Uses the widget itself as the root to search.
        this(target, target);
    }

    @UiThread
    public KCalWidget_ViewBinding(KCalWidget target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or of another type, and the quoted field name
        // goes into that error.
        target.knavBar = Utils.findRequiredViewAsType(source, AppResources.IdRes.knavBar, "field 'knavBar'", KNavBar.class);
        target.kcalView = Utils.findRequiredViewAsType(source, AppResources.IdRes.kcal_view, "field 'kcalView'", KCalView.class);
        target.calDateSelect = Utils.findRequiredViewAsType(source, AppResources.IdRes.cal_date_select, "field 'calDateSelect'", TextView.class);
        target.calConfirm = Utils.findRequiredViewAsType(source, AppResources.IdRes.cal_confirm, "field 'calConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KCalWidget target = this.target;
        // unbind may run only once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.knavBar = null;
        target.kcalView = null;
        target.calDateSelect = null;
        target.calConfirm = null;
    }
}
