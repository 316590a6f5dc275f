/*
 * Connects the message-setting yes/no dialog layout to the five view fields of its parent binding.
 * mapBindings fills a six-slot array from the root view, using sViewsWithIds to place each id, and
 * the second constructor casts the slots into the parent's fields. Dirty flags guarded by the
 * instance lock decide hasPendingBindings. Rebinding only resets them, since the class binds no
 * variables.
 */
package com.taobao.kepler.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;

public class DialogMessageSettingYesNoV2BindingImpl extends DialogMessageSettingYesNoV2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are assigned by id, and slot 0 is reserved for the root, which gives the
        // array size 6 used below.
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_title, 1);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_content, 2);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_yes, 3);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_divider, 4);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_no, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogMessageSettingYesNoV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogMessageSettingYesNoV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the parent's parameter order (content, divider, no, title, yes), so slot 2
        // is passed first and the title from slot 1 comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 1 and schedules a rebind that will only
        // clear them again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
