/*
 * Binds a ZzHomeKpiGrid to its views: the constructor looks up the tab layout and view pager
 * inside the given source view and stores them in the target's fields, and unbind later clears
 * those fields. Call unbind once, after construction.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzHomeKpiGrid_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the binding as already cleared.
     */
    private ZzHomeKpiGrid target;

    @UiThread
    public ZzHomeKpiGrid_ViewBinding(ZzHomeKpiGrid target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type; the quoted field name goes into
        // that error message.
        target.mTab = Utils.findRequiredViewAsType(source, ZzResources.IdResources.report_tab, "field 'mTab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, ZzResources.IdResources.report_viewpager, "field 'mViewpager'", LockableViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZzHomeKpiGrid target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mViewpager = null;
    }
}
