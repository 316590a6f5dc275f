/*
 * Loads the keyword diagnosis for one campaign, shows either a success screen or a warning screen
 * with the flagged keywords, and lets the user batch-update their prices. The flow is init, then
 * getBudgetList, then GetDiagListListener, which picks showHasWarning or showEmptySuccess; the
 * load-more handler appends further pages. Confirming hands the list to MgrDiagEditActivity, and
 * its result comes back through onActivityResult into updatePrice, whose listener ends in
 * onUpdateSuccess, onUpdateFail or onUpdateErr. All steps share data.result: each keyword's
 * uiStatus and retStatus fields drive the adapter rows and the success counts. Setting request to
 * null switches paging off.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.KeywordDiagnoseDetailDTO;
import com.taobao.kepler.network.request.FindKeywordDiagnoseDetailDTOListRequest;
import com.taobao.kepler.network.request.ModifyKeywordPriceBatchRequest;
import com.taobao.kepler.network.response.FindKeywordDiagnoseDetailDTOListResponse;
import com.taobao.kepler.network.response.FindKeywordDiagnoseDetailDTOListResponseData;
import com.taobao.kepler.network.response.ModifyKeywordPriceBatchResponse;
import com.taobao.kepler.ui.adapter.KwDiagAdapter;
import com.taobao.kepler.ui.view.BudgetProcessView;
import com.taobao.kepler.ui.view.BudgetScoreView;
import com.taobao.kepler.ui.view.toolbar.TransparentToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MgrDiagActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TransparentToolbar toolbar;
    @BindView(R.id.budget_progress)
    BudgetProcessView progress;
    @BindView(R.id.budget_indi_panel)
    View indiPanel;
    @BindView(R.id.budget_indi_title)
    TextView tvIndiTitle;
    @BindView(R.id.budget_indi_content)
    TextView tvIndiContent;
    @BindView(R.id.budget_container)
    View listPanel;
    @BindView(R.id.budget_listview)
    ListView listView;
    @BindView(R.id.loadmore)
    LoadMoreListViewContainer loadmore;
    @BindView(R.id.budget_indi)
    ImageView indi;
    @BindView(R.id.budget_bg)
    LinearLayout bg;
    @BindView(R.id.budget_score)
    BudgetScoreView budgetScoreView;
    @BindView(R.id.budget_confirm)
    Button btnConfirm;
    @BindView(R.id.budget_tip)
    View vTip;
    @BindView(R.id.budget_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.budget_tip_content)
    TextView tvTipContent;
    @BindView(R.id.budget_tip_action)
    Button btnTipAction;
    @BindView(R.id.budget_updating)
    BudgetProcessView budgetUpdating;
    @BindView(R.id.budget_tip_container)
    View vTipContainer;

    private KPRemoteBusiness getDiagListTask;
    private KPRemoteBusiness updatePriceTask;
    private Animation fadeinAnim;
    private Animation fadeoutAnim;
    private KwDiagAdapter adapter;
    /**
     * The list query, kept so load-more can resend it with a new pageNo; null means no further
     * pages are requested.
     */
    FindKeywordDiagnoseDetailDTOListRequest request;
    /**
     * The first page's response; later pages are appended to its result list, and updatePrice
     * replaces that list with the edited one.
     */
    private FindKeywordDiagnoseDetailDTOListResponseData data;
    /**
     * Format for the keyword-count line; init appends the intent's diagMsg, so the final text is
     * the count followed by that message.
     */
    private String contentFormat = "%d个关键词";
    /**
     * Pages fetched so far; the next load-more asks for loadedPages + 1, e.g. page 2 after the
     * first response.
     */
    private int loadedPages = 0;
    /**
     * Campaign from the intent; -1 means the extra was missing, and getBudgetList then refuses to
     * query.
     */
    private Long mCampaignId;
    private static final String TAG = MgrDiagActivity.class.getSimpleName();

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_budget);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgr_diag_batch);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once after ButterKnife has bound the views, because every line here touches a bound
     * view. The tip container starts visible and is hidden by the first successful list response.
     */
    private void init() {
        fadeinAnim = AnimationUtils.loadAnimation(this, R.anim.uikit_filter_fadein);
        fadeoutAnim = AnimationUtils.loadAnimation(this, R.anim.uikit_filter_fadeout);
        toolbar.setTitle("诊断优化");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        adapter = new KwDiagAdapter(this);
        listView.setAdapter(adapter);
        loadmore.useDefaultFooter();
        loadmore.setLoadMoreHandler(new DiagLoadMoreHandler());
        vTipContainer.setVisibility(View.VISIBLE);
        mCampaignId = getIntent().getLongExtra("campaignId", -1L);
        getIntent().getIntExtra("diagKwCount", 0);
        String diagMsg = getIntent().getStringExtra("diagMsg");
        contentFormat += diagMsg;
        getBudgetList();
    }

    /**
     * requestCode is not checked; showConfirmPage is the only place here that starts an activity
     * for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == MgrDiagEditActivity.RET_CODE_CANCLE) {
            Toast.makeText(this, "取消优化", Toast.LENGTH_SHORT).show();
        } else if (resultCode == MgrDiagEditActivity.RET_CODE_CONFIRM) {
            String json = data.getStringExtra("trasnferData");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Clearing request makes DiagLoadMoreHandler skip all later pages, and
                    // loadMoreFinish(false, false) tells the container there is nothing more, so
                    // the edited list cannot grow under the update.
                    request = null;
                    loadmore.loadMoreFinish(false, false);
                    ArrayList<KeywordDiagnoseDetailDTO> objFromStr =
                            JSON.parseObject(json, new TypeReference<ArrayList<KeywordDiagnoseDetailDTO>>() {});
                    // The edit screen must return exactly as many keywords as are loaded now; an
                    // empty or resized list is reported as a save error and nothing is sent.
                    if (objFromStr != null && objFromStr.size() > 0 && objFromStr.size() == this.data.result.size()) {
                        updatePrice(objFromStr);
                    } else
                        mDialogHepler.showTips("保存数据遇到了错误");
                } catch (Exception e) {
                    mDialogHepler.showTips("保存数据遇到了错误");
                    Log.e(TAG, "parse json err", e);
                }
            } else
                mDialogHepler.showTips("保存数据遇到了错误");
        }
    }

    /**
     * Cancels any list request still running before building a new one, so a retry from the error
     * tip does not leave two responses racing to set data.
     */
    private void getBudgetList() {
        if (mCampaignId == -1L) {
            Toast.makeText(this, "无效campaignId", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getDiagListTask != null && !getDiagListTask.isTaskCanceled()) {
            getDiagListTask.cancelRequest();
        }
        // A fresh request has no pageNo set, so the response counts as the first page.
        request = new FindKeywordDiagnoseDetailDTOListRequest();
        request.campaignId = mCampaignId;
        getDiagListTask = KPRemoteBusiness.build(request).registeListener(new GetDiagListListener());
        getDiagListTask.startRequest();
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * 获取关键词诊断列表，没有需要处理的关键词时展示绿色成功页面，否则展示红色页面，可进入列表编辑价格
     */
    private class GetDiagListListener implements IRemoteBaseListener {
        /**
         * Shows the error tip with a retry button; the retry hides the tip and repeats the whole
         * first-page query.
         */
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            progress.setVisibility(View.GONE);
            vTip.setVisibility(View.VISIBLE);
            tvTipTitle.setText("出错啦");
            tvTipContent.setText("系统开了小差");
            btnTipAction.setText("点击重试");
            btnTipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vTip.setVisibility(View.GONE);
                    getBudgetList();
                }
            });
        }

        /**
         * The response body is parsed again into FindKeywordDiagnoseDetailDTOListResponse, and the
         * baseOutDo argument is replaced by the typed result.
         */
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            vTipContainer.setVisibility(View.GONE);
            baseOutDo =
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                            FindKeywordDiagnoseDetailDTOListResponse.class);
            data = ((FindKeywordDiagnoseDetailDTOListResponseData) baseOutDo.getData());
            if (data.result != null && data.result.size() > 0) {
                // A non-empty first page sets the page count to 1 and tells the load-more
                // container that more may follow; an empty one shows the success screen and turns
                // paging off.
                loadedPages = 1;
                loadmore.loadMoreFinish(false, true);
                showHasWarning();
            } else {
                showEmptySuccess();
                loadmore.loadMoreFinish(false, false);
            }
        }

        /**
         * Same retry tip as onSystemError, with a different message.
         */
        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            progress.setVisibility(View.GONE);
            vTip.setVisibility(View.VISIBLE);
            tvTipTitle.setText("出错啦");
            tvTipContent.setText("小二很忙，请稍后再试");
            btnTipAction.setText("点击重试");
            btnTipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vTip.setVisibility(View.GONE);
                    getBudgetList();
                }
            });
        }
    };

    /**
     * 显示成功页
     */
    private void showEmptySuccess() {
        // The score animates to 100 after 500 ms, since no keyword needs work.
        tvIndiTitle.setText("成功!");
        indi.setImageResource(R.drawable.budget_up);
        tvIndiContent.setText("");
        bg.setBackgroundResource(R.drawable.budget_fade_ok);
        indiPanel.setVisibility(View.VISIBLE);
        indiPanel.startAnimation(fadeinAnim);
        budgetScoreView.postDelayed(new Runnable() {
            @Override
            public void run() {
                budgetScoreView.setScoreAnim(100);
            }
        }, 500);
    }

    /**
     * 显示红色页面
     */
    private void showHasWarning() {
        bg.setBackgroundResource(R.drawable.budget_fade_warn);
        indi.setImageResource(R.drawable.budget_down);
        tvIndiTitle.setText("下跌啦!");
        // Shows how many keywords are loaded so far; e.g. 12 results give "12个关键词" followed by
        // diagMsg.
        tvIndiContent.setText(String.format(contentFormat, data.result.size()));
        adapter.setData(data.result);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmPage();
            }
        });
        indiPanel.setVisibility(View.VISIBLE);
        indiPanel.startAnimation(fadeinAnim);
        listPanel.setVisibility(View.VISIBLE);
        listPanel.startAnimation(fadeinAnim);
        updateScoreView();
    }

    /**
     * Pre-fills each keyword's setupPrice with its suggested price, then sends the whole list as
     * JSON under "trasnferData", the same key onActivityResult reads back.
     */
    private void showConfirmPage() {
        for (KeywordDiagnoseDetailDTO data : this.data.result) {
            data.setupPrice = data.suggestPriceFormat;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("trasnferData", JSON.toJSONString(this.data.result));
        intent.putExtras(bundle);
        intent.setClass(this, MgrDiagEditActivity.class);
        this.startActivityForResult(intent, 0);
        this.overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }

    /**
     * 准备更新价格
     */
    private synchronized void updatePrice(ArrayList<KeywordDiagnoseDetailDTO> objFromStr) {
        data.result = objFromStr;
        if (updatePriceTask != null && !updatePriceTask.isTaskCanceled()) {
            updatePriceTask.cancelRequest();
        }
        ModifyKeywordPriceBatchRequest request = new ModifyKeywordPriceBatchRequest();
        request.keywordPriceMap = new HashMap<>();
        for (KeywordDiagnoseDetailDTO data : this.data.result) {
            // 更新UI状态
            data.uiStatus = 1;
            request.keywordPriceMap.put(Long.toString(data.keywordId), data.setupPrice);
        }
        updatePriceTask = KPRemoteBusiness.build(request).registeListener(new UpdatePriceListener());
        updatePriceTask.startRequest();
        // update ui
        btnConfirm.setVisibility(View.GONE);
        budgetScoreView.setVisibility(View.GONE);
        budgetUpdating.setVisibility(View.VISIBLE);
        indi.setVisibility(View.GONE);
        tvIndiTitle.setText("优化中");
        tvIndiContent.setVisibility(View.GONE);
        // update listview item
        adapter.setData(this.data.result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns the batch response into per-keyword results, then picks the success or fail screen;
     * both kinds of error restore the pre-update state.
     */
    private class UpdatePriceListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onUpdateErr();
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            BaseOutDo baseOutDo1 =
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                            ModifyKeywordPriceBatchResponse.class);
            // The response data is read as a map whose keys are keywords that failed and whose
            // values are the failure tips.
            Map retMap = (Map) baseOutDo1.getData();
            for (KeywordDiagnoseDetailDTO data : MgrDiagActivity.this.data.result) {
                // Every keyword is marked finished (uiStatus 2); retStatus is 1 for a keyword
                // found in the map, else 0.
                data.uiStatus = 2;
                // 返回结果中包含的关键词更新失败，记录提示
                if (retMap != null && retMap.containsKey(data.keywordId)) {
                    data.retStatus = 1;
                    data.retTip = (String) retMap.get(data.keywordId);
                } else
                    data.retStatus = 0;
            }
            // One successful keyword is enough for the success screen; e.g. 5 keywords with 5 map
            // entries give 0 and the fail screen.
            if (countSucc() > 0)
                onUpdateSuccess();
            else
                onUpdateFail();
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            onUpdateErr();
        }
    }

    /**
     * 更新请求出错，恢复到编辑前的状态
     */
    private void onUpdateErr() {
        mDialogHepler.showTips("遇到了错误，请重试");
        // 重置uiState
        for (KeywordDiagnoseDetailDTO data : data.result) {
            data.uiStatus = 0;
        }
        btnConfirm.setVisibility(View.VISIBLE);
        budgetUpdating.setVisibility(View.GONE);
        indi.setVisibility(View.VISIBLE);
        tvIndiContent.setVisibility(View.VISIBLE);
        tvIndiTitle.setText("下跌啦");
        adapter.setData(data.result);
        adapter.notifyDataSetChanged();
        updateScoreView();
    }

    /**
     * 至少一个关键词更新成功：背景绿色，成功icon，显示未成功的关键词数
     */
    private void onUpdateSuccess() {
        mDialogHepler.showTips("优化成功");
        budgetUpdating.setVisibility(View.GONE);

        bg.setBackgroundResource(R.drawable.budget_fade_ok);
        indi.setVisibility(View.VISIBLE);
        indi.setImageResource(R.drawable.budget_up);
        tvIndiContent.setVisibility(View.VISIBLE);
        tvIndiContent.setText(String.format(contentFormat, countFail()));
        tvIndiTitle.setText("成功");

        adapter.setData(data.result);
        adapter.notifyDataSetChanged();
        updateScoreView();
    }

    /**
     * 没有关键词更新成功：背景红色，失败icon
     */
    private void onUpdateFail() {
        mDialogHepler.showTips("优化失败");
        budgetUpdating.setVisibility(View.GONE);

        bg.setBackgroundResource(R.drawable.budget_fade_warn);
        indi.setVisibility(View.VISIBLE);
        indi.setImageResource(R.drawable.budget_down);
        tvIndiContent.setVisibility(View.VISIBLE);
        tvIndiContent.setText(String.format(contentFormat, countFail()));
        tvIndiTitle.setText("失败");

        adapter.setData(data.result);
        adapter.notifyDataSetChanged();
        updateScoreView();
    }

    /**
     * Resets the score to 0 and animates to the success share after one second; e.g. 3 of 5
     * succeeded gives 0.6, rounded to 60.
     */
    private void updateScoreView() {
        budgetScoreView.setScore(0);
        budgetScoreView.setVisibility(View.VISIBLE);
        budgetScoreView.postDelayed(new Runnable() {
            @Override
            public void run() {
                budgetScoreView.setScoreAnim(Math.round(countSuccRate() * 100));
            }
        }, 1000);
    }

    /**
     * Counts a keyword only when it is finished (uiStatus 2) and absent from the failure map
     * (retStatus 0); pending or reset keywords never count.
     */
    private int countSucc() {
        int succCount = 0;
        for (KeywordDiagnoseDetailDTO item : data.result) {
            if (item.uiStatus == 2
                    && item.retStatus == 0) {
                succCount++;
            }
        }
        return succCount;
    }

    /**
     * Counts pending and failed keywords alike, since it is the list size minus countSucc.
     */
    private int countFail() {
        return data.result.size() - countSucc();
    }

    private float countSuccRate() {
        // Multiplying by 1F forces float division; integer division would give 0 for any partial
        // success, e.g. 3 / 5.
        return 1F * countSucc() / data.result.size();
    }

    /**
     * 加载更多的调用
     */
    private class DiagLoadMoreHandler implements LoadMoreHandler {

        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            // Resends the shared request with the next page number; once onActivityResult clears
            // request, paging does nothing.
            if (request != null) {
                request.pageNo = loadedPages + 1;
                // This call is not stored in a field, so unlike the list and update tasks it is
                // never cancelled.
                KPRemoteBusiness.build(request).registeListener(new GetMoreDiagListListener())
                        .startRequest();
            }
        }
    }

    private class GetMoreDiagListListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // Error codes -1 and -2 let the load-more footer tell a system error from a business
            // error.
            loadmore.loadMoreError(-1, "网络异常");
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            vTipContainer.setVisibility(View.GONE);
            baseOutDo =
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                            FindKeywordDiagnoseDetailDTOListResponse.class);
            FindKeywordDiagnoseDetailDTOListResponseData data =
                    ((FindKeywordDiagnoseDetailDTOListResponseData) baseOutDo.getData());
            if (data.result != null && data.result.size() > 0) {
                loadmore.loadMoreFinish(false, true);
                // Appends to the shared data.result, so later counts and the edit screen include
                // these keywords; the count line is refreshed with the new total.
                MgrDiagActivity.this.data.result.addAll(data.result);
                adapter.notifyDataSetChanged();
                loadedPages++;
                tvIndiContent.setText(String.format(contentFormat, MgrDiagActivity.this.data.result.size()));
            } else {
                // An empty page tells the container there is nothing more to load.
                loadmore.loadMoreFinish(false, false);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            loadmore.loadMoreError(-2, "系统开小差");
        }
    }

    /**
     * Back closes the screen; the title action does nothing.
     */
    private TransparentToolbar.TransparentActionListener onToolbarActionListener = new TransparentToolbar.TransparentActionListener() {
        @Override
        public void onTitleAction() {
        }

        @Override
        public void onGoBackAction() {
            MgrDiagActivity.this.finish();
        }
    };
}
