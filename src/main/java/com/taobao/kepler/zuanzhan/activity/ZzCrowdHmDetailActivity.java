/*
 * Shows the detail page of one crowd. A header sits above a multi-business list filtered to that
 * crowd's ad zones. The passed DTO seeds the toolbar ids and the list request. A loaded detail
 * response replaces the DTO, while bus events for price changes and time selection keep the page
 * current. The header's edit and effect buttons open the price editor and effect report with the
 * current DTO.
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
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.c.PriceEvent;
import com.taobao.kepler.zuanzhan.c.TimedEventCopy;
import com.taobao.kepler.zuanzhan.databinding.CrowdHmDetailBinding;
import com.taobao.kepler.zuanzhan.databinding.CrowdHmDetailHeaderBinding;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.response.GetCrowdHmDetailResponseData;
import com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzCrowdHmDetailActivity extends ZzBaseActivity {

	private CrowdHmDetailBinding mBinding;
	CrowdHmDTO mCrowdHmDTO;
	CrowdHmDetailHeaderBinding mHeaderBinding;
	GetCrowdHmDetailResponseData mData;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, ResourceIds.layout.zz_crowd_hm_detail);
		mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), ResourceIds.layout.zz_crowd_hm_detail_header, null, false);
		mCrowdHmDTO = parserDTO(CrowdHmDTO.class.getName());
		if (mCrowdHmDTO == null) {
			mBinding.kpContainer.getWrapper().showError(false);
		} else {
			initBus();
			init();
		}
	}

	private void init() {
		// The same four ids that identify the crowd in the edit and effect screens also scope the
		// toolbar.
		mBinding.toolbar.setIDs(mCrowdHmDTO.campaignId, mCrowdHmDTO.adgroupId, mCrowdHmDTO.crowHmId, mCrowdHmDTO.crowdHmType);
		mBinding.kpContainer.getWrapper().setDragEnable(false);

		mBinding.bizList.setTimeSel(mTimeSelData);
		mBinding.bizList.setDataListener(CrowdHmDetailDataListener.bind(this));
		mBinding.bizList.addHeaderView(mHeaderBinding.getRoot());
		// The list gets "editable=enable" only when topAppKey is empty and supportEditPrice is not
		// -1. For example, an empty topAppKey with supportEditPrice null gives enable, while
		// supportEditPrice -1 gives disable whatever the key.
		String editable = TextUtils.isEmpty(mCrowdHmDTO.topAppKey) && !(mCrowdHmDTO.supportEditPrice!=null && mCrowdHmDTO.supportEditPrice == -1)?"enable":"disable";
		mBinding.bizList.loadList(ZzMgrMultipleBizListView.BizListType.CROWD_X_ADZONE, JSON.toJSONString(mCrowdHmDTO), "editable="+editable);

		mHeaderBinding.detailTop.editBtn.setOnClickListener(CrowdHmDetailClickListener136.bind(this));
		mHeaderBinding.detailTop.effectBtn.setOnClickListener(CrowdHmDetailClickListener137.bind(this));
	}

	private void initBus() {
		// Both subscriptions are tied to this activity's lifecycle through getRxActivity. They are
		// made before init starts loading, so no price or time event sent during loading is
		// missed.
		RxEventBus.getDefault().onEvent(PriceEvent.class, ActivityUtils2.getRxActivity(getContext())).subscribe(e -> onPriceEvent(e));
		RxEventBus.getDefault().onEvent(TimedEventCopy.class, ActivityUtils2.getRxActivity(getContext())).subscribe(CrowdHmDetailBusAction134.bind(this));
	}

	void onTimedEvent(TimedEventCopy e) {
		onEvent(e);
	}

	void onPriceEvent(PriceEvent e) {
		// setCrowdDTOPrice decides whether the event applies to this crowd. Only then is the page
		// rebound and the edit lock re-checked.
		if (e.setCrowdDTOPrice(mCrowdHmDTO)) {
			mBinding.setDataDTO(mCrowdHmDTO);
			if (!TextUtils.isEmpty(mCrowdHmDTO.topAppKey) || ((mCrowdHmDTO.supportEditPrice!=null && mCrowdHmDTO.supportEditPrice == -1))) {
				mHeaderBinding.detailTop.editPriceBtn.setImageResource(ResourceIds.drawable.edit_gray);
				mHeaderBinding.detailTop.editPriceBtn.setEnabled(false);
				mHeaderBinding.detailTop.editBtn.setOnClickListener(null);
			}
		}
	}

	void onDataLoaded(IMTOPDataObject data) {
		if (data instanceof GetCrowdHmDetailResponseData) {
			GetCrowdHmDetailResponseData d = (GetCrowdHmDetailResponseData) data;
			// The detail response does not supply these four fields, so they are carried over from
			// the launch DTO before it is replaced. Otherwise the edit lock check below and later
			// edit launches would lose them.
			d.mCrowdHmDTO.campaignName = mCrowdHmDTO.campaignName;
			d.mCrowdHmDTO.adgroupName = mCrowdHmDTO.adgroupName;
			d.mCrowdHmDTO.topAppKey = mCrowdHmDTO.topAppKey;
			d.mCrowdHmDTO.supportEditPrice = mCrowdHmDTO.supportEditPrice;
			mCrowdHmDTO = d.mCrowdHmDTO;
			mHeaderBinding.setDataDTO(d.mCrowdHmDTO);
			// This is the exact opposite of the "enable" condition in init. A locked crowd gets a
			// grey, disabled price icon, and its edit button loses its click listener so the
			// editor cannot be opened.
			if (!TextUtils.isEmpty(mCrowdHmDTO.topAppKey) || ((mCrowdHmDTO.supportEditPrice!=null && mCrowdHmDTO.supportEditPrice == -1))) {
				mHeaderBinding.detailTop.editPriceBtn.setImageResource(ResourceIds.drawable.edit_gray);
				mHeaderBinding.detailTop.editPriceBtn.setEnabled(false);
				mHeaderBinding.detailTop.editBtn.setOnClickListener(null);
			}
		}
	}

	/**
	 * This passes the latest loaded DTO, so the editor sees the carried-over lock fields and
	 * current price.
	 */
	void onEditClick(View v) {
		launchDTO(ZzCrowdEditActivity.class, mCrowdHmDTO);
	}

	void onEffectClick(View v) {
		launchDTO(ZzCrowdHmEffectActivity.class, mCrowdHmDTO);
	}

}
