/*
 * Shows the detail of one AdzoneHmDTO as a list with a header view, with buttons that open its
 * effect and edit screens. The DTO from parserDTO is the shared state. If it is null, only an
 * error view is shown and no bus subscription, list or button is set up. Otherwise the list is
 * loaded with the DTO as JSON plus an editable flag. When detail data arrives, onDataLoaded swaps
 * in the returned DTO, keeping the old names and edit flags, and turns off editing under the same
 * rule that sets the flag. Bus events either refresh the header after a price change or pass ad
 * group status changes to onEvent.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzAdzoneHmDetailBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzAdzoneHmDetailHeaderBinding;
import com.taobao.kepler.zuanzhan.event.AdgroupStatusChangedEvent;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.response.FindAdzoneHmDetailResponseData;
import com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzAdzoneHmDetailActivity extends ZzBaseActivity {

    AdzoneHmDTO mAdzoneHmDTO;

    ZzAdzoneHmDetailBinding mDetailBinding;

    ZzAdzoneHmDetailHeaderBinding mDetailHeaderBinding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDetailBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_adzone_hm_detail);
        mDetailHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), ZzResources.LayoutIds.zz_adzone_hm_detail_header, null, false);

        mAdzoneHmDTO = (AdzoneHmDTO) parserDTO(AdzoneHmDTO.class.getName());
        // A null DTO leaves the screen showing only the error state.
        if (mAdzoneHmDTO == null) {
            mDetailBinding.kpContainer.getWrapper().showError(false);
        } else {
            initBus();
            init();
        }
    }

    private void initBus() {

        // The header is rebound only when setAdzoneDTOPrice returns true for the current DTO.
        RxEventBus.getDefault().onEvent(AdzoneDTOPriceEvent.class, ActivityUtils2.getRxActivity(getActivity())).subscribe(this::onAdzoneDTOPriceChanged);

        // Status changes are passed unchanged to the inherited onEvent.
        RxEventBus.getDefault().onEvent(AdgroupStatusChangedEvent.class, getActivity()).subscribe(this::onAdgroupStatusChanged);
    }

    void onAdzoneDTOPriceChanged(AdzoneDTOPriceEvent eventData) {
        if (eventData.setAdzoneDTOPrice(mAdzoneHmDTO)) {
            mDetailHeaderBinding.setDataDTO(mAdzoneHmDTO);
        }
    }

    void onAdgroupStatusChanged(AdgroupStatusChangedEvent eventData) {
        onEvent(eventData);
    }

    private void init() {
        mDetailBinding.kpContainer.getWrapper().setDragEnable(false);
        mDetailBinding.toolbar.setIDs(mAdzoneHmDTO.campaignId, mAdzoneHmDTO.adgroupId, mAdzoneHmDTO.adzoneHmId);
        // mTimeSelData is not assigned in this class; it is handed to the list as its time
        // selection.
        mDetailBinding.bizList.setTimeSel(mTimeSelData);
        // The listener is set before loadList so the first response reaches onDataLoaded.
        mDetailBinding.bizList.setDataListener(this::onDataLoaded);
        mDetailBinding.bizList.addHeaderView(mDetailHeaderBinding.getRoot());
        // The flag becomes "disable" when topAppKey is non-empty or supportEditPrice is -1. A null
        // supportEditPrice counts as editable, so an empty topAppKey with supportEditPrice 0 sends
        // "editable=enable".
        String editable = "enable";
        if (!TextUtils.isEmpty(mAdzoneHmDTO.topAppKey)
                || (mAdzoneHmDTO.supportEditPrice != null && mAdzoneHmDTO.supportEditPrice == -1)) {
            editable = "disable";
        }

        mDetailBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.ADZONE_X_CROWD, JSON.toJSONString(mAdzoneHmDTO), "editable=" + editable);
        mDetailHeaderBinding.detailTop.effectBtn.setOnClickListener(this::onEffectClicked);
        mDetailHeaderBinding.detailTop.editBtn.setOnClickListener(this::onEditClicked);
    }

    void onDataLoaded(IMTOPDataObject dataObject) {
        // Responses of any other type are ignored.
        if (dataObject instanceof FindAdzoneHmDetailResponseData) {
            FindAdzoneHmDetailResponseData hmResponseData = (FindAdzoneHmDetailResponseData) dataObject;
            // Carry the names and edit flags over from the current DTO
            hmResponseData.mAdzoneHmDTO.campaignName = mAdzoneHmDTO.campaignName;
            hmResponseData.mAdzoneHmDTO.adgroupName = mAdzoneHmDTO.adgroupName;
            hmResponseData.mAdzoneHmDTO.topAppKey = mAdzoneHmDTO.topAppKey;
            hmResponseData.mAdzoneHmDTO.supportEditPrice = mAdzoneHmDTO.supportEditPrice;
            // Replacing the field makes later effect and edit clicks pass the freshly loaded DTO.
            mAdzoneHmDTO = hmResponseData.mAdzoneHmDTO;
            mDetailHeaderBinding.setDataDTO(hmResponseData.mAdzoneHmDTO);
            // The checked fields were copied from the previous DTO just above, so the result
            // matches the flag computed in init.
            if (!TextUtils.isEmpty(mAdzoneHmDTO.topAppKey)
                    || (mAdzoneHmDTO.supportEditPrice != null && mAdzoneHmDTO.supportEditPrice == -1)) {
                mDetailHeaderBinding.detailTop.editPriceBtn.setImageResource(ZzResources.DrawableIds.edit_gray);
                mDetailHeaderBinding.detailTop.editPriceBtn.setEnabled(false);
                // Removing the listener stops the edit screen from opening; the effect button
                // stays active. The enabled case never turns these controls back on.
                mDetailHeaderBinding.detailTop.editBtn.setOnClickListener(null);
            }
        }
    }

    void onEffectClicked(View view) {
        // Opens the effect screen with the current DTO.
        launchDTO(ZzAdzoneHmEffectActivity.class, mAdzoneHmDTO);
    }

    void onEditClicked(View view) {
        // Opens the crowd edit screen with the current DTO.
        launchDTO(ZzCrowdEditActivity.class, mAdzoneHmDTO);
    }

}
