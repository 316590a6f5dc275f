/*
 * Concrete binding for the setting cell layout. It has no variables, includes or observed fields,
 * so it looks views up once and keeps one dirty bit. The constructor maps eight slots, passes
 * seven of them to the parent, keeps the root RelativeLayout itself and marks itself dirty. After
 * that, executeBindings only clears the flag.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSettingCellBindingImpl extends ViewSettingCellBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no include tags in this layout.
        sIncludes = null;
        // The ids take slots 1 to 7 in the eight-entry array; slot 0 is the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.iv_cell, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_title, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.view_oval_prompt, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_message_count, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.tv_desc, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.iv_arrow, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.view_line, 7);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ViewSettingCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ViewSettingCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order: ivArrow 6, ivCell 1, tvDesc 5, tvMessageCount 4,
        // tvTitle 2, viewLine 7, viewOvalPrompt 3. The id table and this list must change
        // together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        // The root is kept only in this subclass, because the parent declares no root field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit 0x1 stands for a full invalidation.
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
        // With a local field count of 0, no change is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to run, so this only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
