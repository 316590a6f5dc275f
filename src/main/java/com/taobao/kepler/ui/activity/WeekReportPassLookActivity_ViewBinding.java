/*
 * Binds the activity's recycler view, load-more wrapper and content container fields to views
 * found under a root view, and clears those fields again on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;

public class WeekReportPassLookActivity_ViewBinding implements Unbinder {
    private WeekReportPassLookActivity target;

    @UiThread
    public WeekReportPassLookActivity_ViewBinding(WeekReportPassLookActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeekReportPassLookActivity_ViewBinding(WeekReportPassLookActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.krecyclerview = Utils.findRequiredViewAsType(source, R.id.krecyclerview, "field 'krecyclerview'", KRecyclerView.class);
        target.recyclerLoadmore = Utils.findRequiredViewAsType(source, R.id.recyclerLoadmore, "field 'recyclerLoadmore'", RecyclerLoadMore.class);
        target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekReportPassLookActivity target = this.target;
        // A second unbind fails here because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.krecyclerview = null;
        target.recyclerLoadmore = null;
        target.kpContainer = null;
    }
}
