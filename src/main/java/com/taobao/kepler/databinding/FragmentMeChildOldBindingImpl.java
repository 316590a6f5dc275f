/*
 * Implements the old-layout binding. The constructor maps the inflated tree into an 11-slot array:
 * slot 0 is the root LinearLayout, slot 1 the included balance card binding, and slots 2 to 10 the
 * cells. It then passes those slots to the parent and schedules a first pass. mDirtyFlags uses 0x1
 * for a change in the card, 0x2 for balanceCardShow and 0x4 for a full invalidation.
 * executeBindings takes and clears these bits, sets the card root's visibility when 0x2 or 0x4 is
 * set, and then runs the card's own pending bindings.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;

public class FragmentMeChildOldBindingImpl extends FragmentMeChildOldBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 here matches the slot count given to mapBindings. The include at root index 0
        // places the me_balance_card binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"me_balance_card"},
            new int[] {1},
            new int[] {R.layout.me_balance_card});
        // Maps each view id to its slot. These numbers must agree with the casts in the
        // three-argument constructor, or views land in the wrong fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.cell_account, 2);
        sViewsWithIds.put(R.ViewIds.cell_message, 3);
        sViewsWithIds.put(R.ViewIds.cell_feedback, 4);
        sViewsWithIds.put(R.ViewIds.cell_customer_service, 5);
        sViewsWithIds.put(R.ViewIds.cell_wangtang, 6);
        sViewsWithIds.put(R.ViewIds.cell_about, 7);
        sViewsWithIds.put(R.ViewIds.cell_setting, 8);
        sViewsWithIds.put(R.ViewIds.cell_debug, 9);
        sViewsWithIds.put(R.ViewIds.cell_channel, 10);
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll call replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentMeChildOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array using the include and id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentMeChildOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included card is observed as local field 0 (see
        // onFieldChange). Arguments follow the parent's parameter order, not slot order; for
        // example, cellAbout comes from slot 7.
        super(bindingComponent, root, 1
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[7]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[2]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[10]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[5]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[9]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[4]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[3]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[8]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[6]
            , (com.taobao.kepler.databinding.MeBalanceCardBinding) bindings[1]
            );
        // Makes this binding the container of the included card binding.
        setContainedBinding(this.icBalanceCard);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces any pending bits with 0x4. executeBindings
                // treats that like a balanceCardShow change because it tests the mask 0x6.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included card too, so the next pass rebinds its views as well.
        icBalanceCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending only inside the card also counts as pending here.
        if (icBalanceCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is balanceCardShow, the same id the setter notifies. Any other id leaves state
        // untouched and returns false.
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
        // The value is stored before the dirty bit is raised, so a pass that sees 0x2 also reads
        // the new value.
        this.mBalanceCardShow = BalanceCardShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now, so several quick setter calls lead
        // to one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included card the same lifecycle owner as this binding.
        icBalanceCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcBalanceCard((com.taobao.kepler.databinding.MeBalanceCardBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIcBalanceCard(com.taobao.kepler.databinding.MeBalanceCardBinding icBalanceCard, int fieldId) {
        // Only field id 0 marks the card dirty and returns true. Any other id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set during the pass are kept for the
            // next pass, not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean balanceCardShow = mBalanceCardShow;
        int balanceCardShowViewVISIBLEViewGONE = 0;

        // 0x6 is 0x2 or 0x4, so visibility is recomputed only when the flag changed or everything
        // was invalidated. A card-only change (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {
                // read balanceCardShow
                boolean balanceCardShow_ = androidx.databinding.ViewDataBinding.safeUnbox(balanceCardShow);
                if ((dirtyFlags & 0x6L) != 0) {
                    // record which branch of balanceCardShow was taken
                    if (balanceCardShow_) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read balanceCardShow ? View.VISIBLE : View.GONE
                balanceCardShowViewVISIBLEViewGONE = ((balanceCardShow_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // icBalanceCard is a binding, not a view, so visibility is set on its root.
            this.icBalanceCard.getRoot().setVisibility(balanceCardShowViewVISIBLEViewGONE);
        }
        // Runs on every pass, even when none of this binding's bits were set, so the card's own
        // changes are applied here.
        executeBindingsOn(icBalanceCard);
    }

    /* flag mapping
        0x1L: icBalanceCard
        0x2L: balanceCardShow
        0x4L: invalidate all
    */
}
