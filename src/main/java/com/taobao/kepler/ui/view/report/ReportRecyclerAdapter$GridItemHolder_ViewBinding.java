/*
 * Fills a GridItemHolder's name text, value text and rise icon fields from its inflated item view,
 * and clears them again on unbind.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ReportRecyclerAdapter$GridItemHolder_ViewBinding<T extends ReportRecyclerAdapter.GridItemHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
     * name goes into that error.
     */
    @UiThread
    public ReportRecyclerAdapter$GridItemHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.formName = (TextView) Utils.findRequiredViewAsType(source, R.id.form_name, "field 'formName'", TextView.class);
        target.formValue = (TextView) Utils.findRequiredViewAsType(source, R.id.form_value, "field 'formValue'", TextView.class);
        target.riseLabel = (ImageView) Utils.findRequiredViewAsType(source, R.id.form_rise_lable, "field 'riseLabel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.formName = null;
        target.formValue = null;
        target.riseLabel = null;
        this.target = null;
    }
}
