/*
 * Binds one zz_cell_msg_item row, a status image, title, date and outline, to an InboxMessage.
 * setDataDTO stores the message and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings takes and clears both bits under the lock, then refreshes the views only when
 * one of them is set. The row shows the message's title, outline and createTime as text and uses
 * its isReaded code to pick the status image's visibility.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzCellMsgItemBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four ids take slots 1 to 4, with the root in slot 0; the constructor assigns the slots
        // out of id order, so the index on each cast must match this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_item_status, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_item_title, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_item_date, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_item_outline, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView msgItemDate;
    public final android.widget.TextView msgItemOutline;
    public final android.widget.ImageView msgItemStatus;
    public final android.widget.TextView msgItemTitle;
    // variables
    @Nullable
    private app.report.model.InboxMessage mDataDTO;

    public ZzCellMsgItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, so bind refuses this root if it is passed in again.
        this.mboundView0.setTag(null);
        this.msgItemDate = (android.widget.TextView) bindings[3];
        this.msgItemOutline = (android.widget.TextView) bindings[4];
        this.msgItemStatus = (android.widget.ImageView) bindings[1];
        this.msgItemTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is kept apart from the variable bit 0x1, but both lie inside the 0x3
                // mask in executeBindings, so a full invalidation still redraws every view.
                mDirtyFlags = 0x2L;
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
        // Starts true and turns false only for an unknown id, so the result is true exactly when
        // the dataDTO id was handled.
        boolean variableSet = true;
            if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
                // A value of another type under the dataDTO id throws ClassCastException at this
                // cast.
                setDataDTO((app.report.model.InboxMessage) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDataDTO(@Nullable app.report.model.InboxMessage DataDTO) {
        // Holds the message by reference; its fields are read only in executeBindings, so changing
        // them later shows nothing until setDataDTO or invalidateAll runs again.
        this.mDataDTO = DataDTO;
        synchronized(this) {
            // Bit 0x1 is the variable bit; ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }
    @Nullable
    public app.report.model.InboxMessage getDataDTO() {
        return mDataDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them together under the lock means a setDataDTO that
            // arrives during the pass sets a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String outline = null;
        java.lang.String createTime = null;
        // 0 is View.VISIBLE, so a null message leaves the status image shown while all three texts
        // are cleared to null.
        int statusVisibility = 0;
        app.report.model.InboxMessage dataDTO = mDataDTO;

        // For example, after only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero,
        // so the texts and visibility are rebuilt from the current message.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataDTO != null) {
                    title = dataDTO.title;
                    outline = dataDTO.outline;
                    createTime = dataDTO.createTime;
                    // a message the list has marked read (isReaded 2) loses its dot
                    statusVisibility = (dataDTO.isReaded != null && dataDTO.isReaded == 2) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // With no bits set nothing is touched, so an empty pass does not blank the row with the
        // null defaults above.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgItemTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgItemOutline, outline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgItemDate, createTime);
            // For example, isReaded 2 gives GONE, while 1, 0 or a null isReaded gives VISIBLE.
            this.msgItemStatus.setVisibility(statusVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzCellMsgItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCellMsgItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzCellMsgItemBinding)androidx.databinding.DataBindingUtil.<ZzCellMsgItemBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_cell_msg_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzCellMsgItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCellMsgItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the row is returned unattached; inside a list the overload that
        // takes the parent is the one that resolves layout params against it.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_cell_msg_item, null, false), bindingComponent);
    }
    @NonNull
    public static ZzCellMsgItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCellMsgItemBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only an unbound root of this layout passes; any other view throws with the tag it
        // carried.
        if (!"layout/zz_cell_msg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzCellMsgItemBinding(bindingComponent, view);
    }
}
