/*
 * Binds the activity's six view fields to views looked up by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as that
 * root.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.LeftUpToolbar;

public class CompareLandscapeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind.
     */
    private CompareLandscapeActivity target;

    @UiThread
    public CompareLandscapeActivity_ViewBinding(CompareLandscapeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompareLandscapeActivity_ViewBinding(CompareLandscapeActivity target, View source) {
        this.target = target;
        // Each lookup requires the view to exist with the named type; the quoted field name labels
        // the error when it does not.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.content_kpi_lineChart, "field 'lineChart'", LineChart.class);
        target.compareLayout = Utils.findRequiredViewAsType(source, R.id.compare_layout, "field 'compareLayout'", RelativeLayout.class);
        target.hsv = Utils.findRequiredViewAsType(source, R.id.content_kpi_hsv, "field 'hsv'", HorizontalScrollView.class);
        target.kpiContainer = Utils.findRequiredViewAsType(source, R.id.content_kpi_container, "field 'kpiContainer'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LeftUpToolbar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompareLandscapeActivity target = this.target;
        // Unbinding works once only: target is cleared first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart = null;
        target.compareLayout = null;
        target.hsv = null;
        target.kpiContainer = null;
        target.toolbar = null;
        target.mRecycleView = null;
    }
}
