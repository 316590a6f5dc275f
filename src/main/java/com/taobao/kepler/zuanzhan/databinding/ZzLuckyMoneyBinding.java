/*
 * Wraps the lucky-money screen and binds one variable, an AccountBalance, whose redPacket text is
 * shown in the balance TextView. setAccountDTO stores the value, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * lock, then, when either bit is present, writes redPacket into the view, or null when no
 * AccountBalance is set. The other views, including the DLinearList and the KPContentContainer,
 * are exposed only as fields for callers to drive.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzLuckyMoneyBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids get slots 1 to 4 with slot 0 kept for the root; the constructor's indexes follow
        // this table.
        sViewsWithIds.put(com.taobao.kepler.R.id.knavBar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.lucky_money_balance, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.dlinearList, 4);
    }
    // views
    public final com.taobao.kepler.widget.linearlist.DLinearList dlinearList;
    public final com.taobao.kepler.widget.nav.KNavBar knavBar;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    public final android.widget.TextView luckyMoneyBalance;
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.report.model.AccountBalance mAccountDTO;

    public ZzLuckyMoneyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5: root plus four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dlinearList = (com.taobao.kepler.widget.linearlist.DLinearList) bindings[4];
        this.knavBar = (com.taobao.kepler.widget.nav.KNavBar) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[3];
        this.luckyMoneyBalance = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag so bind refuses this root afterward.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit; bit 0x1 belongs to setAccountDTO, and both fall
                // inside the 0x3 mask executeBindings checks.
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
        boolean variableSet = true;
            // Only the accountDTO id is accepted; the cast throws ClassCastException if the object
            // is not an AccountBalance, and any other id returns false.
            if (com.taobao.kepler.zuanzhan.DataTypeIds.accountDTO == variableId) {
                setAccountDTO((app.report.model.AccountBalance) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAccountDTO(@Nullable app.report.model.AccountBalance AccountDTO) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.mAccountDTO = AccountDTO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the accountDTO change before scheduling the rebind.
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.accountDTO);
        super.requestRebind();
    }
    @Nullable
    public app.report.model.AccountBalance getAccountDTO() {
        return mAccountDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter that lands after this point sets
            // its bit afresh and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String redPacket = null;
        app.report.model.AccountBalance accountDTO = mAccountDTO;

        // Example: after setAccountDTO only, flags are 0x1 and 0x1 & 0x3 is nonzero, so the view
        // is rewritten; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null AccountBalance leaves redPacket null, which empties the balance text.
                if (accountDTO != null) {
                    redPacket = accountDTO.redPacket;
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luckyMoneyBalance, redPacket);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzLuckyMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzLuckyMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzLuckyMoneyBinding)androidx.databinding.DataBindingUtil.<ZzLuckyMoneyBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_activity_lucky_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzLuckyMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzLuckyMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_activity_lucky_money, null, false), bindingComponent);
    }
    @NonNull
    public static ZzLuckyMoneyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzLuckyMoneyBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag, as a newly inflated root does.
        if (!"layout/zz_activity_lucky_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzLuckyMoneyBinding(bindingComponent, view);
    }
}
