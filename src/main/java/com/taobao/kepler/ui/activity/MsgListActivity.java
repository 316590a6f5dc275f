/*
 * Shows the messages of one type, passed in the launch intent, as a paged list that loads page 1
 * on create and the next page each time the list's load-more footer fires. reqApi requests the
 * page held in mPageNo and updates the adapter, the content container's loading, empty and error
 * states, and the load-more footer. Tapping an item marks it read in the adapter and opens its
 * detail screen. Long-pressing offers one action that fetches the message by id and marks it read
 * when the fetch succeeds, and the toolbar's confirm text marks every message of the type read.
 * The reload, load-more and response handlers all read and write mPageNo, so a response is handled
 * against whatever page that field holds when it arrives.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.model.MessageItem;
import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3ResponseData;
import com.taobao.kepler.network.response.GetMessageByIdResponseData;
import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3ResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.MessageRxRequests;
import com.taobao.kepler.ui.adapter.MsgListAdapter;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.video.widget.KNavBar;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import rx.functions.Action1;

/**
 * Shows one type of message as a paged list. Page 1 replaces the adapter's list and later pages
 * append to it. mPageNo holds the page of the most recent request, and steps back when a later
 * page fails.
 */
public class MsgListActivity extends BaseActivity {

    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;
    @BindView(R.id.toolbar)
    KNavBar toolbar;
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;
    @BindView(R.id.loadmore)
    LoadMoreListViewContainer loadmore;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tipContainer)
    LinearLayout tipContainer;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.tip_action)
    Button tipAction;

    /**
     * Message type codes; onCreate compares the extra against the literals 1, 2 and 3, which match
     * these values.
     */
    public final static int TYPE_ACCOUNT = 1;
    public final static int TYPE_MONITOR = 2;
    public final static int TYPE_OPERATOR = 3;

    /**
     * Intent extra key written by launchActivity and read by both onCreate and getPageNameV2.
     */
    public static final String MSG_TYPE = "msg_type";

    /**
     * Starts at 1 so the first reqApi call fetches the first page; the handlers below raise, lower
     * or reset it.
     */
    private int mPageNo = 1;
    private MsgListAdapter adapter;
    private int mMsgType;

    /**
     * Puts the type in the intent, then applies the slide-in animation to the activity that
     * ContextHelper resolves from the given context.
     */
    public static void launchActivity(Context context, int msgType){
        Intent intent = new Intent();
        intent.setClass(context, MsgListActivity.class);
        intent.putExtra(MSG_TYPE, msgType);
        context.startActivity(intent);
        ContextHelper.getActivity(context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        // A missing extra yields -1, and the screen finishes before any listener is wired or
        // request sent; any other value passes, even one with no title below.
        mMsgType = ContextHelper.getIntentExtra(this).getIntExtra(MSG_TYPE, -1);
        if(mMsgType == -1){
            ContextHelper.getActivity(this).finish();
            return;
        }

        if(mMsgType == 1){
            toolbar.setTitle("账户消息");
        }else if(mMsgType == 2){
            toolbar.setTitle("监控预警");
        }else if(mMsgType == 3){
            toolbar.setTitle("运营公告");
        }
        toolbar.setStyle(4);
        // The toolbar's confirm text view is reused as the mark-all-read button, and each click
        // sends a new markAllRead request.
        toolbar.mConfirmTv.setText("全部已读");
        RxView.clicks(toolbar.mConfirmTv).subscribe(new Action1<Object>() {
            @Override public void call(Object o) {
                markAllRead();
            }
        });

        // Reload always restarts from page 1 but passes false, so a failure of this request leaves
        // the container's error state alone, since only showLoading requests call showError.
        kpContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPageNo = 1;
                reqApi(false);
            }
        });

        // The page number is raised before reqApi reads it; for example, with pages 1 and 2 shown,
        // this requests page 3, and if that fails onError lowers mPageNo back to 2 so the next
        // attempt asks for page 3 again.
        loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mPageNo ++;
                reqApi(false);
            }
        });
        loadmore.useDefaultFooter();

        adapter = new MsgListAdapter(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reddot event is posted only if the item was unread, then the item is marked
                // read in the adapter by id; no server call is made on this path.
                MessageItem item = (MessageItem)adapter.getItem(position);
                if(!ValueParser.toBool2(item.isReaded)){
                    RxEventBus.getDefault().post(new RxBusEventSets.MsgCenterReddot());
                }
                adapter.updateReadStatus(item.messageId.longValue());
                adapter.notifyDataSetChanged();
                MsgDetailActivity.launchActivity(MsgListActivity.this, item.messageId);
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The single action ignores its index and looks up the item again by the captured
                // position when chosen, then fetches that message by id, which is treated as
                // marking it read.
                mDialogHepler.alertAction(new String[]{"标记为已读"}, new DialogHelper.OnActionListener() {
                    @Override public void onAction(int index) {
                        MessageRxRequests.GetMessageByIdRequest(((MessageItem)adapter.getItem(position)).messageId)
                            .subscribe(new rx.Subscriber<GetMessageByIdResponseData>() {
                                @Override public void onCompleted() {

                                }

                                @Override public void onError(Throwable e) {
                                    mDialogHepler.dismiss();
                                    // System errors get the short failure tip; other failures ask
                                    // the user to retry.
                                    if(RxThrowable.fromThrowable(e).isSysErr){
                                        mDialogHepler.showTips("标记失败");
                                    }else{
                                        mDialogHepler.showTips("标记为已读失败，请重试");
                                    }
                                }

                                @Override public void onNext(GetMessageByIdResponseData responseData) {
                                    handleMessageResult(responseData);
                                }

                                @Override public void onStart() {
                                    mDialogHepler.showProgress("请稍后...");
                                }

                                // Uses the id from the response, not the list item, and posts the
                                // reddot event every time, whether or not the item was already
                                // read.
                                public void handleMessageResult(GetMessageByIdResponseData responseData) {
                                    RxEventBus.getDefault().post(new RxBusEventSets.MsgCenterReddot());
                                    mDialogHepler.dismiss();
                                    adapter.updateReadStatus(responseData.messageId.longValue());
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                });
                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });
        // The adapter is attached only after both list listeners are in place.
        listview.setAdapter(adapter);

        // Only this first request passes true, so it alone drives the container's full-screen
        // loading and error views.
        reqApi(true);
    }

    @Override
    public String getPageNameV2() {
        // Reads the type from the intent again rather than from mMsgType; any value other than the
        // three constants, including a missing extra, maps to the default page name.
        int type = ContextHelper.getIntent(this).getIntExtra(MSG_TYPE, -1);
        return type == TYPE_ACCOUNT ? "Page_Message_Account"
                : type == TYPE_MONITOR ? "Page_Monitor"
                : type == TYPE_OPERATOR ? "Page_Notice" : "Page_Default";
    }

    /**
     * Requests page mPageNo of the current type; showLoading chooses whether the container's
     * loading and error views are used for this request.
     */
    private void reqApi(final boolean showLoading){
        MessageRxRequests.Findpagedmessagelistbytypev3Request(mMsgType, mPageNo)
            .subscribe(new rx.Subscriber<Findpagedmessagelistbytypev3ResponseData>(){
                @Override public void onCompleted() {}
                @Override public void onError(Throwable e) {
                    if(showLoading) {
                        kpContainer.getWrapper().showError(RxThrowable.fromThrowable(e).isSysErr);
                    }
                    // Undoes the increment made by load-more so a retry requests the same page;
                    // page 1 is never lowered below 1.
                    if(mPageNo > 1){
                        mPageNo --;
                    }
                    // The first argument flags an empty result and the second whether more may
                    // follow, so the footer stays ready to retry after any failure.
                    loadmore.loadMoreFinish(false, true);
                }
                @Override public void onNext(Findpagedmessagelistbytypev3ResponseData responseData) {
                    handleListResult(responseData);
                }
                @Override public void onStart() {
                    if(showLoading) {
                        kpContainer.getWrapper().startLoading();
                    }
                }

                public void handleListResult(Findpagedmessagelistbytypev3ResponseData responseData) {
                    // Loading is finished on every success, even when this request never started
                    // it.
                    kpContainer.getWrapper().finishLoad();
                    // Page 1 replaces the list, so a reload discards items appended from later
                    // pages.
                    if(mPageNo == 1){
                        if(!CollectionUtils.isEmpty(responseData.result)){
                            adapter.setList(responseData.result);
                            adapter.notifyDataSetChanged();
                            loadmore.loadMoreFinish(false, true);
                        }else{
                            // An empty first page shows the empty view, reports an empty result
                            // with nothing more, and hides the footer.
                            kpContainer.getWrapper().showEmpty();
                            loadmore.loadMoreFinish(true, false);
                            loadmore.loadVisiable(false);
                        }
                    }else{
                        if(!CollectionUtils.isEmpty(responseData.result)){
                            adapter.addList(responseData.result);
                            loadmore.loadMoreFinish(false, true);
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty later page reports that no more pages follow; mPageNo stays
                            // at that empty page until a reload resets it to 1.
                            loadmore.loadMoreFinish(false, false);
                        }
                    }
                }
            });
    }

    /**
     * Sends one batch request marking every message of mMsgType read, with a progress dialog up
     * until the response or error arrives.
     */
    private void markAllRead(){
        MessageRxRequests.Updatereadstatusbatchbytypev3Request(mMsgType)
            .subscribe(new rx.Subscriber<Updatereadstatusbatchbytypev3ResponseData>() {
                @Override public void onCompleted() {}
                @Override public void onError(Throwable e) {
                    mDialogHepler.dismiss();
                    Toast.makeText(getApplicationContext(), "标记失败", Toast.LENGTH_SHORT).show();
                }
                @Override public void onNext(Updatereadstatusbatchbytypev3ResponseData responseData) {
                    handleMarkAllResult(responseData);
                }
                @Override public void onStart() {
                    mDialogHepler.showProgress("请稍后...");
                }
                public void handleMarkAllResult(Updatereadstatusbatchbytypev3ResponseData responseData) {
                    mDialogHepler.dismiss();
                    // Only a result of 1 counts as success and refreshes the adapter through its
                    // no-argument updateReadStatus; unlike the single-item paths, no reddot event
                    // is posted here.
                    if(responseData.result == 1){
                        adapter.updateReadStatus();
                        adapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(getApplicationContext(), "标记全部为已读失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }
}
