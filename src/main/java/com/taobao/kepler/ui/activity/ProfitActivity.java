/*
 * Shows a pull-to-refresh list of profit items loaded by one remote request, or a tip panel when
 * the load fails or comes back empty. init wires the toolbar, pull handler and adapter, then posts
 * a delayed first load on the ptr view. getProfit cancels any request still open before starting a
 * new one and keeps it in getProfitTask; onDestroy cancels that request and the pending first-load
 * runnable. GetProfitListener dismisses the loading dialog and ends the refresh on every outcome,
 * then fills the adapter or switches to the tip panel through showEmpty or showErr, whose button
 * restores the list and loads again.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindPagedCustFinexItemsRequest;
import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponse;
import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponseData;
import com.taobao.kepler.ui.adapter.ProfitAdapter;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class ProfitActivity extends BaseActivity {
    private static final String TAG = ProfitActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;
    @BindView(R.id.ptr_list)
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
     * Holds the request most recently started by getProfit, so that the next load or onDestroy can
     * cancel it.
     */
    private KPRemoteBusiness getProfitTask;
    private ProfitAdapter adapter;
    /**
     * Kept as a field so onDestroy can remove it if the activity is destroyed during the 100 ms
     * before the first load runs.
     */
    private Runnable firstLoadRunnable;

    /**
     * Only the go-back action does anything, and it finishes the activity; the other toolbar
     * actions are left empty.
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onRightImgAction() {

        }
    };
    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_profit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        // Binding must come before init, because init uses the bound toolbar, ptr and listview
        // fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Drops the first load if it has not run yet, so it cannot start a request after the
        // activity is gone.
        if(null != firstLoadRunnable){
            ptr.removeCallbacks(firstLoadRunnable);
        }
        // Cancels a request that is still open so its listener does not update views of a
        // destroyed activity.
        if(null != getProfitTask && !getProfitTask.isTaskCanceled()){
            getProfitTask.cancelRequest();
        }
        super.onDestroy();
    }

    private void init(){
        toolbar.setTitle(getResources().getString(R.string.title_profit));
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.useStatusBarPaddingOnKitkatAbove();

        ptr.setPtrHandler(ptrHandler);
        adapter = new ProfitAdapter(this);
        listview.setAdapter(adapter);
        // Starts the request and then shows the page-loading dialog; the listener dismisses that
        // dialog on success, error and system error alike.
        firstLoadRunnable = new Runnable() {
            @Override
            public void run() {
                getProfit();
                mDialogHepler.showPageLoading();
            }
        };
        // The first load is deferred by 100 ms on the ptr view's message queue instead of running
        // directly inside onCreate.
        ptr.postDelayed(firstLoadRunnable, 100);
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh is allowed only when the list itself cannot scroll further up, that
            // is, when it shows its top row.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull runs the same load as the first one; the listener calls refreshComplete to
            // end the pull animation.
            getProfit();
        }
    };


    private void getProfit(){
        // Only the newest request is kept open; for example, a pull made during the first load
        // cancels that first request before starting its own.
        if(null != getProfitTask && !getProfitTask.isTaskCanceled()){
            getProfitTask.cancelRequest();
        }
        getProfitTask = KPRemoteBusiness.build(new FindPagedCustFinexItemsRequest())
                .registeListener(new GetProfitListener());
        getProfitTask.startRequest();
    }

    private class GetProfitListener implements IRemoteBaseListener{

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // A system error ends the dialog and the refresh, then shows the error panel with the
            // system-error image (showErr(false)).
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            showErr(false);
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            // The typed response is parsed again from the raw response bytes rather than taken
            // from baseOutDo.
            FindPagedCustFinexItemsResponse response = (FindPagedCustFinexItemsResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                    FindPagedCustFinexItemsResponse.class);
            FindPagedCustFinexItemsResponseData data = (FindPagedCustFinexItemsResponseData) response.getData();

            // A non-empty result replaces the adapter data and redraws the list; a null or
            // zero-size result switches to the empty panel instead.
            if(null != data.result && data.result.size() > 0){
                adapter.setData(data.result);
                adapter.notifyDataSetChanged();
            }else{
                showEmpty();
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            // A business error selects the business-error image (showErr(true)), unlike the
            // system-error path above.
            showErr(true);
        }
    }

    /**
     * Hides the list and shows the tip panel; bool true picks mtop_biz_err and false picks
     * mtop_sys_err, with a fixed retry message and button text.
     */
    private void showErr(boolean bool){
        ptr.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        int drawableId = bool?R.drawable.mtop_biz_err:R.drawable.mtop_sys_err;
        tipImg.setImageResource(drawableId);
        tipContent.setText("遇到了错误，请稍后重试");
        tipAction.setText("点击重试");
        // Retry restores the list's visibility, hides the panel and reloads with the page-loading
        // dialog; a new listener replaces the old one on each call.
        tipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                ptr.setVisibility(View.VISIBLE);
                getProfit();
                mDialogHepler.showPageLoading();
            }
        });
    }

    /**
     * Uses the same tip panel as showErr, but with the empty image and a refresh caption; its
     * button reloads exactly as retry does.
     */
    private void showEmpty(){
        ptr.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        int drawableId = R.drawable.mtop_empty;
        tipImg.setImageResource(drawableId);
        tipContent.setText("没有查询到数据");
        tipAction.setText("点击刷新");
        tipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                ptr.setVisibility(View.VISIBLE);
                getProfit();
                mDialogHepler.showPageLoading();
            }
        });
    }

}
