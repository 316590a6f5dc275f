/*
 * Edits the bid for one crowd and ad zone pair, using either the suggested market price or a
 * custom value. onCreate records in type which wrapper DTO arrived and takes the crowd and ad zone
 * DTOs from it. It shows an error and stops if the wrapper or either member is missing. init
 * copies the ids, sets up the two-option radio group and the price field, and requests the
 * suggested price, which labels option 0 and is kept in sugPrice. Saving picks the update request
 * by type; on success it writes the price back into the wrapper DTO, posts AdzoneDTOPriceEvent and
 * finishes.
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
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.NumberInputFilter;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzCrowdAdzoneEditBinding;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneCrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.response.GetSuggestPriceResponseData;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import rx.Subscriber;

/**
 * Price editor for one crowd × ad zone pair. It can be opened from either side, with a
 * CrowdXAdzoneEffectDTO or an AdzoneCrowdHmDTO. Both carry the same pair of crowd and ad zone DTOs.
 */
public class ZzCrowdAdzoneEditActivity extends BaseActivity{

    ZzCrowdAdzoneEditBinding mBinding;

    CrowdXAdzoneEffectDTO crowdXAdzone;
    AdzoneCrowdHmDTO adzoneXCrowd;
    /**
     * Holds CROWD_X_ADZONE or ADZONE_X_CROWD after a successful onCreate, and stays 0 when
     * onCreate bails out.
     */
    int type;//定向圈选资源位 、资源位选人群
    private final int CROWD_X_ADZONE = 1;
    private final int ADZONE_X_CROWD = 2;

    CrowdHmDTO mCrowdHmDTO;
    AdzoneHmDTO mAdzoneHmDTO;

    private Long campId;
    private Long adgroupId;
    private Long crowdId;
    private Long adzoneId;
    private Integer crowdType;
    private String sugPrice;
    private String price;
    /**
     * Set from the radio group index on save: 0 sends the suggested price, and any other index
     * sends the typed value.
     */
    private Long priceType = 0L;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageProperties("priceType","叉乘");
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_crowd_adzone_editor);
        crowdXAdzone = (CrowdXAdzoneEffectDTO) parserDTO(CrowdXAdzoneEffectDTO.class.getName());
        adzoneXCrowd = (AdzoneCrowdHmDTO) parserDTO(AdzoneCrowdHmDTO.class.getName());
        // CrowdXAdzoneEffectDTO is checked first, so it wins if both extras are present.
        if (crowdXAdzone != null) {
            type = CROWD_X_ADZONE ;
            mCrowdHmDTO = crowdXAdzone.mCrowdHmDTO;
            mAdzoneHmDTO = crowdXAdzone.mAdzoneHmDTO;
        }
        else if (adzoneXCrowd!= null){
            type = ADZONE_X_CROWD;
            mCrowdHmDTO = adzoneXCrowd.mCrowdHmDTO;
            mAdzoneHmDTO = adzoneXCrowd.mAdzoneHmDTO;
        }else {
            mBinding.kpContainer.getWrapper().showError(false);
            return;
        }
        // A wrapper can arrive with a null crowd or ad zone member, so both are checked before
        // init dereferences them.
        if (mCrowdHmDTO ==null || mAdzoneHmDTO == null) {
            mBinding.kpContainer.getWrapper().showError(false);
            return;
        }
        init();
    }

    private void init() {

        // Campaign, ad group, crowd type and crowd id all come from the crowd DTO; only the ad
        // zone id comes from the ad zone DTO.
        campId = mCrowdHmDTO.campaignId;
        adgroupId = mCrowdHmDTO.adgroupId;
        crowdType = mCrowdHmDTO.crowdHmType;
        crowdId = mCrowdHmDTO.crowHmId;
        adzoneId = mAdzoneHmDTO.adzoneHmId;

        mBinding.crowdTitle.setText("定向：" + mCrowdHmDTO.crowdName);
        mBinding .adzoneTitle.setText("资源位：" + mAdzoneHmDTO.adzoneName);

        mBinding.kpContainer.getWrapper().setOnReloadListener(CrowdAdzoneEditClickListener53.bind(this));

        mBinding.radioGroup.initGroup();

        // Starts on option 0, the suggested price, so saving without a choice sends sugPrice.
        mBinding.radioGroup.setChecked(0);
        mBinding.radioGroup.setListener(CrowdAdzoneEditTypeListener.bind(this));

        mBinding.crowdEdit.setOnClickListener(CrowdAdzoneEditClickListener55.bind(this));

        // Text typed into the custom field passes through a NumberInputFilter built with 0.1, 1E7
        // and 2. setFilters replaces any filters set by the layout.
        NumberInputFilter numberInputFilter = NumberInputFilter.createNumDecFilter(0.1, 1E7, 2);
        mBinding.crowdEdit.setFilters(new InputFilter[]{ numberInputFilter });

        mBinding.knavBar.getRightBtn().setOnClickListener(CrowdAdzoneEditClickListener56.bind(this));
        reqApi();
    }

    void onAdzoneEditClickFirst(View v) {
            reqApi();
    }

    /**
     * Selecting option 1, the custom bid, opens the keyboard and focuses the price field. Any
     * other option hides the keyboard and clears focus.
     */
    void onEventTypeSelected(int position) {
            if (position == 1) {
                SysUtils.showInputMethodPanel(mBinding.crowdEdit);
                SysUtils.requestEditFocus(mBinding.crowdEdit);
            } else {
                SysUtils.closeInputMethod(mBinding.crowdEdit);
                SysUtils.clearEditFocus(mBinding.crowdEdit);
            }
    }

    /**
     * Tapping the price field switches the selection to the custom option, so typing a value
     * always goes with custom mode.
     */
    void onAdzoneEditClickSecond(View view) {
            mBinding.radioGroup.setChecked(1);
            SysUtils.showInputMethodPanel(mBinding.crowdEdit);
            SysUtils.requestEditFocus(mBinding.crowdEdit);
    }

    void onAdzoneEditClickThird(View v) {

            // The radio index becomes the priceType sent to the server; for example, index 1 sends
            // 1L with the edited text.
            priceType = (long) mBinding.radioGroup.index;
            if (priceType == 0L) {
                // sugPrice stays null until reqApi succeeds. If the suggestion failed to load,
                // picking option 0 and saving shows the empty-bid toast and sends nothing.
                price = sugPrice;
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(getContext(), "出价不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // The typed text is sent as-is; only the input filter limits it.
                price = mBinding.crowdEdit.getEditableText().toString();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(getContext(), "出价不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Both endpoints take the same arguments; type decides which side of the pair is
            // updated.
            if (type == CROWD_X_ADZONE) {
                ZzRxRequests.UpdateCrowdPriceRequest(campId, adgroupId, crowdId, adzoneId, crowdType, priceType, price)
                        .subscribe(new Subscriber() {
                            @Override public void onCompleted() {

                            }

                            @Override public void onError(Throwable e) {
                                Toast.makeText(getContext(),RxThrowable.fromThrowable(e).errMsg,Toast.LENGTH_SHORT).show();
                                ActivityUtils2.getDialog(getContext()).dismiss();
                            }

                            @Override public void onNext(Object o) {
                                onUpdateSuccess();
                            }

                            @Override public void onStart() {
                                ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            // In this branch type is CROWD_X_ADZONE, so the price is stored on the
                            // wrapper's ad zone DTO. The event carries that wrapper so subscribers
                            // can refresh, and then the hosting activity finishes.
                            void onUpdateSuccess() {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(),"改价成功",Toast.LENGTH_SHORT).show();
                                if (type == CROWD_X_ADZONE) {
                                    crowdXAdzone.mAdzoneHmDTO.matrixPrice = price;
                                    RxEventBus.getDefault().post(new AdzoneDTOPriceEvent(crowdXAdzone));
                                } else {
                                    adzoneXCrowd.mCrowdHmDTO.matrixPrice = price;
                                    RxEventBus.getDefault().post(new AdzoneDTOPriceEvent(adzoneXCrowd));
                                }
                                ActivityUtils2.getActivity(getContext()).finish();
                            }
                        });
            } else if (type == ADZONE_X_CROWD){
                // Opened from the ad zone side, so the ad zone price endpoint is used.
                ZzRxRequests.UpdateAdzonePriceRequest(campId, adgroupId, crowdId, adzoneId, crowdType, priceType, price)
                        .subscribe(new Subscriber() {
                            @Override public void onCompleted() {

                            }
                            @Override public void onError(Throwable e) {
                                Toast.makeText(getContext(),RxThrowable.fromThrowable(e).errMsg,Toast.LENGTH_SHORT).show();
                                ActivityUtils2.getDialog(getContext()).dismiss();
                            }

                            @Override public void onNext(Object o) {
                                onUpdateSuccess();
                            }

                            @Override public void onStart() {
                                ActivityUtils2.getDialog(getContext()).showPageLoading();
                            }

                            // Here type is ADZONE_X_CROWD, so the else arm runs and the new price
                            // is stored on the wrapper's crowd DTO before the event is posted.
                            void onUpdateSuccess() {
                                ActivityUtils2.getDialog(getContext()).dismiss();
                                Toast.makeText(getContext(),"改价成功",Toast.LENGTH_SHORT).show();
                                if (type == CROWD_X_ADZONE) {
                                    crowdXAdzone.mAdzoneHmDTO.matrixPrice = price;
                                    RxEventBus.getDefault().post(new AdzoneDTOPriceEvent(crowdXAdzone));
                                } else {
                                    adzoneXCrowd.mCrowdHmDTO.matrixPrice = price;
                                    RxEventBus.getDefault().post(new AdzoneDTOPriceEvent(adzoneXCrowd));
                                }
                                ActivityUtils2.getActivity(getContext()).finish();
                            }
                        });
            }
    }

    /**
     * Loads the suggested price into the container's loading state. On failure the wrapper shows
     * the error, and the reload listener bound in init can retry.
     */
    private void reqApi() {
        ZzRxRequests.GetSuggestPriceRequest(campId, adgroupId, adzoneId, crowdId, crowdType).subscribe(new Subscriber() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                mBinding.kpContainer.getWrapper().showError(e);
            }

            @Override public void onNext(Object obj) {
                GetSuggestPriceResponseData data = (GetSuggestPriceResponseData)obj;
                onSuggestPrice(data);
            }

            @Override public void onStart() {
                mBinding.kpContainer.getWrapper().startLoading();
            }

            void onSuggestPrice(GetSuggestPriceResponseData data) {
                mBinding.kpContainer.getWrapper().finishLoad();
                // The raw result string is both stored for saving and shown in option 0's label,
                // e.g. a result of 1.5 gives a label ending in 1.5.
                sugPrice = data.result;//默认建议价格
                mBinding.radioGroup.getRadio(0).setText("使用市场平均价格：" + data.result);
                mBinding.radioGroup.getRadio(1).setText("自定义出价：");
            }
        });
    }
}
