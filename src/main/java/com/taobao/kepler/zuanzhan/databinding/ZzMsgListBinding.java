/*
 * Binds the message-list screen layout. One mapBindings pass finds the root LinearLayout and four
 * child views by ID and puts them in public final fields that callers use directly. No variables
 * or expressions are bound, so the dirty flag only records that a rebind is pending, and
 * executeBindings just clears it. Instances come from inflate or bind. bind checks the root's
 * layout tag before construction, and the constructor then clears that tag.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzMsgListBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each ID maps to a slot in the array that mapBindings returns. Slot 0 is the root, so
        // these four IDs fill slots 1 to 4, and each cast in the constructor must use the same
        // number.
        sViewsWithIds.put(com.taobao.kepler.R.id.knavBar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.recyclerLoadmore, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.drecyclerview, 4);
    }
    // views
    public final com.taobao.kepler.widget.recyclerview.DRecyclerView drecyclerview;
    public final com.taobao.kepler.widget.nav.ZNavBar knavBar;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    private final android.widget.LinearLayout mboundView0;
    public final com.taobao.kepler.widget.loadmore.RecyclerLoadMore recyclerLoadmore;

    public ZzMsgListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 5 is the root plus the four IDs above. A smaller count would leave no slot
        // for index 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.drecyclerview = (com.taobao.kepler.widget.recyclerview.DRecyclerView) bindings[4];
        this.knavBar = (com.taobao.kepler.widget.nav.ZNavBar) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the layout tag that bind checked. Calling bind again on the same view
        // therefore fails that check.
        this.mboundView0.setTag(null);
        this.recyclerLoadmore = (com.taobao.kepler.widget.loadmore.RecyclerLoadMore) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has. Any non-zero value makes
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzMsgListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzMsgListBinding)androidx.databinding.DataBindingUtil.<ZzMsgListBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_activity_msg_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzMsgListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and no attach, then passed through bind, so it
        // gets the same tag check as an existing view.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_activity_msg_list, null, false), bindingComponent);
    }
    @NonNull
    public static ZzMsgListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgListBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag throws here with the tag it found. That includes a view that
        // was already bound, because its tag has been cleared.
        if (!"layout/zz_activity_msg_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzMsgListBinding(bindingComponent, view);
    }
}
