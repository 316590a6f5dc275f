/*
 * Binds the fragment_me_v2 layout: loginShow decides whether the included bottom login view is
 * shown, and two included layouts (header and bottom login) are managed as child bindings. The
 * constructor maps the view tree into seven slots, registers the included bindings as children and
 * calls invalidateAll. Setters and child changes OR bits into mDirtyFlags under the object lock,
 * and executeBindings snapshots and clears those bits, applies the visibility and then runs both
 * children's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each act on
 * this binding and on both included bindings.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taobao.kepler.R;

public class FragmentMeV2BindingImpl extends FragmentMeV2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the count passed to mapBindings: 0 and 1 are the root
        // RelativeLayout and the inner LinearLayout, 2 and 3 the included bindings, and 4 to 6 the
        // views found by id. The first argument of each setIncludes call is the slot of the parent
        // view that holds that include.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"homefragment_login_view"},
            new int[] {3},
            new int[] {R.layout.homefragment_login_view});
        sIncludes.setIncludes(1, 
            new String[] {"view_me_header"},
            new int[] {2},
            new int[] {R.layout.view_me_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.scroll, 4);
        sViewsWithIds.put(R.ViewIds.fl_me_container, 5);
        sViewsWithIds.put(R.ViewIds.tv_cur_version, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public FragmentMeV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentMeV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings, which onFieldChange tells
        // apart as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.taobao.kepler.databinding.HomefragmentLoginViewBinding) bindings[3]
            , (com.taobao.kepler.databinding.ViewMeHeaderBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each include as a contained binding lets its rebind requests go through this
        // binding.
        setContainedBinding(this.viewIncludeBottomLogin);
        setContainedBinding(this.viewIncludeHeader);
        setRootTag(root);
        // Leaves flag 0x8 set, so the first executeBindings computes the login view's visibility
        // even if setLoginShow is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x8 alone already falls inside the 0xc mask
                // that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        // Included bindings are invalidated too, so the next pass refreshes the whole tree.
        viewIncludeHeader.invalidateAll();
        viewIncludeBottomLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; pending work in either included binding also counts, since
        // executeBindings runs theirs too.
        if (viewIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (viewIncludeBottomLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of loginShow
        if (2 == variableId) {
            setLoginShow((Boolean) variable);
        }
        else {
            // Any other id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginShow(@Nullable Boolean LoginShow) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // value; notifyPropertyChanged(2) then informs observers of the bindable property.
        this.mLoginShow = LoginShow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewIncludeHeader.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so any lifecycle-aware data inside them follows this
        // binding's owner.
        viewIncludeBottomLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewIncludeBottomLogin((com.taobao.kepler.databinding.HomefragmentLoginViewBinding) object, fieldId);
            case 1 :
                return onChangeViewIncludeHeader((com.taobao.kepler.databinding.ViewMeHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is recorded, as bit 0x1. Any other field id returns false and leaves the
     * flags alone.
     */
    public final boolean onChangeViewIncludeBottomLogin(HomefragmentLoginViewBinding ViewIncludeBottomLogin, int fieldId) {
        // 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewIncludeHeader(ViewMeHeaderBinding ViewIncludeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // land in a fresh set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loginShow = mLoginShow;
        int viewIncludeBottomLoginVISIBILITYVISIBLEViewGONE = 0;
        boolean booleanUnboxLoginShow = false;

        // 0xc is the loginShow bit (0x4) or the full-invalidation bit (0x8). For example, after
        // invalidateAll the flags are 0x8, and 0x8 & 0xc = 0x8, so the branch runs.
        if ((dirtyFlags & 0xcL) != 0) {
            // read booleanUnboxLoginShow
            booleanUnboxLoginShow = safeUnbox(loginShow);
            if((dirtyFlags & 0xcL) != 0) {
                if(booleanUnboxLoginShow) {
                        // Records which branch was taken as bit 0x20 or 0x10 in the local copy
                        // only.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: setLoginShow(true) yields GONE and hides the bottom login view, while
                // false or null yields VISIBLE.
                if(booleanUnboxLoginShow) {
                    viewIncludeBottomLoginVISIBILITYVISIBLEViewGONE = android.view.View.GONE;
                }
                else {
                    viewIncludeBottomLoginVISIBILITYVISIBLEViewGONE = android.view.View.VISIBLE;
                }
        }
        // Same mask, so the view is touched only when the visibility was computed above; otherwise
        // it keeps its last value.
        if ((dirtyFlags & 0xcL) != 0) {

            this.viewIncludeBottomLogin.getRoot().setVisibility(viewIncludeBottomLoginVISIBILITYVISIBLEViewGONE);
        }
        // The included bindings are executed after this binding's own view update, header first.
        executeBindingsOn(viewIncludeHeader);
        executeBindingsOn(viewIncludeBottomLogin);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewIncludeBottomLogin
        flag 1 (0x2L): viewIncludeHeader
        flag 2 (0x4L): loginShow
        flag 3 (0x8L): null
        flag 4 (0x10L): loginShow false, VISIBLE
        flag 5 (0x20L): loginShow true, View.GONE
    flag mapping end*/
}
