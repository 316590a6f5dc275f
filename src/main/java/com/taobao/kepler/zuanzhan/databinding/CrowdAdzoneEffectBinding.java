/*
 * Binds the layout zz_crowd_adzone_effect: the constructor maps the root and eleven views with ids
 * into fields, and the static inflate and bind methods are the ways to get an instance. It holds
 * an AdzoneHmDTO and a CrowdHmDTO variable, but the setters only store them and executeBindings
 * only clears the dirty flags, so no view is written from them here. The flags make
 * hasPendingBindings report true from construction until the first executeBindings.
 */
package com.taobao.kepler.zuanzhan.databinding;

import android.view.View;

import com.taobao.kepler.R;

public class CrowdAdzoneEffectBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root
     * layout, so the array needs 12 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.kpContainer, 2);
        sViewsWithIds.put(R.id.title_0, 3);
        sViewsWithIds.put(R.id.title_1, 4);
        sViewsWithIds.put(R.id.title_2, 5);
        sViewsWithIds.put(R.id.title_3, 6);
        sViewsWithIds.put(R.id.edit_btn, 7);
        sViewsWithIds.put(R.id.detail_top_price, 8);
        sViewsWithIds.put(R.id.edit_price_btn, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.report_chart_container, 11);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO adzoneDTO;
    private com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO crowdDTO;

    public final android.widget.FrameLayout container;
    public final android.widget.FrameLayout reportChartContainer;
    public final android.widget.TextView detailTopPrice;
    public final android.widget.LinearLayout editBtn;
    public final android.widget.ImageView editPriceBtn;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    public final android.widget.TextView title0;
    public final android.widget.TextView title1;
    public final android.widget.TextView title2;
    public final android.widget.TextView title3;
    public final com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar toolbar;
    // runtime
    private long mDirtyFlags = -1;

    public CrowdAdzoneEffectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that no observable fields are tracked, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree from root and fills a 12-slot array at the indices in
        // sViewsWithIds, with slot 0 holding the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[10];
        this.reportChartContainer = (android.widget.FrameLayout) bindings[11];
        this.detailTopPrice = (android.widget.TextView) bindings[8];
        this.editBtn = (android.widget.LinearLayout) bindings[7];
        this.editPriceBtn = (android.widget.ImageView) bindings[9];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once the root is mapped; setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.title0 = (android.widget.TextView) bindings[3];
        this.title1 = (android.widget.TextView) bindings[4];
        this.title2 = (android.widget.TextView) bindings[5];
        this.title3 = (android.widget.TextView) bindings[6];
        this.toolbar = (com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ids 3 and 4 are held; any other id returns false so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        // variable id 3: adzoneDTO
        if (3 == variableId) {
            // A value of the wrong type fails this cast with ClassCastException.
            setAdzoneDTO((com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO) variable);
        }
        // variable id 4: crowdDTO
        else if (4 == variableId) {
            setCrowdDTO((com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without setting dirty flags or requesting a rebind; setCrowdDTO below does
     * the same.
     */
    public void setAdzoneDTO(com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO adzoneDTO) {
        this.adzoneDTO = adzoneDTO;
    }
    public com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO getAdzoneDTO() {
        return adzoneDTO;
    }
    public void setCrowdDTO(com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO crowdDTO) {
        this.crowdDTO = crowdDTO;
    }
    public com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO getCrowdDTO() {
        return crowdDTO;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags makes hasPendingBindings return false; no views are updated.
            mDirtyFlags = 0;
        }
    }
    public static CrowdAdzoneEffectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; the other no-component
        // overloads do the same.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrowdAdzoneEffectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching it to root only
        // when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.<CrowdAdzoneEffectBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_crowd_adzone_effect, root, attachToRoot, bindingComponent);
    }
    public static CrowdAdzoneEffectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrowdAdzoneEffectBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_crowd_adzone_effect, null, false), bindingComponent);
    }
    public static CrowdAdzoneEffectBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrowdAdzoneEffectBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Data binding sets this tag on the root of the layout it processes; a view from any other
        // layout fails the check with a RuntimeException.
        if (!"layout/zz_crowd_adzone_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrowdAdzoneEffectBinding(bindingComponent, view);
    }
}
