/*
 * Binds one row of a lucky-money list: a name, a balance and a validity time for an
 * MZZAccountLuckyMoneyDTO, with the time text produced by a MoneyListAdapter. Two variables feed
 * it, set through setAdapter and setDataDTO or through setVariable by id; each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings clears the flags and, if
 * any bit is set, reads both current variables and writes all three TextViews, so the order the
 * two setters are called in does not matter.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzLuckyMoneyCellBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 for the three text views; slot 0 is the root.
        sViewsWithIds.put(com.taobao.kepler.R.id.lucky_money_name, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.lucky_money_cell_balance, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.lucky_money_time, 3);
    }
    // views
    public final android.widget.TextView luckyMoneyCellBalance;
    public final android.widget.TextView luckyMoneyName;
    public final android.widget.TextView luckyMoneyTime;
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.taobao.kepler.zuanzhan.ui.adapter.MoneyListAdapter mAdapter;
    @Nullable
    private com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO mDataDTO;

    public ZzLuckyMoneyCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root and the three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.luckyMoneyCellBalance = (android.widget.TextView) bindings[2];
        this.luckyMoneyName = (android.widget.TextView) bindings[1];
        this.luckyMoneyTime = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag, so this root cannot be passed to bind again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidate; 0x1 and 0x2 belong to the two setters, all
                // within the 0x7 mask.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Dispatches by id to the matching setter; an unknown id leaves both variables
            // unchanged and returns false.
            if (com.taobao.kepler.zuanzhan.DataTypeIds.adapter == variableId) {
                setAdapter((com.taobao.kepler.zuanzhan.ui.adapter.MoneyListAdapter) variable);
            }
            else if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
                setDataDTO((com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 records an adapter change; the adapter is only used when the next rebind computes
     * the time text.
     */
    public void setAdapter(@Nullable com.taobao.kepler.zuanzhan.ui.adapter.MoneyListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.adapter);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.zuanzhan.ui.adapter.MoneyListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Bit 0x2 records a data change; passing null clears all three texts on the next rebind.
     */
    public void setDataDTO(@Nullable com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO DataDTO) {
        this.mDataDTO = DataDTO;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO getDataDTO() {
        return mDataDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed together under the lock, so a setter arriving later
            // raises a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String name = null;
        java.lang.String balance = null;
        java.lang.String time = null;
        // Both variables are read after the flags are cleared, so a rebind always uses the latest
        // pair no matter which bit fired.
        com.taobao.kepler.zuanzhan.ui.adapter.MoneyListAdapter adapter = mAdapter;
        com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO dataDTO = mDataDTO;

        // Any of the three bits rewrites all three views; e.g. flags 0x1 after only setAdapter
        // still recomputes name and balance from the current dataDTO.
        if ((dirtyFlags & 0x7L) != 0) {
                if (dataDTO != null) {
                    name = dataDTO.name;
                    balance = dataDTO.balance;
                    // the validity line comes from the adapter once both dates are known
                    if (adapter != null && dataDTO.beginTime != null && dataDTO.endTime != null) {
                        // Example: with a DTO holding both times but no adapter set yet, time
                        // stays null and the time view is empty until setAdapter triggers another
                        // rebind.
                        time = adapter.getRedPackedTime(dataDTO.beginTime, dataDTO.endTime);
                    }
                }
            // Null values, as when dataDTO is null, clear the corresponding text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luckyMoneyName, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luckyMoneyCellBalance, balance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luckyMoneyTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzLuckyMoneyCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzLuckyMoneyCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzLuckyMoneyCellBinding)androidx.databinding.DataBindingUtil.<ZzLuckyMoneyCellBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_lucky_money_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzLuckyMoneyCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzLuckyMoneyCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_lucky_money_cell, null, false), bindingComponent);
    }
    @NonNull
    public static ZzLuckyMoneyCellBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzLuckyMoneyCellBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from the lucky-money cell layout, not yet bound, carries this tag.
        if (!"layout/zz_lucky_money_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzLuckyMoneyCellBinding(bindingComponent, view);
    }
}
