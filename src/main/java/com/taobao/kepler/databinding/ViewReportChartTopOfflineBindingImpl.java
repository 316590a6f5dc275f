/*
 * Binds the view_report_chart_top_offline layout: a root LinearLayout, two check boxes, two option
 * rows, a title and two included legend bindings. The two-argument constructor has mapBindings
 * find every view by slot number and passes that array to the three-argument constructor. That
 * constructor fills the base-class fields, adopts both legends as contained bindings and marks
 * everything dirty. Each later pass only clears mDirtyFlags and forwards invalidation, pending
 * checks, the lifecycle owner and execution to both legends.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Binding of the view_report_chart_top_offline layout. It declares no variables, so a binding pass only clears the dirty
 * flag and runs the included bindings.
 */
public class ViewReportChartTopOfflineBindingImpl extends ViewReportChartTopOfflineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 are the legend includes, and 3 to 7 are the views
        // with ids; the size must match the 8 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both legend layouts sit directly under slot 0, the root, and fill slots 1 and 2.
        sIncludes.setIncludes(0,
            new String[] {"view_report_chart_top_legend", "view_report_chart_top_legend"},
            new int[] {1, 2},
            new int[] {R.layout.view_report_chart_top_legend, R.layout.view_report_chart_top_legend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box1, 3);
        sViewsWithIds.put(R.id.check_box2, 4);
        sViewsWithIds.put(R.id.ll_option1, 5);
        sViewsWithIds.put(R.id.ll_option2, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewReportChartTopOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ViewReportChartTopOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 2 matches the two included bindings; each cast relies on the
        // slot numbers set in the static block, so changing one side alone fails with
        // ClassCastException.
        super(bindingComponent, root, 2
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.taobao.kepler.databinding.ViewReportChartTopLegendBinding) bindings[1]
                , (com.taobao.kepler.databinding.ViewReportChartTopLegendBinding) bindings[2]);
        // Registers each legend as a contained binding, so it is tied to this binding as its
        // parent.
        setContainedBinding(this.viewIncludeLegend1);
        setContainedBinding(this.viewIncludeLegend2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view returns it.
        setRootTag(root);
        // Sets the flag to 0x1, so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The legends are invalidated as well, so one rebind refreshes all three bindings.
        viewIncludeLegend1.invalidateAll();
        viewIncludeLegend2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either legend counts as pending here.
        if (viewIncludeLegend1.hasPendingBindings()) {
            return true;
        }
        if (viewIncludeLegend2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewIncludeLegend1.setLifecycleOwner(lifecycleOwner);
        viewIncludeLegend2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the legends run, so an invalidateAll
            // during the pass sets it again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewIncludeLegend1);
        executeBindingsOn(viewIncludeLegend2);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
