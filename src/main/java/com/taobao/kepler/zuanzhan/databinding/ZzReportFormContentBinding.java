/*
 * Gives the report-form content layout's views typed fields, so screens reach them without
 * lookups. A static table maps seventeen view ids to slots 1 to 17 of the array that mapBindings
 * fills when the constructor walks the inflated tree. Slot 0 is the root. The layout binds no
 * variables or expressions, so the dirty-flag methods only record that a rebind was asked for, and
 * executeBindings just clears that record. Callers start at the static inflate or bind methods,
 * and bind refuses a view whose tag doesn't name this layout.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzReportFormContentBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has no include slots to fill and gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The numbers must match the indexes the
     * constructor reads, or a field gets the wrong view or fails its cast. For example,
     * tab_filter_left_tv is put at 5 and bindings[5] becomes tabFilterLeftTv.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.report_form_select_key, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_form_select_value, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter_left, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter_left_tv, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter_left_lable, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter_right, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter_right_tv, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.tab_filter_right_lable, 9);
        sViewsWithIds.put(com.taobao.kepler.R.id.single_effect_tab_header, 10);
        sViewsWithIds.put(com.taobao.kepler.R.id.single_header_left, 11);
        sViewsWithIds.put(com.taobao.kepler.R.id.single_header_right, 12);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_tips_left, 13);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_right_tip, 14);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_tips_right, 15);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_chart_container, 16);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_form_content, 17);
    }
    // views
    public final android.widget.TextView reportFormSelectKey;
    public final android.widget.TextView reportFormSelectValue;
    public final android.widget.LinearLayout tabFilter;
    public final android.widget.LinearLayout tabFilterLeft;
    public final android.widget.TextView tabFilterLeftTv;
    public final android.widget.ImageView tabFilterLeftLable;
    public final android.widget.LinearLayout tabFilterRight;
    public final android.widget.TextView tabFilterRightTv;
    public final android.widget.ImageView tabFilterRightLable;
    public final android.widget.LinearLayout singleEffectTabHeader;
    public final android.widget.TextView singleHeaderLeft;
    public final android.widget.TextView singleHeaderRight;
    public final android.widget.TextView reportTipsLeft;
    public final android.widget.LinearLayout reportRightTip;
    public final android.widget.TextView reportTipsRight;
    public final android.widget.FrameLayout reportChartContainer;
    public final android.widget.FrameLayout reportFormContent;
    /**
     * The root LinearLayout from slot 0. It is private and, in this class, read only by the
     * constructor.
     */
    private final android.widget.LinearLayout mboundView0;

    public ZzReportFormContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class this binding observes no fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // Returns 18 slots: the 17 mapped views plus the root at 0. A view in the layout with a
        // different type than its field's cast fails below with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.reportFormSelectKey = (android.widget.TextView) bindings[1];
        this.reportFormSelectValue = (android.widget.TextView) bindings[2];
        this.tabFilter = (android.widget.LinearLayout) bindings[3];
        this.tabFilterLeft = (android.widget.LinearLayout) bindings[4];
        this.tabFilterLeftTv = (android.widget.TextView) bindings[5];
        this.tabFilterLeftLable = (android.widget.ImageView) bindings[6];
        this.tabFilterRight = (android.widget.LinearLayout) bindings[7];
        this.tabFilterRightTv = (android.widget.TextView) bindings[8];
        this.tabFilterRightLable = (android.widget.ImageView) bindings[9];
        this.singleEffectTabHeader = (android.widget.LinearLayout) bindings[10];
        this.singleHeaderLeft = (android.widget.TextView) bindings[11];
        this.singleHeaderRight = (android.widget.TextView) bindings[12];
        this.reportTipsLeft = (android.widget.TextView) bindings[13];
        this.reportRightTip = (android.widget.LinearLayout) bindings[14];
        this.reportTipsRight = (android.widget.TextView) bindings[15];
        this.reportChartContainer = (android.widget.FrameLayout) bindings[16];
        this.reportFormContent = (android.widget.FrameLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked before this binding is tied to the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the view can be traced back to it.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass, which finds nothing to bind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks for a rebind. executeBindings later
     * resets the bit to 0.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the scheduled executeBindings runs, since only those two write
     * mDirtyFlags after construction.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist: every id is refused with false and the argument is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses DataBindingUtil's default component. See the four-argument form.
     */
    @NonNull
    public static ZzReportFormContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil finds this class from the layout's tag. With attachToRoot true the view is
     * added to root; otherwise root only supplies layout params.
     */
    @NonNull
    public static ZzReportFormContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzReportFormContentBinding)androidx.databinding.DataBindingUtil.<ZzReportFormContentBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_report_form_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzReportFormContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container's layout params apply, then checks the tag and
     * binds through bind.
     */
    @NonNull
    public static ZzReportFormContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_report_form_content, null, false), bindingComponent);
    }
    @NonNull
    public static ZzReportFormContentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzReportFormContentBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from zz_report_form_content is refused with a RuntimeException
        // naming the tag it carries.
        if (!"layout/zz_report_form_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzReportFormContentBinding(bindingComponent, view);
    }
}
