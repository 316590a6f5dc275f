/*
 * Binds the zz_adzone_hm_effect layout, a title TextView, a content container and two
 * FrameLayouts, to a single AdzoneHmDTO variable. Setting the DTO through setDataDTO or
 * setVariable stores it and schedules a rebind, and executeBindings then writes the DTO's
 * adzoneName into the title. The content container and the two frames receive nothing from this
 * class; they are exposed as public fields for other code to fill.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzAdzoneHmEffectBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four ids take slots 1 to 4 behind the root in slot 0, which is why the constructor asks
        // mapBindings for 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.effect_title, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.report_chart_container, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.container, 4);
    }
    // views
    public final android.widget.TextView effectTitle;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    /**
     * Only exposed; nothing in this class puts content into either frame or the content container.
     */
    public final android.widget.FrameLayout reportChartContainer;
    public final android.widget.FrameLayout container;
    private final android.widget.LinearLayout mboundView0;

    public ZzAdzoneHmEffectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must equal the root plus the four mapped ids, and each slot's view type must
        // match the cast below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.effectTitle = (android.widget.TextView) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.reportChartContainer = (android.widget.FrameLayout) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag means bind rejects this root if it is passed in again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass, which writes the title from a
        // still-null DTO and so shows it empty until setDataDTO is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO mDataDTO;

    public boolean setVariable(int variableId, Object variable) {
        if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
            // Any other object type passed under the dataDTO id throws ClassCastException at this
            // cast.
            setDataDTO((com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO) variable);
            return true;
        }
        return false;
    }

    public void setDataDTO(@Nullable com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO dataDTO) {
        this.mDataDTO = dataDTO;
        synchronized(this) {
            // One bit covers the only variable, so setting the DTO and calling invalidateAll mark
            // the binding dirty in the same way.
            mDirtyFlags |= 0x1L;
        }
        // Lets property listeners registered on this binding learn that dataDTO changed before the
        // views are redrawn.
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }

    @Nullable
    public com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO getDataDTO() {
        return mDataDTO;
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
        com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO dataDTO = mDataDTO;
        // A null DTO writes null text, clearing the title rather than leaving the previous name;
        // the adapter skips the write when the text is already equal, so repeated passes with the
        // same name do not reset the view.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectTitle, dataDTO == null ? null : dataDTO.adzoneName);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzAdzoneHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzAdzoneHmEffectBinding)androidx.databinding.DataBindingUtil.<ZzAdzoneHmEffectBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_adzone_hm_effect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzAdzoneHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller has to add the returned view to a container.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_adzone_hm_effect, null, false), bindingComponent);
    }
    @NonNull
    public static ZzAdzoneHmEffectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneHmEffectBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The tag check accepts only this layout's unbound root; anything else throws before a
        // binding is created.
        if (!"layout/zz_adzone_hm_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzAdzoneHmEffectBinding(bindingComponent, view);
    }
}
