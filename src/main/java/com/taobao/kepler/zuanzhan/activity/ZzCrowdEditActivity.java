/*
 * Lets the user change the bid of one targeting entry, either a crowd or an ad zone, by picking
 * the suggested market price or typing a custom price. onCreate reads whichever DTO the launching
 * screen passed and picks the mode. init copies the ids, wires the radio group, edit field and
 * confirm button, then fetches the suggested price. Confirming validates the chosen price and
 * sends the update request that matches the mode. On success the activity writes the price into
 * the DTO, broadcasts it as a PriceEvent and finishes.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.NumberInputFilter;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.c.PriceEvent;
import com.taobao.kepler.zuanzhan.databinding.ZzCrowdEditorBinding;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.response.GetSuggestPriceRangeResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import rx.Subscriber;

public class ZzCrowdEditActivity extends BaseActivity {

	ZzCrowdEditorBinding mBinding;
	CrowdHmDTO mCrowdHmDTO;
	AdzoneHmDTO mAdzoneHmDTO;

	private String title;
	/**
	 * Filled by init from whichever DTO is present. In crowd mode adzoneId stays null, and in ad
	 * zone mode crowdId and crowdType stay null. Both requests send all of them as they are.
	 */
	private Long campId , adgroupId, crowdId, adzoneId;
	private Integer crowdType;
	/**
	 * sugPrice is set only by showSuggestPrice. price is set on each confirm and later copied into
	 * the DTO by saveAndFinish.
	 */
	private String price,sugPrice;
	/**
	 * onConfirmClick sets this to 0 for the suggested price and 1 for a custom price before the
	 * update request reads it.
	 */
	private Long priceType = 0L;

	private final int CROWD = 1;
	private final int ADZONE = 2;
	private int type = CROWD;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, ResourceIds.layout.zz_crowd_editor);
		mCrowdHmDTO = parserDTO(CrowdHmDTO.class.getName());
		mAdzoneHmDTO = parserDTO(AdzoneHmDTO.class.getName());
		// With neither DTO there are no ids to request with, so the page shows its error state and
		// init never runs.
		if (mCrowdHmDTO == null && mAdzoneHmDTO == null) {
			mBinding.kpContainer.getWrapper().showError(false);
		} else {
			String priceTitle;
			// The crowd DTO is checked first, so if both DTOs were passed the screen works in
			// crowd mode.
			if (mCrowdHmDTO != null) {
				type = CROWD;
				title = mCrowdHmDTO.crowdName;
				priceTitle = "定向";
			} else {
				type = ADZONE;
				title = mAdzoneHmDTO.adzoneName;
				priceTitle = "资源";
			}
			pageProperties("priceType", priceTitle);
			mBinding.crowdTitle.setText(title);
			init();
		}
	}

	private void init() {
		if (mCrowdHmDTO != null) {
			campId = mCrowdHmDTO.campaignId;
			adgroupId = mCrowdHmDTO.adgroupId;
			crowdId = mCrowdHmDTO.crowHmId;
			crowdType = mCrowdHmDTO.crowdHmType;
		} else if (mAdzoneHmDTO != null) {
			campId = mAdzoneHmDTO.campaignId;
			adgroupId = mAdzoneHmDTO.adgroupId;
			adzoneId = mAdzoneHmDTO.adzoneHmId;
		}

		mBinding.kpContainer.getWrapper().setDragEnable(false);
		// A reload from the error view only repeats the suggested-price request, because the ids
		// were already copied above.
		mBinding.kpContainer.getWrapper().setOnReloadListener(CrowdEditClickListener148.bind(this));
		mBinding.radioGroup.initGroup();
		// Radio 0 is the suggested price and radio 1 the custom price. Starting on 0 with focus
		// cleared keeps the keyboard closed until the user chooses to type.
		mBinding.radioGroup.setChecked(0);
		SysUtils.clearEditFocus(mBinding.crowdEdit);
		mBinding.radioGroup.setListener(CrowdEditTypeListener.bind(this));
		mBinding.crowdEdit.setOnClickListener(CrowdEditClickListener150.bind(this));
		// Limits what can be typed into the custom field. The filter is built from the arguments
		// 0.1, 10000000 and 2.
		NumberInputFilter inputFilter = NumberInputFilter.createNumDecFilter(0.1,10000000,2);
		mBinding.crowdEdit.setFilters(new InputFilter[]{inputFilter});
		mBinding.knavBar.getRightBtn().setOnClickListener(CrowdEditClickListener151.bind(this));
		// This runs last, so the reload listener and the radio texts it rewrites are already set
		// up.
		reqApi();
	}

	void onReload(View v) {
		reqApi();
	}

	/**
	 * Choosing the custom radio (index 1) opens the keyboard on the edit field. Any other index
	 * closes the keyboard and drops focus, so the typed value is no longer the one in use.
	 */
	void onRadioChanged(int index) {
		if (index == 1) {
			SysUtils.showInputMethodPanel(mBinding.crowdEdit);
			SysUtils.requestEditFocus(mBinding.crowdEdit);
		} else {
			SysUtils.closeInputMethod(mBinding.crowdEdit);
			SysUtils.clearEditFocus(mBinding.crowdEdit);
		}
	}

	/**
	 * Tapping the field directly also switches to the custom option. Without this, the user could
	 * type a value while the suggested price stays selected and gets submitted.
	 */
	void onCrowdEditClick(View v) {
		mBinding.radioGroup.setChecked(1);
		SysUtils.showInputMethodPanel(mBinding.crowdEdit);
		SysUtils.requestEditFocus(mBinding.crowdEdit);
	}

	/**
	 * The custom path stops on an empty field, the suggested path while no suggestion response
	 * has stored a price in sugPrice.
	 */
	void onConfirmClick(View v) {
		// index 0 uses the suggested price, otherwise the typed custom price
		if (mBinding.radioGroup.index == 0) {
			priceType = 0L;
			price = sugPrice;
			if(TextUtils.isEmpty(price)){
				Toast.makeText(getContext(), "出价不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			priceType = 1L;
			price = mBinding.crowdEdit.getEditableText().toString();
			if(TextUtils.isEmpty(price)){
				Toast.makeText(getContext(), "出价不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Both update paths send the same argument list. They differ in the endpoint and in which
		// DTO saveAndFinish updates.
		if (type == CROWD) {
			updateCrowdPriceRequest();
		} else {
			updateAdzonePriceRequest();
		}
	}

	private void reqApi() {
		// The loading state starts in onStart. A failure replaces it with the error view, whose
		// reload listener calls back here.
		ZzRxRequests.GetSuggestPriceRangeRequest(campId , adgroupId , adzoneId , crowdId , crowdType)
				.subscribe(new Subscriber<GetSuggestPriceRangeResponseData>() {
					@Override
					public void onStart() {
						mBinding.kpContainer.getWrapper().startLoading();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mBinding.kpContainer.getWrapper().showError(e);
					}

					@Override
					public void onNext(GetSuggestPriceRangeResponseData getSuggestPriceRangeResponseData) {
						showSuggestPrice(getSuggestPriceRangeResponseData);
					}
				});
	}

	private void showSuggestPrice(GetSuggestPriceRangeResponseData getSuggestPriceRangeResponseData) {
		mBinding.kpContainer.getWrapper().finishLoad();
		// The radio label shows the raw result string. The same string becomes sugPrice, so
		// whatever is displayed is exactly what a suggested-price confirm submits.
		mBinding.radioGroup.getRadio(0).setText("使用市场平均价格："+getSuggestPriceRangeResponseData.result);
		sugPrice = getSuggestPriceRangeResponseData.result;
		mBinding.radioGroup.getRadio(1).setText("自定义出价：");
	}

	/**
	 * The page loading dialog opens in onStart and is dismissed on both error and success. On
	 * error the message is taken from RxThrowable and the screen stays open so the user can retry.
	 */
	private void updateCrowdPriceRequest() {
		ZzRxRequests.UpdateCrowdPriceRequest(campId, adgroupId, crowdId, adzoneId, crowdType, priceType, price)
				.subscribe(new Subscriber() {
					@Override
					public void onStart() {
						ActivityUtils2.getDialog(getContext()).showPageLoading();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ActivityUtils2.getDialog(getContext()).dismiss();
						Toast.makeText(getContext(), RxThrowable.fromThrowable(e).errMsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(Object serializable) {
						saveAndFinish();
					}

					// The price is written into the same DTO object the activity received.
					// Subscribers of PriceEvent, such as the crowd detail and effect screens, get
					// the DTO and can update their own copies before this screen closes.
					public void saveAndFinish(){
						ActivityUtils2.getDialog(getContext()).dismiss();
						mCrowdHmDTO.matrixPrice = price;
						RxEventBus.getDefault().post(new PriceEvent(mCrowdHmDTO));
						ActivityUtils2.getActivity(getContext()).finish();
					}
				});
	}

	/**
	 * Mirrors updateCrowdPriceRequest, but calls the ad zone endpoint and stores the price into
	 * mAdzoneHmDTO.
	 */
	private void updateAdzonePriceRequest() {
		ZzRxRequests.UpdateAdzonePriceRequest(campId, adgroupId, crowdId, adzoneId, crowdType, priceType, price)
				.subscribe(new Subscriber() {

					@Override
					public void onStart() {
						ActivityUtils2.getDialog(getContext()).showPageLoading();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ActivityUtils2.getDialog(getContext()).dismiss();
						Toast.makeText(getContext(), RxThrowable.fromThrowable(e).errMsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(Object serializable) {
						saveAndFinish();
					}

					public void saveAndFinish(){
						ActivityUtils2.getDialog(getContext()).dismiss();
						mAdzoneHmDTO.matrixPrice = price;
						RxEventBus.getDefault().post(new PriceEvent(mAdzoneHmDTO));
						ActivityUtils2.getActivity(getContext()).finish();
					}
				});
	}
}
