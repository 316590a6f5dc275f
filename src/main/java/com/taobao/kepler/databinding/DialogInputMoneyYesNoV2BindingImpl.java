/*
 * Binds the money-input yes/no dialog layout to typed view references, with no data variables and
 * no observed fields. The two-argument constructor has mapBindings walk the root view and fill an
 * eight-slot array: slot 0 holds the root and slots 1 to 7 are filled from sViewsWithIds. The
 * three-argument constructor then casts those slots into the parent's fields. A dirty-flag word,
 * read and written while synchronized on the instance, records whether a rebind is pending, and
 * executeBindings only clears it because nothing is copied into the views.
 */
package com.taobao.kepler.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;

public class DialogInputMoneyYesNoV2BindingImpl extends DialogInputMoneyYesNoV2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, so et_money lands in slot 2 and is later
        // cast to EditText.
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_title, 1);
        sViewsWithIds.put(R.ViewIds.et_money, 2);
        sViewsWithIds.put(R.ViewIds.iv_clear, 3);
        sViewsWithIds.put(R.ViewIds.tv_error_message, 4);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_no, 5);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_divider, 6);
        sViewsWithIds.put(R.ViewIds.dialog_yes_no_yes, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogInputMoneyYesNoV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 8 is the root's slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogInputMoneyYesNoV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order, so the
        // divider from slot 6 is passed first; the 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call narrows
        // it to bit 1 and requests a rebind.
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
