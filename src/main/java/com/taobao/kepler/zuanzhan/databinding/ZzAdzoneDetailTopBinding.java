/*
 * Binds the zz_adzone_detail_top layout: four text views, two clickable LinearLayouts and an
 * edit-price image under a root LinearLayout. Its one variable, an AdzoneHmDTO set through
 * setDataDTO or setVariable with DataTypeIds.dataDTO, supplies the adzone name, the labelled
 * adgroup and campaign names and the price text. Setting it stores the object, raises the dirty
 * bit, notifies listeners and requests a rebind; executeBindings clears the bit and writes all
 * four texts in one pass. The buttons are only exposed as fields. Every inflate and bind path
 * reaches the constructor, which maps the views once.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzAdzoneDetailTopBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 in this order are the indexes the constructor casts from; each id must stay
        // paired with its slot.
        sViewsWithIds.put(com.taobao.kepler.R.id.detail_top_title, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.title_2, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.title_3, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.detail_top_price, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.edit_btn, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.edit_price_btn, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.effect_btn, 7);
    }
    // views
    public final android.widget.TextView detailTopTitle;
    public final android.widget.TextView title2;
    public final android.widget.TextView title3;
    public final android.widget.TextView detailTopPrice;
    public final android.widget.LinearLayout editBtn;
    public final android.widget.ImageView editPriceBtn;
    public final android.widget.LinearLayout effectBtn;
    private final android.widget.LinearLayout mboundView0;

    public ZzAdzoneDetailTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 and the seven id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.detailTopTitle = (android.widget.TextView) bindings[1];
        this.title2 = (android.widget.TextView) bindings[2];
        this.title3 = (android.widget.TextView) bindings[3];
        this.detailTopPrice = (android.widget.TextView) bindings[4];
        this.editBtn = (android.widget.LinearLayout) bindings[5];
        this.editPriceBtn = (android.widget.ImageView) bindings[6];
        this.effectBtn = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag makes a second bind on this view throw.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until setDataDTO is called that pass writes null into all four
        // text views.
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

    /**
     * Null until setDataDTO runs; a null value is stored and clears the four bound texts on the
     * next pass.
     */
    @Nullable
    private com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO mDataDTO;

    public boolean setVariable(int variableId, Object variable) {
        // This layout's variable uses the dataDTO id, not data; passing DataTypeIds.data here
        // returns false, and a value of another type under dataDTO fails the cast with
        // ClassCastException.
        if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
            setDataDTO((com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO) variable);
            return true;
        }
        return false;
    }

    /**
     * The field is assigned outside the lock; only the flag update is synchronized.
     */
    public void setDataDTO(@Nullable com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO dataDTO) {
        this.mDataDTO = dataDTO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind is requested, and the texts change only in the
        // later pass.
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
        // Cleared before the views are written, so a setDataDTO during the pass schedules one more
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO dataDTO = mDataDTO;
        // A null DTO gives null text, so the previous adzone's name is not left on screen.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTopTitle, dataDTO == null ? null : dataDTO.adzoneName);
        // The adgroup name follows a fixed label: for adgroupName "G" the text is the label
        // followed by "G"; with a non-null DTO but a null adgroupName, String.format writes the
        // word null after the label.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2, dataDTO == null ? null : String.format("单元: %s", dataDTO.adgroupName));
        // Built the same way as title2 with its own label, so a null campaignName also shows the
        // word null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title3, dataDTO == null ? null : String.format("计划: %s", dataDTO.campaignName));
        // matrixPrice is set as it is, with no label or formatting, so any unit or rounding must
        // already be in the value.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTopPrice, dataDTO == null ? null : dataDTO.matrixPrice);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzAdzoneDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which applies root and attachToRoot.
     */
    @NonNull
    public static ZzAdzoneDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzAdzoneDetailTopBinding)androidx.databinding.DataBindingUtil.<ZzAdzoneDetailTopBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_adzone_detail_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzAdzoneDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then checks the marker tag through bind.
     */
    @NonNull
    public static ZzAdzoneDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_adzone_detail_top, null, false), bindingComponent);
    }
    @NonNull
    public static ZzAdzoneDetailTopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzAdzoneDetailTopBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this marker is accepted; any other view raises a
        // RuntimeException that shows the tag found.
        if (!"layout/zz_adzone_detail_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzAdzoneDetailTopBinding(bindingComponent, view);
    }
}
