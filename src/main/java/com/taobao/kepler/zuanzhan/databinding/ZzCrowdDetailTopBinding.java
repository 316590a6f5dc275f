/*
 * Binds the zz_crowd_detail_top layout to a CrowdHmDTO, filling four TextViews with its crowd
 * name, matrix price, adgroup name and campaign name. The last two get a label prefix through
 * String.format. The flow is the same as in the other bindings: setDataDTO or invalidateAll set a
 * bit in mDirtyFlags and request a rebind, and executeBindings takes the bits under the lock and
 * updates the views. Bit 0x1 means the DTO changed, and bit 0x2 means a full refresh. Three
 * further views are reached only by id and get no bound values.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.taobao.kepler.zuanzhan.DataTypeIds;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;

public class ZzCrowdDetailTopBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids here fill binding slots 5 to 7: two buttons and a price-edit icon that carry no
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.edit_btn, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.edit_price_btn, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.effect_btn, 7);
    }
    // views
    public final android.widget.TextView detailTopPrice;
    public final android.widget.TextView detailTopTitle;
    public final android.widget.LinearLayout editBtn;
    public final android.widget.ImageView editPriceBtn;
    public final android.widget.LinearLayout effectBtn;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView title2;
    public final android.widget.TextView title3;
    // variables
    @Nullable
    private CrowdHmDTO mDataDTO;

    public ZzCrowdDetailTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots: slot 0 is the root LinearLayout, slots 1 to 4 are the bound
        // TextViews, and slots 5 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.detailTopPrice = (android.widget.TextView) bindings[4];
        // Clears the tag the layout used to mark this view for binding; the same is done for each
        // bound view below.
        this.detailTopPrice.setTag(null);
        this.detailTopTitle = (android.widget.TextView) bindings[1];
        this.detailTopTitle.setTag(null);
        this.editBtn = (android.widget.LinearLayout) bindings[5];
        this.editPriceBtn = (android.widget.ImageView) bindings[6];
        this.effectBtn = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title2 = (android.widget.TextView) bindings[2];
        this.title2.setTag(null);
        this.title3 = (android.widget.TextView) bindings[3];
        this.title3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes all four texts
        // even without a DTO.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but executeBindings masks with 0x3, so a pending 0x1 is
                // still covered.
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
            // Only DataTypeIds.dataDTO (6) is handled; any other id returns false, and a
            // non-CrowdHmDTO value for id 6 fails the cast.
            if (DataTypeIds.dataDTO == variableId) {
                setDataDTO((CrowdHmDTO) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDataDTO(@Nullable CrowdHmDTO DataDTO) {
        // Null is allowed, and the next pass then clears the price and title and shows the labels
        // alone.
        this.mDataDTO = DataDTO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataTypeIds.dataDTO);
        super.requestRebind();
    }
    @Nullable
    public CrowdHmDTO getDataDTO() {
        return mDataDTO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a later setDataDTO set a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDTOAdgroupNameJavaLangStringTitle2 = null;
        java.lang.String dataDTOMatrixPrice = null;
        java.lang.String dataDTOCampaignNameJavaLangStringTitle3 = null;
        java.lang.String dataDTOCrowdName = null;
        com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO dataDTO = mDataDTO;

        // With either bit set, the four fields are read, all staying null if dataDTO is null.
        // adgroupName and campaignName are then wrapped by String.format with a label prefix.
        // Because %s renders null as the text null, a missing DTO still shows each label followed
        // by null, while price and crowd name are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataDTO != null) {
                    // read dataDTO.adgroupName
                    dataDTOAdgroupNameJavaLangStringTitle2 = dataDTO.adgroupName;
                    // read dataDTO.matrixPrice
                    dataDTOMatrixPrice = dataDTO.matrixPrice;
                    // read dataDTO.campaignName
                    dataDTOCampaignNameJavaLangStringTitle3 = dataDTO.campaignName;
                    // read dataDTO.crowdName
                    dataDTOCrowdName = dataDTO.crowdName;
                }


                // read String.format("单元: %s", dataDTO.adgroupName)
                dataDTOAdgroupNameJavaLangStringTitle2 = String.format("单元: %s", dataDTOAdgroupNameJavaLangStringTitle2);
                // read String.format("计划: %s", dataDTO.campaignName)
                dataDTOCampaignNameJavaLangStringTitle3 = String.format("计划: %s", dataDTOCampaignNameJavaLangStringTitle3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTopPrice, dataDTOMatrixPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTopTitle, dataDTOCrowdName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2, dataDTOAdgroupNameJavaLangStringTitle2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title3, dataDTOCampaignNameJavaLangStringTitle3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataDTO
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ZzCrowdDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCrowdDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, honouring the parent and attachToRoot.
        return (ZzCrowdDetailTopBinding)androidx.databinding.DataBindingUtil.<ZzCrowdDetailTopBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_crowd_detail_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzCrowdDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCrowdDetailTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind's tag check.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_crowd_detail_top, null, false), bindingComponent);
    }
    @NonNull
    public static ZzCrowdDetailTopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCrowdDetailTopBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A view without the zz_crowd_detail_top tag, or with no tag at all, is rejected with
        // RuntimeException.
        if (!"layout/zz_crowd_detail_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzCrowdDetailTopBinding(bindingComponent, view);
    }
}
