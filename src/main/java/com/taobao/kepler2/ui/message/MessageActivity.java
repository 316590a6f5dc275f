package com.taobao.kepler2.ui.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityMessageBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler.utils.DisplayUtils;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.common.view.EmptyView;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.request.MessageListRequest;
import com.taobao.kepler2.framework.net.request.ReadMessageRequest;
import com.taobao.kepler2.framework.net.response.MessageListResponse;
import com.taobao.kepler2.framework.net.response.ReadMessageResponse;
import com.taobao.kepler2.ui.message.bean.MessageItemBean;

import dialogs.RechargeDialogs;

import java.util.List;

import app.listener.ViewClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 消息中心
 */
@Route(path = "/native/messagebox")
public class MessageActivity extends BaseActivity<ActivityMessageBinding> {

    /**
     * Tag for this screen's log lines.
     */
    private static final String TAG = "MessageActivity";

    /**
     * This one adapter instance backs the list for the whole life of the screen and is never
     * replaced.
     */
    private MessageAdapter messageAdapter = new MessageAdapter();
    /**
     * 1-based page index. Refresh, a tab switch and mark-all-read all put it back to 1.
     */
    private int nowPage = 1;
    /**
     * Set once a page comes back empty. While it is true, load-more only shows a toast and sends
     * no request, until unLastPage clears it.
     */
    private boolean isLastPage = false;

    @Override
    public int setLayout() {
        return R.layout.activity_message;
    }

    private boolean isUnReadMsgTab;

    /**
     * Sent as readStatus on the unread tab. The all tab sends null instead.
     */
    private static final Long TAB_TYPE_UNREAD_MSG = 1L;

    EmptyView mEmptyView;
    private MessageListResponse messageListResponse;

    /**
     * An Application context has no task to start into, so Android requires FLAG_ACTIVITY_NEW_TASK
     * there.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewFinish() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.rv.setLayoutManager(linearLayoutManager);
        mViewBinding.rv.setAdapter(messageAdapter);

        mEmptyView = new EmptyView(this);
        mEmptyView.setViewBackground(new EmptyView.ViewBackgroundSetter() {
            @Override
            public void setViewBackground(View view) {
                view.setBackground(view.getResources().getDrawable(R.drawable.shape_radius_8));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(DisplayUtils.dp2px(9), DisplayUtils.dp2px(9), DisplayUtils.dp2px(9), 0);
                view.setLayoutParams(layoutParams);
            }
        });

        mEmptyView.setMode(0);
        mEmptyView.setVisibility(View.GONE);
        mViewBinding.rlRoot.addView(mEmptyView);

        initClick();
        initRefresh();

        // The first page loads only when logged in. Otherwise the list stays empty until a refresh
        // or a tab switch.
        if (account.AccountManager.isLogin()) {
            request(nowPage, false);
        }
    }

    private void initClick() {
        mViewBinding.ctbTitle.setMenuClickLinstener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                MessageSettingActivity.startThis(MessageActivity.this);
            }
        });

        mViewBinding.msgRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id, not checkedId. An unknown id keeps the
                // previous tab flag but still reloads.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.all_msg_btn:
                        isUnReadMsgTab = false;
                        break;

                    case R.id.unread_msg_btn:
                        isUnReadMsgTab = true;
                        break;

                    default:
                }

                // Reset first, so the reload starts at page 1 and rows from the other tab are
                // cleared before the new result arrives.
                resetMessageList();
                request(nowPage, false);
            }
        });

        messageAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The end-of-list footer row is not a message, so a click on it does nothing.
                if (messageAdapter.getData().get(position).msgType.equals(MessageAdapter.TYPE_LAST_PAGE + "")) {
                    return;
                }

                NavigationUtil.openPageAndRead(messageAdapter.getData().get(position).msgUrl,messageAdapter.getData().get(position).msgId);

                // Marks the row read only on the client; "2" is the value bindCommonViews treats
                // as read, which hides the dot.
                messageAdapter.getData().get(position).readStatus = "2";
                // On the unread tab a read row no longer fits the filter, so it is removed. On the
                // all tab it is only redrawn without the dot.
                if(isUnReadMsgTab){
                    messageAdapter.getList().remove(position);
                    messageAdapter.notifyItemRemoved(position);
                }else {
                    messageAdapter.notifyDataSetChanged();
                }

                // Once the last row is gone the empty view shows, and showEmptyView also turns off
                // refresh and load-more.
                if (messageAdapter.getList() != null && messageAdapter.getList().size() <= 0) {
                    showEmptyView(0);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        mViewBinding.allReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows loaded, the confirm dialog is never shown.
                if (messageAdapter == null || messageAdapter.getList() == null || messageAdapter.getList().size() <= 0) {
                    return;
                }

                RechargeDialogs.showMessageSettingYesOrNoDialog(MessageActivity.this,
                        "\u786e\u5b9a\u5c06\u5168\u90e8\u672a\u8bfb\u6d88\u606f\u6807\u4e3a\u5df2\u8bfb\uff1f",
                        "\u5168\u6807\u5df2\u8bfb\u540e\uff0c\u5df2\u63a5\u6536\u7684\u672a\u8bfb\u6d88\u606f\u53d6\u6d88\u7ea2\u70b9\u63d0\u793a\u4ee5\u53ca\u9996\u9875\u6eda\u52a8\u64ad\u62a5",
                        "\u786e\u5b9a",
                        "\u518d\u60f3\u60f3",
                        new ViewClickListener() {
                            @Override
                            public void viewClick(View v) {
                                requestAllReadMsg();
                            }
                        },
                        null);
            }
        });
    }

    private void initRefresh() {
        mViewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops any running load-more, drops the footer and turns load-more back on before
                // reloading page 1.
                mViewBinding.refreshLayout.finishLoadMore();
                unLastPage();
                nowPage = 1;
                request(nowPage, false);
            }
        });

        mViewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Past the last page: show a toast and stop the spinner without sending a request.
                if (isLastPage) {
                    ToastUtils.showShortToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    mViewBinding.refreshLayout.finishLoadMore();
                } else {
                    // The page index moves forward before the request is sent.
                    nowPage++;
                    mViewBinding.refreshLayout.finishRefresh();
                    request(nowPage, true);
                }
            }
        });
    }

    private void unLastPage(){
        messageAdapter.removeLastPage();
        isLastPage = false;
        mViewBinding.refreshLayout.setEnableLoadMore(true);
    }

    /**
     * An empty first page shows the empty view. An empty later page appends the footer row
     * instead. Either way load-more is turned off.
     */
    private void lastPageSet() {
        if(nowPage == 1){
            if (messageAdapter.getList() != null) {
                messageAdapter.getList().clear();
                messageAdapter.notifyDataSetChanged();
            }
            showEmptyView(0);
        }else {
            messageAdapter.addLastPage();
        }
        isLastPage = true;
        mViewBinding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Taken from the page-1 response and sent back with every later page. Page 1 itself never
     * sends it.
     */
    public Long requestTime;

    /**
     * @param page        page to load
     * @param isRefalsesh append the result to the current list instead of replacing it
     */
    private void request(long page, boolean isRefalsesh) {
        // The loading indicator is dismissed in both callbacks.
        showLoading(mViewBinding.rlRoot);
        MessageListRequest request = new MessageListRequest();

        request.toPage = page;

        if(page >1){
            request.requestTime = requestTime;
        }

        // The unread filter goes out only on the unread tab; otherwise the field is left null.
        request.readStatus = isUnReadMsgTab ? TAB_TYPE_UNREAD_MSG : null;


        NetworkManager.getInstance().startRequest(
                new RequestBuilder().build(request, MessageListResponse.class, new RequestCallback() {
                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        dismissLoading();
                        if (isRefalsesh) {
                            nowPage--;
                        }

                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dismissLoading();
                        messageListResponse = (MessageListResponse) response;
                        // A null response, a null list and an empty list are all treated as the
                        // end of the data.
                        if (messageListResponse == null
                                || messageListResponse.msgDetailList == null
                                || messageListResponse.msgDetailList.size() <= 0) {

                            lastPageSet();

                        } else {

                            // Only page 1 renews requestTime, so later pages reuse the value from
                            // the first.
                            if(page == 1){
                                requestTime = messageListResponse.requestTime;
                            }

                            List<MessageItemBean> messageListResponseList = messageListResponse.msgDetailList;

                            // A load-more appends to the current rows. Any other load replaces
                            // them.
                            if (isRefalsesh) {
                                messageAdapter.getList().addAll(messageListResponseList);
                            } else {
                                messageAdapter.setList(messageListResponseList);
                            }
                            messageAdapter.notifyDataSetChanged();

                            if (mViewBinding.refreshLayout != null) {
                                mViewBinding.refreshLayout.setEnableLoadMore(true);
                                mViewBinding.refreshLayout.setEnableRefresh(true);
                            }
                        }

                        // Both finish calls run whichever gesture started the request, so neither
                        // spinner is left running.
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                })
        );
    }

    private void requestAllReadMsg() {
        showLoading(mViewBinding.rlRoot);
        ReadMessageRequest request = new ReadMessageRequest();

        // 1 asks to mark every message read, not just the loaded ones.
        request.allRead = 1L;

        NetworkManager.getInstance().startRequest(
                new RequestBuilder().build(request, ReadMessageResponse.class, new RequestCallback() {
                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        LogUtils2.d(TAG, "\u5168\u90e8\u5df2\u8bfb\u6807\u8bb0\u8bf7\u6c42\u5931\u8d25\uff0cerrorCode : " + errorCode + " / errorMsg :" + errorMsg);
                        ToastUtils.showShortToast("\u5168\u90e8\u5df2\u8bfb\u8bf7\u6c42\u5931\u8d25, \u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils2.d(TAG, "\u5168\u90e8\u5df2\u8bfb\u6807\u8bb0\u8bf7\u6c42\u6210\u529f");
                        dismissLoading();

                        // On success the list is reloaded from page 1 to show the new read state.
                        // On failure the current rows stay as they are.
                        resetMessageList();
                        request(nowPage, false);
                    }
                })
        );
    }

    /**
     * Puts the screen back to an empty page-1 state. It hides the empty view and turns refresh and
     * load-more back on, undoing showEmptyView.
     */
    private void resetMessageList() {
        nowPage = 1;
        isLastPage = false;
        if (messageAdapter != null && messageAdapter.getList() != null && messageAdapter.getList().size() > 0) {
            messageAdapter.getList().clear();
            messageAdapter.notifyDataSetChanged();
        }

        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mViewBinding.refreshLayout != null) {
            mViewBinding.refreshLayout.setEnableLoadMore(true);
            mViewBinding.refreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * Shows the empty view and turns off both gestures. After this only a tab switch or
     * mark-all-read brings the list back through resetMessageList.
     */
    private void showEmptyView(int mode) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mViewBinding.refreshLayout != null) {
                mViewBinding.refreshLayout.setEnableLoadMore(false);
                mViewBinding.refreshLayout.setEnableRefresh(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
