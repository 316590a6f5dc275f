/*
 * Binds the message center screen, which has three category rows, account, monitor and operator,
 * each with a count, the latest unread title and date, a detail panel and a red dot. Three
 * MZZMessageSummaryDTO variables, one per row in that order, are set through setDataDTO1 to
 * setDataDTO3 or setVariable; each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then rebuilds every row from the current three values using small
 * per-row arrays indexed 0 to 2 and writes them to the views. Rows without data or without an
 * unread message fall back to empty text, a hidden panel and an invisible dot.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzMsgCenterBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each category takes six consecutive slots (row view, count, detail, red dot, content,
        // date) starting at 3, 9 and 15; slots 1 and 2 are the bar and container, and slot 0 is
        // the root.
        sViewsWithIds.put(com.taobao.kepler.R.id.knavBar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_account, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_account_count, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_account_detail, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_account_red, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_account_content, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_account_date, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_monitor, 9);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_monitor_count, 10);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_monitor_detail, 11);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_monitor_red, 12);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_monitor_content, 13);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_monitor_date, 14);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_operator, 15);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_operator_count, 16);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_operator_detail, 17);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_operator_red, 18);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_operator_content, 19);
        sViewsWithIds.put(com.taobao.kepler.R.id.msg_operator_date, 20);
    }
    // views
    public final com.taobao.kepler.widget.nav.KNavBar knavBar;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout msgAccount;
    public final android.widget.TextView msgAccountContent;
    public final android.widget.TextView msgAccountCount;
    public final android.widget.TextView msgAccountDate;
    public final android.widget.LinearLayout msgAccountDetail;
    public final android.widget.ImageView msgAccountRed;
    public final android.widget.LinearLayout msgMonitor;
    public final android.widget.TextView msgMonitorContent;
    public final android.widget.TextView msgMonitorCount;
    public final android.widget.TextView msgMonitorDate;
    public final android.widget.LinearLayout msgMonitorDetail;
    public final android.widget.ImageView msgMonitorRed;
    public final android.widget.LinearLayout msgOperator;
    public final android.widget.TextView msgOperatorContent;
    public final android.widget.TextView msgOperatorCount;
    public final android.widget.TextView msgOperatorDate;
    public final android.widget.LinearLayout msgOperatorDetail;
    public final android.widget.ImageView msgOperatorRed;
    // variables
    @Nullable
    private com.taobao.kepler.network.model.MZZMessageSummaryDTO mDataDTO1;
    @Nullable
    private com.taobao.kepler.network.model.MZZMessageSummaryDTO mDataDTO2;
    @Nullable
    private com.taobao.kepler.network.model.MZZMessageSummaryDTO mDataDTO3;

    public ZzMsgCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 21 is slot 0 plus the twenty mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.knavBar = (com.taobao.kepler.widget.nav.KNavBar) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag, after which bind rejects this root.
        this.mboundView0.setTag(null);
        this.msgAccount = (android.widget.LinearLayout) bindings[3];
        this.msgAccountContent = (android.widget.TextView) bindings[7];
        this.msgAccountCount = (android.widget.TextView) bindings[4];
        this.msgAccountDate = (android.widget.TextView) bindings[8];
        this.msgAccountDetail = (android.widget.LinearLayout) bindings[5];
        this.msgAccountRed = (android.widget.ImageView) bindings[6];
        this.msgMonitor = (android.widget.LinearLayout) bindings[9];
        this.msgMonitorContent = (android.widget.TextView) bindings[13];
        this.msgMonitorCount = (android.widget.TextView) bindings[10];
        this.msgMonitorDate = (android.widget.TextView) bindings[14];
        this.msgMonitorDetail = (android.widget.LinearLayout) bindings[11];
        this.msgMonitorRed = (android.widget.ImageView) bindings[12];
        this.msgOperator = (android.widget.LinearLayout) bindings[15];
        this.msgOperatorContent = (android.widget.TextView) bindings[19];
        this.msgOperatorCount = (android.widget.TextView) bindings[16];
        this.msgOperatorDate = (android.widget.TextView) bindings[20];
        this.msgOperatorDetail = (android.widget.LinearLayout) bindings[17];
        this.msgOperatorRed = (android.widget.ImageView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidate bit, one above the three setter bits 0x1, 0x2 and 0x4.
                mDirtyFlags = 0x8L;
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
     * Each id goes to its own setter; the cast requires an MZZMessageSummaryDTO or null, and an
     * unknown id returns false with nothing changed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO1 == variableId) {
                setDataDTO1((com.taobao.kepler.network.model.MZZMessageSummaryDTO) variable);
            }
            else if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO2 == variableId) {
                setDataDTO2((com.taobao.kepler.network.model.MZZMessageSummaryDTO) variable);
            }
            else if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO3 == variableId) {
                setDataDTO3((com.taobao.kepler.network.model.MZZMessageSummaryDTO) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Feeds the account row, index 0 in executeBindings; bit 0x1 records the change.
     */
    public void setDataDTO1(@Nullable com.taobao.kepler.network.model.MZZMessageSummaryDTO DataDTO1) {
        this.mDataDTO1 = DataDTO1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told of the new value; the views themselves change only when the
        // rebind requested next runs.
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO1);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.network.model.MZZMessageSummaryDTO getDataDTO1() {
        return mDataDTO1;
    }

    /**
     * Feeds the monitor row, index 1; bit 0x2 records the change.
     */
    public void setDataDTO2(@Nullable com.taobao.kepler.network.model.MZZMessageSummaryDTO DataDTO2) {
        this.mDataDTO2 = DataDTO2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO2);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.network.model.MZZMessageSummaryDTO getDataDTO2() {
        return mDataDTO2;
    }

    /**
     * Feeds the operator row, index 2; bit 0x4 records the change.
     */
    public void setDataDTO3(@Nullable com.taobao.kepler.network.model.MZZMessageSummaryDTO DataDTO3) {
        this.mDataDTO3 = DataDTO3;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO3);
        super.requestRebind();
    }
    @Nullable
    public com.taobao.kepler.network.model.MZZMessageSummaryDTO getDataDTO3() {
        return mDataDTO3;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared to the base, so no observed field ever drives a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter that runs after
            // this raises its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Entries left null clear their TextViews when written below.
        java.lang.String[] content = new java.lang.String[3];
        java.lang.String[] date = new java.lang.String[3];
        java.lang.String[] count = new java.lang.String[3];
        // Defaults for rows with no data or no unread message: the detail panel is GONE and takes
        // no space, while the red dot is INVISIBLE and keeps its space.
        int[] detailVisibility = {android.view.View.GONE, android.view.View.GONE, android.view.View.GONE};
        int[] redVisibility = {android.view.View.INVISIBLE, android.view.View.INVISIBLE, android.view.View.INVISIBLE};
        // Array order fixes the mapping from variable to row: DTO1 account, DTO2 monitor, DTO3
        // operator.
        com.taobao.kepler.network.model.MZZMessageSummaryDTO[] dto = {mDataDTO1, mDataDTO2, mDataDTO3};

        // The 0xf mask covers all four bits, so a change to any one DTO recomputes and rewrites
        // all three rows, not only its own.
        if ((dirtyFlags & 0xfL) != 0) {
            for (int i = 0; i < 3; i++) {
                // A missing summary leaves that row at the defaults above.
                if (dto[i] == null) {
                    continue;
                }
                // Example: unReadCount 5 shows "5"; a null count shows nothing, while the rest of
                // the row can still fill in from the latest message.
                count[i] = dto[i].unReadCount == null ? null : String.valueOf(dto[i].unReadCount);
                // the latest unread message shows under its category, with a dot until it is read
                com.taobao.kepler.network.model.MZZMessageDTO latest = dto[i].latestUnread;
                // Without a latest unread message the row keeps its defaults, even if a count was
                // set.
                if (latest != null) {
                    content[i] = latest.title;
                    date[i] = latest.createTime;
                    detailVisibility[i] = android.view.View.VISIBLE;
                    // Only isReaded equal to 2 hides the dot; null or any other value, say 1,
                    // shows it. The null check comes first because comparing a null boxed value to
                    // 2 would unbox it and throw.
                    redVisibility[i] = (latest.isReaded != null && latest.isReaded == 2) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
            }
            // Rows are written in the order account, monitor, operator, each taking its count,
            // title, date, panel and dot from the same array index.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgAccountCount, count[0]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgAccountContent, content[0]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgAccountDate, date[0]);
            // Panel and dot visibility come from the arrays above; e.g. a latest message with
            // isReaded 1 gives VISIBLE for both.
            this.msgAccountDetail.setVisibility(detailVisibility[0]);
            this.msgAccountRed.setVisibility(redVisibility[0]);
            // Monitor row, index 1, fed by setDataDTO2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgMonitorCount, count[1]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgMonitorContent, content[1]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgMonitorDate, date[1]);
            this.msgMonitorDetail.setVisibility(detailVisibility[1]);
            this.msgMonitorRed.setVisibility(redVisibility[1]);
            // Operator row, index 2, fed by setDataDTO3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgOperatorCount, count[2]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgOperatorContent, content[2]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgOperatorDate, date[2]);
            this.msgOperatorDetail.setVisibility(detailVisibility[2]);
            this.msgOperatorRed.setVisibility(redVisibility[2]);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzMsgCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzMsgCenterBinding)androidx.databinding.DataBindingUtil.<ZzMsgCenterBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_activity_msg_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzMsgCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_activity_msg_center, null, false), bindingComponent);
    }
    @NonNull
    public static ZzMsgCenterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzMsgCenterBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view carrying any other tag, including null after an earlier bind cleared it, makes
        // this throw with the tag in the message.
        if (!"layout/zz_activity_msg_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzMsgCenterBinding(bindingComponent, view);
    }
}
