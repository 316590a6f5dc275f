/*
 * Binds the message-title popup layout. The root LinearLayout, three option rows, a tick ImageView
 * for each row and a mask view are found in one mapBindings pass and exposed as public final
 * fields. No variables are bound, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a single pending flag. Callers obtain an instance through inflate or bind.
 * bind rejects a view whose root tag does not name this layout.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzMsgTitlePopBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots alternate between a row and its tick: announce 1, tick1 2, notice 3, tick2 4,
        // sys 5, tick3 6, and the mask is 7. The casts in the constructor read these same numbers.
        // For example, msgListTick2 reads slot 4 because msg_list_tick2 is put at 4.
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_announce, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_list_tick1, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_notice, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_list_tick2, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_sys, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_list_tick3, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.mask_view, 7);
    }
    // views
    public final android.view.View maskView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout msgAnnounce;
    public final android.widget.ImageView msgListTick1;
    public final android.widget.ImageView msgListTick2;
    public final android.widget.ImageView msgListTick3;
    public final android.widget.LinearLayout msgNotice;
    public final android.widget.LinearLayout msgSys;

    public ZzMsgTitlePopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 is the root in slot 0 plus the seven IDs above. Adding an ID to the map
        // needs a larger count here and a matching cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.maskView = (android.view.View) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root passed in. Clearing its tag removes the layout tag that bind tested,
        // so binding the same view a second time throws.
        this.mboundView0.setTag(null);
        this.msgAnnounce = (android.widget.LinearLayout) bindings[1];
        this.msgListTick1 = (android.widget.ImageView) bindings[2];
        this.msgListTick2 = (android.widget.ImageView) bindings[4];
        this.msgListTick3 = (android.widget.ImageView) bindings[6];
        this.msgNotice = (android.widget.LinearLayout) bindings[3];
        this.msgSys = (android.widget.LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist. Its only effect is to keep
                // hasPendingBindings true until the next executeBindings.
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

    /**
     * No variable IDs are accepted, so every call returns false and the value is ignored.
     */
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
            // With no expressions to evaluate, a pass only resets the flags, which ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzMsgTitlePopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgTitlePopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzMsgTitlePopBinding)androidx.databinding.DataBindingUtil.<ZzMsgTitlePopBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_msg_title_pop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzMsgTitlePopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgTitlePopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attach set to false, the inflated root is not added to any view
        // group. Then bind applies the tag check.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_msg_title_pop, null, false), bindingComponent);
    }
    @NonNull
    public static ZzMsgTitlePopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgTitlePopBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A tag that does not match, including a null tag left by an earlier bind, produces a
        // RuntimeException that shows the tag found.
        if (!"layout/zz_msg_title_pop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzMsgTitlePopBinding(bindingComponent, view);
    }
}
