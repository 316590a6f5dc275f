/*
 * Binds a header layout whose only mapped child is an included crowd detail top layout, and
 * forwards one CrowdHmDTO into it. setDataDTO or setVariable stores the DTO, sets the dirty bit
 * and schedules a rebind. executeBindings clears the bit, hands the DTO to the nested
 * ZzCrowdDetailTopBinding and runs that child's pending bindings at once. mapBindings builds the
 * child binding from the include table, so the constructor only casts slot 1.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class CrowdHmDetailHeaderBinding extends androidx.databinding.ViewDataBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized for two slots: the root and the included layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // Under the root view at index 0, the include named zz_crowd_detail_top is placed in slot
        // 1 with that layout id, so slot 1 receives a binding object rather than a plain view.
        sIncludes.setIncludes(0, new String[] {"zz_crowd_detail_top"}, new int[] {1}, new int[] {com.taobao.kepler.R.layout.zz_crowd_detail_top});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left empty because the include table already covers every non-root slot.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    // views
    public final com.taobao.kepler.zuanzhan.databinding.ZzCrowdDetailTopBinding detailTop;
    private final android.widget.LinearLayout mboundView0;

    public CrowdHmDetailHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, matching the include table's size.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.detailTop = (com.taobao.kepler.zuanzhan.databinding.ZzCrowdDetailTopBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set so the first pass will push the DTO, null at this point, to the
        // child.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Every other bit is dropped in favour of bit 1 before the rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flag, not whether the child still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO mDataDTO;

    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the dataDTO id; a wrong type under that id fails the cast, and any other id
        // returns false.
        if (com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO == variableId) {
            setDataDTO((com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO) variable);
            return true;
        }
        return false;
    }

    public void setDataDTO(@Nullable com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO dataDTO) {
        // Stored before locking; only the dirty bit is guarded.
        this.mDataDTO = dataDTO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(com.taobao.kepler.zuanzhan.DataTypeIds.dataDTO);
        super.requestRebind();
    }

    @Nullable
    public com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO getDataDTO() {
        return mDataDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a DTO set mid-pass raises the flag again and gets its own
            // rebind.
            mDirtyFlags = 0;
        }
        com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO dataDTO = mDataDTO;
        // The same reference, possibly null, is passed down each time, whether or not it changed.
        this.detailTop.setDataDTO(dataDTO);
        // Runs the child's bindings now instead of waiting for its own scheduled pass, so the
        // header and the included layout update in one step.
        executeBindingsOn(detailTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CrowdHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrowdHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (CrowdHmDetailHeaderBinding)androidx.databinding.DataBindingUtil.<CrowdHmDetailHeaderBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_crowd_hm_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CrowdHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrowdHmDetailHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the view through bind so a wrong tag is still
        // rejected.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_crowd_hm_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static CrowdHmDetailHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CrowdHmDetailHeaderBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, or one with no tag, throws here.
        if (!"layout/zz_crowd_hm_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrowdHmDetailHeaderBinding(bindingComponent, view);
    }
}
