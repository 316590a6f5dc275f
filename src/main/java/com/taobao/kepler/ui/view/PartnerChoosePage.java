/*
 * A page for picking roles and interests. It builds a selectable button for each entry in the
 * response data, or first fetches that data from the API when none is passed in. The selected
 * values are kept in two lists that the toggle handlers update, and the confirm button is enabled
 * only while at least one value is selected. Confirm sends both lists and finishes the host
 * activity on success, while skip stores a skip flag and also finishes it.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.kepler.R;
import com.taobao.kepler.dal.filestore.SharedStorage;
import com.taobao.kepler.databinding.PartnerChooseBinding;
import com.taobao.kepler.network.RoleAndInterestApi;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.ActivityProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PartnerChoosePage extends FrameLayout {

    PartnerChooseBinding mBinding;
    /**
     * Holds the values of the selected role buttons, in the order they were selected.
     */
    private List<String> mRoleList = new ArrayList<>();
    private List<String> mInterestList = new ArrayList<>();

    public PartnerChoosePage(@NonNull Context context) {
        this(context, null);
    }

    public PartnerChoosePage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartnerChoosePage(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is attached to this FrameLayout, and the binding is used for every later
        // access to its buttons and grids.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.partner_choose_page, this, true);
        mBinding.partnerSkip.setOnClickListener(v ->{
            skipClick(v);
        });
    }

    void skipClick(View v){
        // The skip flag is stored before the activity finishes.
        SharedStorage.setPartnerChooseSkip(true);
        ActivityProvider.ActivityUtils.getActivity(getContext()).finish();
    }

    private void reqApi(){
        RoleAndInterestApi.GetRoleAndInterestDataRequest().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When the fetch fails, the confirm button stays disabled and greyed, since no
                // choices can be made.
                mBinding.confirmBtn.setEnabled(false);
                mBinding.confirmBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8));
            }

            @Override
            public void onNext(Object data) {
                // The result is cast to the response type and passed to loadData, which builds the
                // buttons.
                handleRoleData((GetRoleAndInterestDataResponseData) data);
            }

            public void handleRoleData(GetRoleAndInterestDataResponseData data){
                loadData(data);
            }
        });
    }

    public PartnerChoosePage loadDataDelay(GetRoleAndInterestDataResponseData data){
        // loadDataNow runs 100ms later on this view's message queue, and the page is returned at
        // once so calls can be chained.
        postDelayed(() ->{
            loadDataNow(data);
        }, 100);
        return this;
    }

    void loadDataNow(GetRoleAndInterestDataResponseData data){
        loadData(data);
    }

    public PartnerChoosePage loadData(GetRoleAndInterestDataResponseData data) {

        // With null data, loadData only starts the request, and the buttons are built later when
        // its result comes back through loadData.
        if (data == null) {
            reqApi();
        } else {
            // Each call adds buttons to the grids without removing existing ones, and preselected
            // entries (isSelected == 1) are added to the value lists straight away.
            if (!CollectionUtils.isEmpty(data.roleList)) {
                for (MKeyValueDTO role : data.roleList) {
                    TextView roleBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.partner_choose_btn, mBinding.gridLayout1, false);
                    roleBtn.setText(role.name);
                    roleBtn.setOnClickListener(v -> {
                        toggleRole(roleBtn, role, v);
                    });
                    if (role.isSelected == 1) {
                        roleBtn.setSelected(true);
                        roleBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        mRoleList.add(role.value);
                    }
                    mBinding.gridLayout1.addView(roleBtn);
                }
            }
            if (!CollectionUtils.isEmpty(data.interestList)) {
                for (MKeyValueDTO interest : data.interestList) {
                    TextView interestBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.partner_choose_btn, mBinding.gridLayout1, false);
                    interestBtn.setText(interest.name);
                    interestBtn.setOnClickListener(v -> {
                        toggleInterest(interestBtn, interest, v);
                    });
                    if (interest.isSelected == 1) {
                        interestBtn.setSelected(true);
                        interestBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        mInterestList.add(interest.value);
                    }
                    // Interest buttons are added to the second grid.
                    mBinding.gridLayout2.addView(interestBtn);
                }
            }
            mBinding.confirmBtn.setOnClickListener(v -> {
                confirmChoices(v);
            });
            // Run once after building, so that any preselected values enable the confirm button
            // from the start.
            checkPartnerConfirm();
        }
        return this;
    }

    //switch role button select status when click event
    void toggleRole(TextView btn, MKeyValueDTO role, View v) {
        // The button's own selected state decides the branch, keeping it and mRoleList in step.
        // Removal drops the first entry equal to role.value.
        if (btn.isSelected()) {
            btn.setSelected(false);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_26_2e));
            mRoleList.remove(role.value);
        } else {
            btn.setSelected(true);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            mRoleList.add(role.value);
        }
        // Rechecked after every toggle, so deselecting the last value disables confirm.
        checkPartnerConfirm();
    }

    //switch interest button select status when click event
    void toggleInterest(TextView btn, MKeyValueDTO interest, View v) {
        // Same flow as toggleRole, but for mInterestList.
        if (btn.isSelected()) {
            btn.setSelected(false);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_26_2e));
            mInterestList.remove(interest.value);
        } else {
            btn.setSelected(true);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            mInterestList.add(interest.value);
        }
        checkPartnerConfirm();
    }


    //save user role and interests setting
    void confirmChoices(View v) {
        // Both lists are sent exactly as they stand at the moment confirm is tapped.
        RoleAndInterestApi.UpdateRoleAndInterestConfigRequest(mRoleList, mInterestList).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Log.e("", "");
                // Shows the failure message and leaves the page open so the user can try again.
                Toast.makeText(getContext(), RxThrowable.fromThrowable(e).getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                showSaveSuccess();
            }

            public void showSaveSuccess(){
                Toast.makeText(getContext(), "设置角色成功", Toast.LENGTH_SHORT).show();

                // The host activity finishes only after a successful save.
                ActivityProvider.ActivityUtils.getActivity(getContext()).finish();
            }
        });
    }


    //调整确认按钮
    private void checkPartnerConfirm(){
        // Confirm is disabled only when both lists are empty. A single selected role or interest
        // is enough to enable it.
        if (CollectionUtils.isEmpty(mRoleList) && CollectionUtils.isEmpty(mInterestList)) {
            mBinding.confirmBtn.setEnabled(false);
            mBinding.confirmBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d8));
        } else {
            mBinding.confirmBtn.setEnabled(true);
            mBinding.confirmBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        }
    }
}
