/*
 * Concrete binding for fragment_h5 that locates eight slots of views, including an included login
 * layout, and keeps the login view's visibility in step with loginShow. setLoginShow or
 * invalidateAll sets dirty bits, and requestRebind schedules executeBindings. That method reads
 * and clears the bits under the lock, then sets the included root's visibility when loginShow or a
 * full invalidation is pending. Each pass ends by flushing the included binding, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to it as well.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class FragmentH5BindingImpl extends FragmentH5Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots in all. The include sits inside slot 1, the inner RelativeLayout, and its
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"homefragment_login_view"},
            new int[] {2},
            new int[] {com.taobao.kepler.R.layout.homefragment_login_view});
        sViewsWithIds = new SparseIntArray();
        // The id-bearing views take slots 3 to 7, after the root (0), the inner layout (1) and the
        // include (2).
        sViewsWithIds.put(R.id.h5_content_root, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.h5_wv_container, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.full_video, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    public FragmentH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the included binding, which is the case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (com.taobao.kepler.ui.view.toolbar.H5Toolbar) bindings[4]
            , (com.taobao.kepler.databinding.HomefragmentLoginViewBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as contained in this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.viewIncludeBottomLogin);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask tested in executeBindings, so a full invalidation
                // recomputes the login view's visibility even if setLoginShow was never called.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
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
        // Work left in the included binding also counts as pending here.
        if (viewIncludeBottomLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is loginShow; any other id returns false, telling the caller this layout
        // has no such variable.
        if (2 == variableId) {
            setLoginShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginShow(@Nullable Boolean LoginShow) {
        this.mLoginShow = LoginShow;
        synchronized(this) {
            // 0x2 marks loginShow as changed; executeBindings picks it up through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Only schedules a rebind; the views change on the next executeBindings pass, not here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle owner.
        viewIncludeBottomLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewIncludeBottomLogin((com.taobao.kepler.databinding.HomefragmentLoginViewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewIncludeBottomLogin(HomefragmentLoginViewBinding ViewIncludeBottomLogin, int fieldId) {
        // fieldId 0 means the included binding changed as a whole. It sets 0x1, which makes
        // hasPendingBindings report true until the next pass clears it.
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loginShow = mLoginShow;
        int loginShowViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(loginShow)
                    boolean androidxDatabindingViewDataBindingSafeUnboxLoginShow = ViewDataBinding.safeUnbox(loginShow);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxLoginShow) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                        // read ViewDataBinding.safeUnbox(loginShow) ? View.GONE : View.VISIBLE
                        loginShowViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxLoginShow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility is written only when bit 0x2 or 0x4 is set, so a pass started by the
            // included binding alone leaves it as it is.
            this.viewIncludeBottomLogin.getRoot().setVisibility(loginShowViewGONEViewVISIBLE);
        }
        // Runs on every pass, so the included layout flushes its own pending bindings together
        // with this one.
        executeBindingsOn(viewIncludeBottomLogin);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewIncludeBottomLogin
        flag 1 (0x2L): loginShow
        flag 2 (0x4L): null
        flag 3 (0x8L): ViewDataBinding.safeUnbox(loginShow) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): ViewDataBinding.safeUnbox(loginShow) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
