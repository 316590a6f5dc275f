/*
 * Implements the onebp-layout binding. The layout has no includes, so all 17 slots are plain
 * views: slot 0 is the root, slot 1 the card RelativeLayout, slots 2 to 5 the balance and coupon
 * views, and slots 6 to 16 the cells. mDirtyFlags has two bits: 0x1 for balanceCardShow and 0x2
 * for a full invalidation. executeBindings sets the card's visibility when either bit is set. No
 * fields are observed, so onFieldChange always returns false and hasPendingBindings checks only
 * this binding's own bits.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;

public class FragmentMeChildOnebpBindingImpl extends FragmentMeChildOnebpBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags. The card's children are reached through ids
        // instead.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the casts in the three-argument constructor.
        sViewsWithIds.put(R.ViewIds.ll_all_balance, 2);
        sViewsWithIds.put(R.ViewIds.tv_all_balance, 3);
        sViewsWithIds.put(R.ViewIds.ll_coupon, 4);
        sViewsWithIds.put(R.ViewIds.tv_coupon, 5);
        sViewsWithIds.put(R.ViewIds.cell_account_charge, 6);
        sViewsWithIds.put(R.ViewIds.cell_account_detail, 7);
        sViewsWithIds.put(R.ViewIds.cell_account_manage, 8);
        sViewsWithIds.put(R.ViewIds.cell_message, 9);
        sViewsWithIds.put(R.ViewIds.cell_feedback, 10);
        sViewsWithIds.put(R.ViewIds.cell_customer_service, 11);
        sViewsWithIds.put(R.ViewIds.cell_wangtang, 12);
        sViewsWithIds.put(R.ViewIds.cell_about, 13);
        sViewsWithIds.put(R.ViewIds.cell_setting, 14);
        sViewsWithIds.put(R.ViewIds.cell_debug, 15);
        sViewsWithIds.put(R.ViewIds.cell_channel, 16);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentMeChildOnebpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root, the card and the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentMeChildOnebpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments follow the parent's
        // parameter order; for example, cellAbout comes from slot 13.
        super(bindingComponent, root, 0
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[13]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[6]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[7]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[8]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[16]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[11]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[15]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[10]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[9]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[14]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The card is the only view besides the root that carries a binding expression, so its
        // layout tag is cleared here.
        this.icBalanceCard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which falls inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // With no included binding, only this binding's own bits can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is balanceCardShow. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setBalanceCardShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBalanceCardShow(@Nullable Boolean BalanceCardShow) {
        // The value is stored before the 0x1 bit is raised, so the pass that sees the bit reads
        // the new value.
        this.mBalanceCardShow = BalanceCardShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules a pass instead of running it, so repeated calls lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count is 0 and no field is ever observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits raised while the pass runs survive for the next pass because the copy is taken
            // under the lock.
            mDirtyFlags = 0;
        }
        java.lang.Boolean balanceCardShow = mBalanceCardShow;
        int balanceCardShowViewVISIBLEViewGONE = 0;

        // 0x3 is 0x1 or 0x2: either a new flag value or a full invalidation recomputes the
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {
                // read balanceCardShow
                boolean balanceCardShow_ = androidx.databinding.ViewDataBinding.safeUnbox(balanceCardShow);
                if ((dirtyFlags & 0x3L) != 0) {
                    // record which branch of balanceCardShow was taken
                    if (balanceCardShow_) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read balanceCardShow ? View.VISIBLE : View.GONE
                balanceCardShowViewVISIBLEViewGONE = ((balanceCardShow_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is set straight on the RelativeLayout; there is no nested binding to run
            // afterwards.
            this.icBalanceCard.setVisibility(balanceCardShowViewVISIBLEViewGONE);
        }
    }

    /* flag mapping
        0x1L: balanceCardShow
        0x2L: invalidate all
    */
}
