/*
 * Fills a LinearItemHolder's six text fields from its inflated item view (name, value, and the pc
 * and mobile in and out details) and clears them again on unbind.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ReportRecyclerAdapter$LinearItemHolder_ViewBinding<T extends ReportRecyclerAdapter.LinearItemHolder> implements Unbinder {
    protected T target;

    /**
     * Looks up each id in the item view and casts it to the field's type. A missing id or a wrong
     * view type throws, naming the quoted field.
     */
    @UiThread
    public ReportRecyclerAdapter$LinearItemHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.formName = (TextView) Utils.findRequiredViewAsType(source, R.id.form_name, "field 'formName'", TextView.class);
        target.formValue = (TextView) Utils.findRequiredViewAsType(source, R.id.form_value, "field 'formValue'", TextView.class);
        target.formPcIn = (TextView) Utils.findRequiredViewAsType(source, R.id.form_pc_in, "field 'formPcIn'", TextView.class);
        target.formPcOut = (TextView) Utils.findRequiredViewAsType(source, R.id.form_pc_out, "field 'formPcOut'", TextView.class);
        target.formMobileIn = (TextView) Utils.findRequiredViewAsType(source, R.id.form_mobile_in, "field 'formMobileIn'", TextView.class);
        target.formMobileOut = (TextView) Utils.findRequiredViewAsType(source, R.id.form_mobile_out, "field 'formMobileOut'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target doubles as the bound flag: once it is cleared, a further unbind call throws
        // rather than nulling the fields twice.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T target = this.target;
        target.formName = null;
        target.formValue = null;
        target.formPcIn = null;
        target.formPcOut = null;
        target.formMobileIn = null;
        target.formMobileOut = null;
        this.target = null;
    }
}
