package com.taobao.kepler.zuanzhan.activity;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.taobao.kepler.network.model.MZZMessageSummaryDTO;
import com.taobao.kepler.network.response.FindMessageSummaryResponseData;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.ViewBindingHolder;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzMsgCenterBinding;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import rx.Subscriber;

/**
 * Message centre with three categories. Each has one link to its full list and one to its latest
 * unread message.
 */
public class ZzMsgCenterActivity extends BaseActivity {
    private ZzMsgCenterBinding mBinding;

    /**
     * Keeps the latest summary for each category and pushes each one into the data binding as it
     * is set.
     */
    public class MsgCenterHolder extends ViewBindingHolder {
        public MsgCenterHolder(View view) {
            super(view);
        }

        public MsgCenterHolder(ViewDataBinding binding) {
            super(binding);
        }

        MZZMessageSummaryDTO dataDTO1;
        MZZMessageSummaryDTO dataDTO2;
        MZZMessageSummaryDTO dataDTO3;

        @Override
        public ZzMsgCenterBinding getBinding() {
            return (ZzMsgCenterBinding) super.getBinding();
        }

        public MZZMessageSummaryDTO getDataDTO1() {
            return dataDTO1;
        }

        public void setDataDTO1(MZZMessageSummaryDTO dataDTO1) {
            this.dataDTO1 = dataDTO1;
            getBinding().setDataDTO1(dataDTO1);
        }

        public MZZMessageSummaryDTO getDataDTO2() {
            return dataDTO2;
        }

        public void setDataDTO2(MZZMessageSummaryDTO dataDTO2) {
            this.dataDTO2 = dataDTO2;
            getBinding().setDataDTO2(dataDTO2);
        }

        public MZZMessageSummaryDTO getDataDTO3() {
            return dataDTO3;
        }

        public void setDataDTO3(MZZMessageSummaryDTO dataDTO3) {
            this.dataDTO3 = dataDTO3;
            getBinding().setDataDTO3(dataDTO3);
        }
    }

    /**
     * These values are compared with MZZMessageSummaryDTO.msgType and sent as the "TYPE" extra to
     * ZzMsgListActivity.
     */
    public static final long MsgAnnounce = 1;
    public static final long MsgNotice = 2;
    public static final long MsgSys = 3;

    private MsgCenterHolder mHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_activity_msg_center);
        mHolder = new MsgCenterHolder(mBinding);
        init();
    }

    private void init() {
        mBinding.kpContainer.getWrapper().setDragEnable(false);

        mBinding.msgAccount.setOnClickListener(this::openAccountMessages);
        mBinding.msgAccountDetail.setOnClickListener(this::openAccountLatestMessage);
        mBinding.msgMonitor.setOnClickListener(this::openMonitorMessages);
        mBinding.msgMonitorDetail.setOnClickListener(this::openMonitorLatestMessage);
        mBinding.msgOperator.setOnClickListener(this::openOperatorMessages);
        mBinding.msgOperatorDetail.setOnClickListener(this::openOperatorLatestMessage);
        reqApi();
        // Reloads the summaries on every resume. init has already made the first request.
        ActivityUtils2.getBaseActivity(getContext()).getChangeSets().add(this::onActivityStatusChanged);
    }

    void openAccountMessages(View v) {
        Intent intent = new Intent();
        intent.putExtra("TYPE", MsgAnnounce);
        intent.setClass(this, ZzMsgListActivity.class);
        SysUtils.launchActivity(this, intent);
    }

    void openAccountLatestMessage(View v) {
        // Needs an announcement summary to have arrived first, otherwise getDataDTO1 returns null.
        // isReaded is set to 2 and the red dot hidden locally, without a reload.
        mHolder.getDataDTO1().latestUnread.isReaded = 2;
        mBinding.msgAccountRed.setVisibility(View.INVISIBLE);
        ZzMsgDetailActivity.launchActivity(this, mHolder.getDataDTO1().latestUnread.messageType, mHolder.getDataDTO1().latestUnread.messageId);
    }

    void openMonitorMessages(View v) {
        Intent intent = new Intent();
        intent.putExtra("TYPE", MsgNotice);
        intent.setClass(this, ZzMsgListActivity.class);
        SysUtils.launchActivity(this, intent);

    }

    void openMonitorLatestMessage(View v) {
        // Needs a notice summary first. The local state changes in the same way as for the account
        // row.
        mHolder.getDataDTO2().latestUnread.isReaded = 2;
        mBinding.msgMonitorRed.setVisibility(View.INVISIBLE);
        ZzMsgDetailActivity.launchActivity(this, mHolder.getDataDTO2().latestUnread.messageType, mHolder.getDataDTO2().latestUnread.messageId);
    }

    void openOperatorMessages(View v) {
        Intent intent = new Intent();
        intent.putExtra("TYPE", MsgSys);
        intent.setClass(this, ZzMsgListActivity.class);
        SysUtils.launchActivity(this, intent);
    }

    void openOperatorLatestMessage(View v) {
        // Needs a system summary first. The local state changes in the same way as for the account
        // row.
        mHolder.getDataDTO3().latestUnread.isReaded = 2;
        mBinding.msgOperatorRed.setVisibility(View.INVISIBLE);
        ZzMsgDetailActivity.launchActivity(this, mHolder.getDataDTO3().latestUnread.messageType, mHolder.getDataDTO3().latestUnread.messageId);
    }

    void onActivityStatusChanged(KActivityStatus kActivityStatus) {
        if (kActivityStatus == KActivityStatus.ACTIVITY_RESUME) {
            reqApi();
        }
    }

    private void reqApi() {
        ZzRxRequests.FindMessageSummaryRequest()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        updateMessageSummary((FindMessageSummaryResponseData) o);
                    }

                    public void updateMessageSummary(FindMessageSummaryResponseData o) {
                        // Each summary goes to the slot for its msgType, and unknown types are
                        // skipped. A later entry of the same type replaces an earlier one. A
                        // category missing from the result keeps its previous summary.
                        for (MZZMessageSummaryDTO dto : o.result) {
                            if (dto.msgType == MsgAnnounce) {
                                mHolder.setDataDTO1(dto);
                            } else if (dto.msgType == MsgNotice) {
                                mHolder.setDataDTO2(dto);
                            } else if (dto.msgType == MsgSys) {
                                mHolder.setDataDTO3(dto);
                            }
                        }
                    }

                });
    }
}
