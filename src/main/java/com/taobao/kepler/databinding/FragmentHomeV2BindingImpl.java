/*
 * Binds the home-fragment layout by resolving fourteen view slots, three of which hold included
 * child bindings, and switching which child layouts are visible from a nullable Boolean login
 * flag. Pending work lives in a dirty-flag long. Setters and child-change callbacks OR bits into
 * it, and executeBindings reads and zeroes it under the object lock, applies visibility, then runs
 * each child's own binding pass. invalidateAll also invalidates the three children, so a full
 * refresh reaches them too.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.refresh.NestedScrollingParent2LayoutImpl1;

import app.listener.ViewClickListener;

public class FragmentHomeV2BindingImpl extends FragmentHomeV2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the array length later passed to mapBindings; slots 2, 3 and 4 receive
        // child binding objects rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view at slot 0 (rlRoot) contains the login-prompt include, which lands in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"homefragment_login_view"},
            new int[] {4},
            new int[] { R.layout.homefragment_login_view});
        // The view at slot 1 (rlTop) contains both top-bar includes, slots 2 and 3, whose
        // visibility executeBindings sets opposite to each other.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_home_login_top", "fragment_home_not_login_top"},
            new int[] {2, 3},
            new int[] {R.layout.fragment_home_login_top,
                R.layout.fragment_home_not_login_top});
        // Views that carry no binding expression are located by id and placed in slots 5 to 13,
        // the indices the second constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.iv_home_title_bg, 5);
        sViewsWithIds.put(R.ViewIds.iv_home_back, 6);
        sViewsWithIds.put(R.ViewIds.nsp_container, 7);
        sViewsWithIds.put(R.ViewIds.view_top, 8);
        sViewsWithIds.put(R.ViewIds.view_status_bar, 9);
        sViewsWithIds.put(R.ViewIds.refreshLayout, 10);
        sViewsWithIds.put(R.ViewIds.refresh_header, 11);
        sViewsWithIds.put(R.ViewIds.nsv, 12);
        sViewsWithIds.put(R.ViewIds.ll_scroller_container, 13);
    }

    public FragmentHomeV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-element array; its indices must
        // agree with every cast in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentHomeV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: one observed slot per included child, matching
        // localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.taobao.kepler.databinding.HomefragmentLoginViewBinding) bindings[4]
            , (com.taobao.kepler.databinding.FragmentHomeLoginTopBinding) bindings[2]
            , (com.taobao.kepler.databinding.FragmentHomeNotLoginTopBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (NestedScrollingParent2LayoutImpl1) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Registering each include as a contained binding is what routes its changes back into
        // onFieldChange here.
        setContainedBinding(this.icLogin);
        setContainedBinding(this.icLoginTop);
        setContainedBinding(this.icNotLoginTop);
        // Clears the tags that mapBindings used to find these two views.
        this.rlRoot.setTag(null);
        this.rlTop.setTag(null);
        setRootTag(root);
        // Forces the first binding pass, so visibility is applied even if setLoginShow is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than OR-ing it; 0x20 lies inside mask 0x28, so the next pass
                // recomputes visibility, and with loginShow still null safeUnbox yields false and
                // the login prompt is shown.
                mDirtyFlags = 0x20L;
        }
        icLoginTop.invalidateAll();
        icNotLoginTop.invalidateAll();
        icLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the same lock the setters write under; each child is then
        // asked in turn, so any one pending child makes this true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icLoginTop.hasPendingBindings()) {
            return true;
        }
        if (icNotLoginTop.hasPendingBindings()) {
            return true;
        }
        if (icLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 and 3 are the generated ids of loginShow and onClick; any other id returns false so
        // the caller knows this layout does not declare it.
        if (2 == variableId) {
            setLoginShow((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setOnClick((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls inside mask 0x28, so the next executeBindings recomputes visibility;
     * requestRebind schedules that pass instead of running it immediately.
     */
    @Override
    public void setLoginShow(@Nullable java.lang.Boolean LoginShow) {
        this.mLoginShow = LoginShow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable ViewClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icLoginTop.setLifecycleOwner(lifecycleOwner);
        icNotLoginTop.setLifecycleOwner(lifecycleOwner);
        icLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each child slot owns one dirty bit: slot 0 is 0x1, slot 1 is 0x2 and slot 2 is 0x4. None
        // of these bits is in mask 0x28, so a child change alone does not touch visibility here.
        switch (localFieldId) {
            case 0 :
                return onChangeIcLoginTop((com.taobao.kepler.databinding.FragmentHomeLoginTopBinding) object, fieldId);
            case 1 :
                return onChangeIcLogin((com.taobao.kepler.databinding.HomefragmentLoginViewBinding) object, fieldId);
            case 2 :
                return onChangeIcNotLoginTop((com.taobao.kepler.databinding.FragmentHomeNotLoginTopBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIcLoginTop(com.taobao.kepler.databinding.FragmentHomeLoginTopBinding IcLoginTop, int fieldId) {
        // fieldId 0 means the child object as a whole changed; any other field id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIcLogin(com.taobao.kepler.databinding.HomefragmentLoginViewBinding IcLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIcNotLoginTop(com.taobao.kepler.databinding.FragmentHomeNotLoginTopBinding IcNotLoginTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so a value set just before the swap is the one applied.
        java.lang.Boolean loginShow = mLoginShow;
        int activeMode3 = 0;
        int activeMode1 = 0;
        if ((dirtyFlags & 0x28L) != 0) {

            boolean loginShowUnboxed = false;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(loginShow)
            loginShowUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loginShow);
            // Bits 0x40 to 0x200 record which branch was taken, but only in the local copy; they
            // are not written back to mDirtyFlags.
            if((dirtyFlags & 0x28L) != 0) {
                if(loginShowUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // logged in: show the logged-in top bar, hide the login prompt and the not-logged-in top bar
                if(loginShowUnboxed) {
                    activeMode3 = android.view.View.VISIBLE;
                    activeMode1 = android.view.View.GONE;
                }
                else {
                    // Example: loginShow null or false gives activeMode3 = GONE and activeMode1 =
                    // VISIBLE, so the login prompt and the not-logged-in top bar appear.
                    activeMode3 = android.view.View.GONE;
                    activeMode1 = android.view.View.VISIBLE;
                }
        }
        // Views are touched only after invalidateAll or setLoginShow, the two sources of bits in
        // 0x28.
        if ((dirtyFlags & 0x28L) != 0) {

            // icLogin and icNotLoginTop share activeMode1, so they are always shown or hidden
            // together and opposite to icLoginTop.
            this.icLogin.getRoot().setVisibility(activeMode1);
            this.icLoginTop.getRoot().setVisibility(activeMode3);
            this.icNotLoginTop.getRoot().setVisibility(activeMode1);
        }
        // Children bind after the parent has set their root visibility.
        executeBindingsOn(icLoginTop);
        executeBindingsOn(icNotLoginTop);
        executeBindingsOn(icLogin);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icLoginTop
        flag 1 (0x2L): icLogin
        flag 2 (0x4L): icNotLoginTop
        flag 3 (0x8L): loginShow
        flag 5 (0x20L): null
        flag 6 (0x40L): !loginShow
        flag 7 (0x80L): loginShow
        flag 8 (0x100L): !loginShow
        flag 9 (0x200L): loginShow
    flag mapping end*/
}
