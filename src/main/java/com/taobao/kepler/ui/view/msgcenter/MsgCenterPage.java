package com.taobao.kepler.ui.view.msgcenter;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.model.MessageItem;
import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponseData;
import com.taobao.kepler.network.response.MessageSummary;
import com.taobao.kepler.rx.rxreq.MessageRxRequests;
import com.taobao.kepler.ui.activity.MsgDetailActivity;
import com.taobao.kepler.ui.activity.MsgListActivity;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.popup.NotificationCheckPop;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.video.widget.KNavBar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MsgCenterPage extends FrameLayout {

    @BindView(R.id.navbar)
    KNavBar navbar;
    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;
    @BindView(R.id.msg_account_type)
    TextView msgAccountType;
    @BindView(R.id.msg_account_msg)
    TextView msgAccountMsg;
    @BindView(R.id.msg_account_msgcount)
    TextView msgAccountMsgcount;
    @BindView(R.id.msg_account_date)
    TextView msgAccountDate;
    @BindView(R.id.msg_monitor_type)
    TextView msgMonitorType;
    @BindView(R.id.msg_monitor_msg)
    TextView msgMonitorMsg;
    @BindView(R.id.msg_monitor_msgcount)
    TextView msgMonitorMsgcount;
    @BindView(R.id.msg_monitor_date)
    TextView msgMonitorDate;
    @BindView(R.id.msg_operator_type)
    TextView msgOperatorType;
    @BindView(R.id.msg_operator_msg)
    TextView msgOperatorMsg;
    @BindView(R.id.msg_operator_msgcount)
    TextView msgOperatorMsgcount;
    @BindView(R.id.msg_operator_date)
    TextView msgOperatorDate;
    @BindView(R.id.msg_account_detail)
    LinearLayout msgAccountDetail;
    @BindView(R.id.msg_monitor_reddot)
    ImageView msgMonitorReddot;
    @BindView(R.id.msg_account_reddot)
    ImageView msgAccountReddot;
    @BindView(R.id.msg_operator_reddot)
    ImageView msgOperatorReddot;
    @BindView(R.id.msg_monitor_detail)
    LinearLayout msgMonitorDetail;
    @BindView(R.id.msg_operator_detail)
    LinearLayout msgOperatorDetail;
    @BindView(R.id.msg_account)
    FrameLayout msgAccount;
    @BindView(R.id.msg_monitor)
    FrameLayout msgMonitor;
    @BindView(R.id.msg_operator)
    FrameLayout msgOperator;


    public MsgCenterPage(Context context) {
        this(context, null);
    }

    public MsgCenterPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgCenterPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initBus();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.msg_center_page, this, true);

        ButterKnife.bind(this, this);

        navbar.setTitle("消息中心");
        navbar.setStyle(3);

        kpContainer.getWrapper().setOnReloadListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reqApi(false);
            }
        });

        RxView.clicks(msgAccount).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleClick();
            }

            public void handleClick(){
                if (mAccountResult != null) {
                    MsgListActivity.launchActivity(getContext(), mAccountResult.type);
                }
            }
        });

        RxView.clicks(msgAccountDetail).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleClick();
            }

            public void handleClick(){
                if (mAccountResult != null) {
                    msgAccountReddot.setVisibility(INVISIBLE);
                    mAccountResult.mMessageDTO.isReaded = ValueParser.toInt2(false);
                    RxEventBus.getDefault().post(new RxBusEventSets.MsgCenterReddot());

                    MsgDetailActivity.launchActivity(getContext(), mAccountResult.mMessageDTO.messageId);
                }
            }
        });

        RxView.clicks(msgMonitor).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleClick();
            }

            public void handleClick(){
                if (mMonitorResult != null) {
                    MsgListActivity.launchActivity(getContext(), mMonitorResult.type);
                }
            }
        });

        RxView.clicks(msgMonitorDetail).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleClick();
            }

            public void handleClick(){
                if (mMonitorResult != null) {
                    msgMonitorReddot.setVisibility(INVISIBLE);
                    mMonitorResult.mMessageDTO.isReaded = ValueParser.toInt2(false);
                    RxEventBus.getDefault().post(new RxBusEventSets.MsgCenterReddot());

                    MsgDetailActivity.launchActivity(getContext(), mMonitorResult.mMessageDTO.messageId);
                }
            }
        });

        RxView.clicks(msgOperator).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleClick();
            }

            public void handleClick(){
                if (mOperatorResult != null) {
                    MsgListActivity.launchActivity(getContext(), mOperatorResult.type);
                }
            }
        });

        RxView.clicks(msgOperatorDetail).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleClick();
            }

            public void handleClick(){
                if (mOperatorResult != null) {
                    msgOperatorReddot.setVisibility(INVISIBLE);
                    mOperatorResult.mMessageDTO.isReaded = ValueParser.toInt2(false);
                    RxEventBus.getDefault().post(new RxBusEventSets.MsgCenterReddot());

                    MsgDetailActivity.launchActivity(getContext(), mOperatorResult.mMessageDTO.messageId);
                }
            }
        });

        reqApi(true);

        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
            ((FrameLayout.LayoutParams) params).bottomMargin = DimenUtils.dp2px(10.0F);

            NotificationCheckPop notificationCheckPop = NotificationCheckPop.createNewPop(getContext(), this);
            notificationCheckPop.shouldShowCloseRegion(false);
            notificationCheckPop.shouldDismiss(false);
            addView(notificationCheckPop.getContentView(), params);
        }
    }

    private void initBus() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.MsgCenterReddot.class, ContextHelper.getRxActivity(getContext())).subscribe(new Action1<RxBusEventSets.MsgCenterReddot>() {
            @Override
            public void call(RxBusEventSets.MsgCenterReddot event) {
                handleEvent();
            }

            public void handleEvent(){
                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        reload();
                    }

                    public void reload(){
                        reqApi(false);
                    }
                });
            }
        });
    }

    MessageSummary mAccountResult;
    MessageSummary mMonitorResult;
    MessageSummary mOperatorResult;

    private void loadData(FindmessagetypeandlatestmessageResponseData responseData) {

        for (MessageSummary result : responseData.result) {

            if (ValueParser.parserInteger(result.type) == 1) {
                mAccountResult = result;
                msgAccountMsgcount.setText("" + result.unReadCount);

                MessageItem messageDTO = result.mMessageDTO;
                if (messageDTO != null) {
                    msgAccountDetail.setVisibility(VISIBLE);

                    msgAccountType.setText(messageDTO.typeStr);
                    msgAccountMsg.setText(messageDTO.title);
                    msgAccountDate.setText(messageDTO.createTime);

                    if (ValueParser.toBool2(messageDTO.isReaded)) {
                        msgAccountReddot.setVisibility(INVISIBLE);
                    } else {
                        msgAccountReddot.setVisibility(VISIBLE);
                    }

                } else {
                    msgAccountDetail.setVisibility(GONE);
                }
            } else if (ValueParser.parserInteger(result.type) == 2) {
                mMonitorResult = result;
                msgMonitorMsgcount.setText("" + result.unReadCount);

                MessageItem messageDTO = result.mMessageDTO;
                if (messageDTO != null) {
                    msgMonitorDetail.setVisibility(VISIBLE);

                    msgMonitorType.setText(messageDTO.typeStr);
                    msgMonitorMsg.setText(messageDTO.title);
                    msgMonitorDate.setText(messageDTO.createTime);

                    if (ValueParser.toBool2(messageDTO.isReaded)) {
                        msgMonitorReddot.setVisibility(INVISIBLE);
                    } else {
                        msgMonitorReddot.setVisibility(VISIBLE);
                    }
                } else {
                    msgMonitorDetail.setVisibility(GONE);
                }
            } else if (ValueParser.parserInteger(result.type) == 3) {
                mOperatorResult = result;
                msgOperatorMsgcount.setText("" + result.unReadCount);

                MessageItem messageDTO = result.mMessageDTO;
                if (messageDTO != null) {
                    msgOperatorDetail.setVisibility(VISIBLE);

                    msgOperatorType.setText(messageDTO.typeStr);
                    msgOperatorMsg.setText(messageDTO.title);
                    msgOperatorDate.setText(messageDTO.createTime);

                    if (ValueParser.toBool2(messageDTO.isReaded)) {
                        msgOperatorReddot.setVisibility(INVISIBLE);
                    } else {
                        msgOperatorReddot.setVisibility(VISIBLE);
                    }
                } else {
                    msgOperatorDetail.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 请求接口数据
     */
    private void reqApi(final boolean showLoading) {
        MessageRxRequests.FindmessagetypeandlatestmessageRequest().subscribe(new Subscriber<FindmessagetypeandlatestmessageResponseData>() {

            @Override
            public void onStart() {
                if (showLoading) {
                    ContextHelper.getDialogHelper(getContext()).showPageLoading();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                kpContainer.getWrapper().finishLoad();
                ContextHelper.getDialogHelper(getContext()).dismiss();
            }

            @Override
            public void onNext(FindmessagetypeandlatestmessageResponseData findmessagetypeandlatestmessageResponseData) {
                handleResult(findmessagetypeandlatestmessageResponseData);
            }

            public void handleResult(FindmessagetypeandlatestmessageResponseData findmessagetypeandlatestmessageResponseData){
                kpContainer.getWrapper().finishLoad();
                ContextHelper.getDialogHelper(getContext()).dismiss();
                if (!CollectionUtils.isEmpty(findmessagetypeandlatestmessageResponseData.result)) {
                    loadData(findmessagetypeandlatestmessageResponseData);
                }
            }
        });
    }
}
