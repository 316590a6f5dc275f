/*
 * Binds the selector's toolbar, field list and loading hint from its root view by id, and clears
 * them on unbind. A lookup throws if an id is missing or its view has another type.
 */
package com.taobao.kepler.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobeta.android.dslv.DragSortListView;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.widget.nav.KNavBar;

/**
 * Unbinder 存根，用于 UserFieldWrapper
 */
public class UserFieldWrapper_ViewBinding implements Unbinder {
    private UserFieldWrapper target;

    @UiThread
    public UserFieldWrapper_ViewBinding(UserFieldWrapper target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar, "field 'toolbar'", KNavBar.class);
        target.dragSortListView = Utils.findRequiredViewAsType(source, AppResources.IdRes.field_list, "field 'dragSortListView'", DragSortListView.class);
        target.loadingHint = Utils.findRequiredViewAsType(source, AppResources.IdRes.loading, "field 'loadingHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFieldWrapper target = this.target;
        // target is cleared on the first call, so unbinding twice throws rather than nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.dragSortListView = null;
        target.loadingHint = null;
    }
}
