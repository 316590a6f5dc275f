/*
 * Binds one profit record cell. An exchange record and a profit adapter together fill five texts:
 * the adapter turns the record's creation time into a date and a time, and its balance into a
 * remaining amount. Each setter and invalidateAll sets its own bit in dirtyFlags under the lock
 * and requests a rebind. executeBindings reads and clears the bits and uses them to decide which
 * texts to recompute and write. Instances come from the static inflate and bind factories, and
 * bind rejects a root whose tag does not match this layout.
 */
package com.taobao.kepler.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AccountExchangeRecord;
import com.taobao.kepler.ui.adapter.DProfitAdapter;

public class CellProfit2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the inner linear layout and the diff icon are found by id, in slots 6 and 7; slots
        // 0 to 5 hold the root and the five bound text views.
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.diff_icon, 7);
    }
    // views
    public final ImageView diffIcon;
    public final LinearLayout linearLayout;
    // variables
    private AccountExchangeRecord profitDto;
    /**
     * Supplies the formatting for date, time and remaining balance; while it is null, those three
     * texts are cleared even when a record is set.
     */
    private DProfitAdapter profitAdapter;
    // bit 0: profitDTO changed, bit 1: profitAdapter changed, bit 2: full rebind
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TextView profitDate;
    public final TextView profitDiff;
    public final TextView profitRemain;
    public final TextView profitTime;
    public final TextView profitTitle;

    public CellProfit2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.diffIcon = (ImageView) bindings[7];
        this.linearLayout = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profitDate = (TextView) bindings[1];
        this.profitDate.setTag(null);
        this.profitDiff = (TextView) bindings[3];
        this.profitDiff.setTag(null);
        this.profitRemain = (TextView) bindings[5];
        this.profitRemain.setTag(null);
        this.profitTime = (TextView) bindings[2];
        this.profitTime.setTag(null);
        this.profitTitle = (TextView) bindings[4];
        this.profitTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 outright; this full-rebind bit is inside both masks executeBindings
            // tests, 0x7 and 0x5, so on its own it updates all five texts.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {

        boolean variableSet = true;
        switch (variableId) {
            // Two variable ids are accepted, 11 for the record and 10 for the adapter; any other
            // id returns false.
            case 11 :
                setProfitDTO((AccountExchangeRecord) variable);
                break;
            case 10 :
                setProfitAdapter((DProfitAdapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProfitDTO(AccountExchangeRecord profitDTO) {
        this.profitDto = profitDTO;
        synchronized(this) {
            // Bit 0 is in both masks, so a new record refreshes all five texts.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public AccountExchangeRecord getProfitDTO() {
        return profitDto;
    }

    public void setProfitAdapter(DProfitAdapter profitAdapter) {
        this.profitAdapter = profitAdapter;
        synchronized(this) {
            // Bit 1 is only in the 0x7 mask, so a new adapter refreshes date, time and remaining
            // balance but leaves the title and diff texts as they were.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public DProfitAdapter getProfitAdapter() {
        return profitAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter call made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String exchangeTypeStr = null;
        String accountPrice = null;
        String stringFormatprofitDTOCreateTimeProfitAdapter = null;
        String stringFormatprofitDTOCreateTimeProfitAdapterProfitRemain = null;
        String stringFormatprofitDTOCreateTimeProfitAdapterStringFormatprofitDTOBalance = null;
        AccountExchangeRecord profitDTO = this.profitDto;
        String profitDTOCreateTime = null;
        String profitDTOBalance = null;
        DProfitAdapter profitAdapter = this.profitAdapter;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 means a record change or a full rebind; if only the adapter changed, flags
            // are 0x2 and 0x2 & 0x5 = 0, so exchange type and price are neither read nor written.
            if ((dirtyFlags & 0x5L) != 0) {
                if (profitDTO != null) {
                exchangeTypeStr = profitDTO.exchangeType;
                accountPrice = profitDTO.accountPrice;
                }
            }
            if (profitDTO != null) {
            profitDTOCreateTime = profitDTO.createTime;
            profitDTOBalance = profitDTO.balance;
            }
            // Each formatted value needs a non-null adapter; with a null record the adapter is
            // still called, with a null time or balance.
            stringFormatprofitDTOCreateTimeProfitAdapter = ((profitAdapter == null)?(null):(profitAdapter.formatProfitTime(((profitDTO == null)?(null):(profitDTO.createTime)))));
            stringFormatprofitDTOCreateTimeProfitAdapterProfitRemain = ((profitAdapter == null)?(null):(profitAdapter.formatProfitDate(((profitDTO == null)?(null):(profitDTO.createTime)))));
            stringFormatprofitDTOCreateTimeProfitAdapterStringFormatprofitDTOBalance = ((profitAdapter == null)?(null):(profitAdapter.getProfitRemain(((profitDTO == null)?(null):(profitDTO.balance)))));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Going by the expressions above, profitDate shows formatProfitDate of the creation
            // time, profitRemain shows getProfitRemain of the balance and profitTime shows
            // formatProfitTime of the creation time.
            TextViewBindingAdapter.setText(this.profitDate, stringFormatprofitDTOCreateTimeProfitAdapterProfitRemain);
            TextViewBindingAdapter.setText(this.profitRemain, stringFormatprofitDTOCreateTimeProfitAdapterStringFormatprofitDTOBalance);
            TextViewBindingAdapter.setText(this.profitTime, stringFormatprofitDTOCreateTimeProfitAdapter);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Both texts come straight from the record without formatting and become null when the
            // record is null.
            TextViewBindingAdapter.setText(this.profitDiff, accountPrice);
            TextViewBindingAdapter.setText(this.profitTitle, exchangeTypeStr);
        }
    }

    public static CellProfit2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CellProfit2Binding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (CellProfit2Binding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.cell_profit2, root, attachToRoot, bindingComponent);
    }

    public static CellProfit2Binding inflate(LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CellProfit2Binding inflate(LayoutInflater inflater
            , DataBindingComponent bindingComponent) {

        return bind(inflater.inflate(R.layout.cell_profit2, null, false), bindingComponent);
    }

    public static CellProfit2Binding bind(View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CellProfit2Binding bind(View view
            , DataBindingComponent bindingComponent) {

        // A view from any other layout, or with no tag, makes this throw a RuntimeException that
        // names the tag found.
        if (!"layout/cell_profit2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellProfit2Binding(bindingComponent, view);
    }
}
