/*
 * Fills LearningSearchActivity's @BindView fields: the constructor finds each view by id inside
 * source and stores it on target, and unbind sets the same seven fields and target back to null.
 * ButterKnife.bind in the activity's onCreate is what runs this binding.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LearningSearchLoadingView;
import com.taobao.kepler.ui.view.toolbar.SearchToolbar;

public class LearningSearchActivity_ViewBinding<T extends LearningSearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LearningSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // is not of the given class.
        target.searchHisContain = Utils.findRequiredViewAsType(source, R.id.searchHistoryContain, "field 'searchHisContain'", FrameLayout.class);
        target.seachResContainer = Utils.findRequiredViewAsType(source, R.id.search_res_container, "field 'seachResContainer'", LinearLayout.class);
        target.searchResFrame = Utils.findRequiredViewAsType(source, R.id.search_res_frame, "field 'searchResFrame'", FrameLayout.class);
        target.countViewFix = Utils.findRequiredViewAsType(source, R.id.search_res_count_fix, "field 'countViewFix'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.page_load_view, "field 'loadingView'", LearningSearchLoadingView.class);
        // Only a plain View is needed here, so no type check is made.
        target.backgroud = Utils.findRequiredView(source, R.id.search_blank_bg, "field 'backgroud'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SearchToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchHisContain = null;
        target.seachResContainer = null;
        target.searchResFrame = null;
        target.countViewFix = null;
        target.loadingView = null;
        target.backgroud = null;
        target.toolbar = null;

        this.target = null;
    }
}
