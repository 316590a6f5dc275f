/*
 * Binds one profit row: five text views are filled from a record object, and the date and time are
 * formatted by the adapter. setAdapter and setDataDTO each store their value, set their own dirty
 * bit and request a rebind. A later executeBindings pass snapshots the flags and both fields, then
 * writes all five texts together. setVariable lets generic code supply either value by its ID.
 * Instances come from inflate or bind, and bind checks the root's layout tag first.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzProfitCellBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five text views take slots 1 to 5, and slot 0 is the root. The constructor reads
        // each view back by the same number.
        sViewsWithIds.put(com.taobao.kepler.R.id.profit_type, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.profit_amount, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.profit_balance, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.profit_date, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.profit_time, 5);
    }
    // views
    public final android.widget.TextView profitType;
    public final android.widget.TextView profitAmount;
    public final android.widget.TextView profitBalance;
    public final android.widget.TextView profitDate;
    public final android.widget.TextView profitTime;
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter mAdapter;
    @Nullable
    private com.taobao.kepler.network.model.LuckMoneyRecordDTO mDataDTO;

    public ZzProfitCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 6 is the root plus the five IDs above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.profitType = (android.widget.TextView) bindings[1];
        this.profitAmount = (android.widget.TextView) bindings[2];
        this.profitBalance = (android.widget.TextView) bindings[3];
        this.profitDate = (android.widget.TextView) bindings[4];
        this.profitTime = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the adapter bit 0x1 and the record bit 0x2. A full invalidate is
                // therefore caught by the 0x7 mask without marking either variable as changed.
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
        // variableSet starts true and is reset only by the else branch, so true means one of the
        // two setters ran.
        boolean variableSet = true;
            // Only the adapter and dataDTO IDs are applied, and any other ID returns false. A
            // value of the wrong type for a matching ID fails at the cast with a
            // ClassCastException.
            if (com.taobao.kepler.zuanzhan.DataTypeIds.adapter == variableId) {
                setAdapter((com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter) variable);
            }
            else if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
                setDataDTO((com.taobao.kepler.network.model.LuckMoneyRecordDTO) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAdapter(@Nullable com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter Adapter) {
        // The field is written before its flag is set, so whichever pass picks up the flag reads
        // the new value.
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 means the adapter changed. Its date and time formatting only matters if a
            // record with createTime is also set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.adapter);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter getAdapter() {
        return mAdapter;
    }

    public void setDataDTO(@Nullable com.taobao.kepler.network.model.LuckMoneyRecordDTO DataDTO) {
        this.mDataDTO = DataDTO;
        synchronized(this) {
            // Bit 0x2 means the record changed. Together with 0x1 and 0x4, it makes up the 0x7
            // mask tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.network.model.LuckMoneyRecordDTO getDataDTO() {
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
            // The flags are read and cleared under one lock. A setter that runs during this pass
            // sets a fresh bit and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String type = null;
        java.lang.String amount = null;
        java.lang.String balance = null;
        java.lang.String date = null;
        java.lang.String time = null;
        // Local copies keep every read in this pass on the same adapter and record, even if a
        // setter replaces a field midway.
        com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter adapter = mAdapter;
        com.taobao.kepler.network.model.LuckMoneyRecordDTO dataDTO = mDataDTO;

        // Any of the three bits causes all five views to be rewritten. For example, after only
        // setDataDTO the flags are 0x2, 0x2 & 0x7 is 2, and the adapter-formatted date and time
        // are also recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no record, all five texts stay null and are still passed to setText.
                if (dataDTO != null) {
                    type = dataDTO.exchangeType;
                    amount = dataDTO.accountPrice;
                    balance = dataDTO.balance;
                    // Date and time need both the adapter, which formats them, and a createTime.
                    // If either is missing, those two views get null while type, amount and
                    // balance still come from the record.
                    if (adapter != null && dataDTO.createTime != null) {
                        date = adapter.formatProfitDate(dataDTO.createTime);
                        time = adapter.formatProfitTime(dataDTO.createTime);
                    }
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profitType, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profitAmount, amount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profitBalance, balance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profitDate, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profitTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzProfitCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzProfitCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzProfitCellBinding)androidx.databinding.DataBindingUtil.<ZzProfitCellBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_profit_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzProfitCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzProfitCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and without attaching, then passed through bind,
        // which checks its tag.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_profit_cell, null, false), bindingComponent);
    }
    @NonNull
    public static ZzProfitCellBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzProfitCellBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs, including one whose tag an earlier bind has cleared, throws a
        // RuntimeException naming the tag found.
        if (!"layout/zz_profit_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzProfitCellBinding(bindingComponent, view);
    }
}
