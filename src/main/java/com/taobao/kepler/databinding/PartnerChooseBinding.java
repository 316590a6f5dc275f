/*
 * Binds one layout in a single concrete class with no separate abstract parent. The constructor
 * runs mapBindings itself into a 5-slot array: slot 0 is the LinearLayout root, slots 1 to 4 are
 * the mapped views, and each cast view is stored in a final field. There are no variables or
 * expressions, so a binding pass only resets the dirty flag. inflate and bind hand off to
 * DataBindingUtil.
 */
package com.taobao.kepler.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of partner_choose_page.xml: the skip and confirm buttons and the two option grids.
 */
public class PartnerChooseBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values are slots in the array mapBindings returns; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.partner_skip, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.grid_layout1, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.grid_layout2, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.confirm_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView partnerSkip;
    @NonNull
    public final android.widget.GridLayout gridLayout1;
    @NonNull
    public final android.widget.GridLayout gridLayout2;
    @NonNull
    public final android.widget.TextView confirmBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartnerChooseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered, so no field listeners are set up.
        super(bindingComponent, root, 0);
        // The mDirtyFlags initializer has already run, since it executes right after super
        // returns. The count 5 is the root slot plus four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.partnerSkip = (android.widget.TextView) bindings[1];
        this.gridLayout1 = (android.widget.GridLayout) bindings[2];
        this.gridLayout2 = (android.widget.GridLayout) bindings[3];
        this.confirmBtn = (android.widget.TextView) bindings[4];
        // mboundView0 is private, so callers reach the root through getRoot instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag; setRootTag then records this binding on the root so bind
        // can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones flag with 1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access shares this binding's monitor, so a clear from executeBindings cannot
        // interleave with it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id: no variable is accepted and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static PartnerChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding built for its root, typed by
        // the type argument.
        return androidx.databinding.DataBindingUtil.<PartnerChooseBinding>inflate(inflater, com.taobao.kepler.R.layout.partner_choose_page, root, attachToRoot);
    }

    @NonNull
    public static PartnerChooseBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout, found through the
        // view's tag.
        return androidx.databinding.DataBindingUtil.<PartnerChooseBinding>bind(view);
    }
}
