/*
 * Concrete binding for activity_recharge. Two static tables tell mapBindings how to fill a 12-slot
 * array. Slot 0 is the root RelativeLayout, slots 1 and 2 are LinearLayouts that host the two
 * includes, slots 3 and 4 are the nested header and tips bindings, and slots 5 to 11 are the views
 * found by id. The constructor hands these slots to the superclass, links both nested bindings and
 * then calls invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on both nested bindings. onFieldChange turns a change in nested
 * binding 0 or 1 into dirty bit 0 or 1.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taobao.kepler.R;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 must match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The LinearLayout in slot 1 contains the include of view_recharge_header, and its binding
        // is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_recharge_header"},
            new int[] {3},
            new int[] {R.layout.view_recharge_header});
        // The LinearLayout in slot 2 contains the view_recharge_item_tips include, and its binding
        // is stored in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"view_recharge_item_tips"},
            new int[] {4},
            new int[] {R.layout.view_recharge_item_tips});
        // Views found by id fill slots 5 to 11. For example, rl_bottom goes to slot 5, which is
        // passed to the superclass as rlBottom.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.rl_bottom, 5);
        sViewsWithIds.put(R.ViewIds.btn_pay, 6);
        sViewsWithIds.put(R.ViewIds.tv_money, 7);
        sViewsWithIds.put(R.ViewIds.ctb_title, 8);
        sViewsWithIds.put(R.ViewIds.rv_product, 9);
        sViewsWithIds.put(R.ViewIds.rv_money, 10);
        sViewsWithIds.put(R.ViewIds.tv_pay_name, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout linearLayoutOne;
    @NonNull
    public final android.widget.LinearLayout linearLayoutTwo;

    public ActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match the cases 0 and 1 in onFieldChange. Each slot is cast to its
        // field's type, so bindings[0] becomes rlRoot and bindings[3] becomes viewIncludeHeader.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (com.taobao.kepler.databinding.ViewRechargeItemTipsBinding) bindings[4]
            , (com.taobao.kepler2.common.view.toolbar.CommonToolbar) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.taobao.kepler.databinding.ViewRechargeHeaderBinding) bindings[3]
            );
        // Registers this binding as the container of the nested binding, so the nested binding's
        // rebinds are handled through this one.
        setContainedBinding(this.containerAccountSwitchTips);
        this.linearLayoutOne = (android.widget.LinearLayout) bindings[1];
        this.linearLayoutOne.setTag(null);
        this.linearLayoutTwo = (android.widget.LinearLayout) bindings[2];
        this.linearLayoutTwo.setTag(null);
        this.rlRoot.setTag(null);
        setContainedBinding(this.viewIncludeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full rebind, and assigning it also drops bits 0 and 1.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated as well, so their views are rebound on the same
        // pass.
        viewIncludeHeader.invalidateAll();
        containerAccountSwitchTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts as pending here.
        if (viewIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (containerAccountSwitchTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which nested binding reported a change: 0 is the tips binding
        // and 1 is the header binding. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerAccountSwitchTips((com.taobao.kepler.databinding.ViewRechargeItemTipsBinding) object, fieldId);
            case 1 :
                return onChangeViewIncludeHeader((com.taobao.kepler.databinding.ViewRechargeHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContainerAccountSwitchTips(com.taobao.kepler.databinding.ViewRechargeItemTipsBinding ContainerAccountSwitchTips, int fieldId) {
        // fieldId 0 means the whole object changed. This ORs in bit 0, so flags of 0x2 become 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewIncludeHeader(com.taobao.kepler.databinding.ViewRechargeHeaderBinding ViewIncludeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Both nested bindings get the same owner, so anything they observe follows the same
        // lifecycle.
        viewIncludeHeader.setLifecycleOwner(owner);
        containerAccountSwitchTips.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested passes, so a change during those passes sets
            // a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the header binding's pending bindings first and then the tips binding's.
        executeBindingsOn(viewIncludeHeader);
        executeBindingsOn(containerAccountSwitchTips);
    }
    // dirty flag, bit 0: containerAccountSwitchTips changed, bit 1: viewIncludeHeader changed, bit 2: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
