/*
 * Loads the campaigns that are about to go offline for lack of budget, scores the account and
 * lists the campaigns, then submits the user's edited budgets in one batch. onCreate binds the
 * views and calls init, which starts getBudgetList. GetBudgetListListener then shows either the
 * all-clear state (showEmptySuccess) or the warning list (showHasWarning), and in the warning case
 * fetches adgroup and keyword counts a second later. The confirm button hands the list as JSON to
 * BudgetEditActivity. onActivityResult parses the edited list back and calls updateBudget, whose
 * listener marks each campaign's result and picks onUpdateSuccess, onUpdateFail or onUpdateErr.
 * All callbacks share the data field, and delayed runnables check the destroyed flag.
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
import com.taobao.kepler.network.model.BudgetUpdateDTO;
import com.taobao.kepler.network.model.CountFormat;
import com.taobao.kepler.network.model.MCampaignWarningDTO;
import com.taobao.kepler.network.request.FindCampaignWarningListV2Request;
import com.taobao.kepler.network.request.GetAdgroupKeywordCountByCampaignIdListRequest;
import com.taobao.kepler.network.request.UpdateBudgetBatchV2Request;
import com.taobao.kepler.network.response.FindCampaignWarningListV2Response;
import com.taobao.kepler.network.response.FindCampaignWarningListV2ResponseData;
import com.taobao.kepler.network.response.GetAdgroupKeywordCountByCampaignIdListResponse;
import com.taobao.kepler.network.response.UpdateBudgetBatchV2Response;
import com.taobao.kepler.ui.adapter.BudgetListAdapter;
import com.taobao.kepler.ui.view.BudgetProcessView;
import com.taobao.kepler.ui.view.BudgetScoreView;
import com.taobao.kepler.ui.view.toolbar.TransparentToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class BudgetActivity extends BaseActivity {

    private static final String TAG = BudgetActivity.class.getSimpleName();

    /**
     * Takes one %d, the number of campaigns still at risk; showHasWarning, onUpdateSuccess and
     * onUpdateFail fill it with data.campaignWarningCount, so 3 gives "3个计划因预算不足即将下线".
     */
    private String contentFormat = "%d个计划因预算不足即将下线";

    /**
     * -----------------  views -----------------
     */

    @BindView(R.id.toolbar)
    TransparentToolbar toolbar;

    /**
     * Error panel that both list-request failure callbacks show; the retry button hides it again
     * before reloading.
     */
    @BindView(R.id.budget_tip)
    View vTip;

    @BindView(R.id.budget_score)
    BudgetScoreView budgetScoreView;

    /**
     * Loading indicator shown while the warning list is requested; only the list listener's error
     * callbacks hide it explicitly.
     */
    @BindView(R.id.budget_progress)
    BudgetProcessView progress;

    /**
     * Shown in place of the score view while the batch update is running, and hidden again by
     * every update outcome.
     */
    @BindView(R.id.budget_updating)
    BudgetProcessView budgetUpdating;

    /**
     * Retry button whose click listener is replaced on each list failure, so one tap issues
     * exactly one new list request.
     */
    @BindView(R.id.budget_tip_action)
    Button btnTipAction;

    /**
     * Gets its click listener only in showHasWarning; updateBudget hides it and onUpdateErr shows
     * it again so the user can resubmit.
     */
    @BindView(R.id.budget_confirm)
    Button btnConfirm;

    @BindView(R.id.budget_listview)
    ListView listView;
    private BudgetListAdapter adapter;

    @BindView(R.id.budget_bg)
    LinearLayout bg;

    @BindView(R.id.budget_tip_title)
    TextView tvTipTitle;

    @BindView(R.id.budget_tip_content)
    TextView tvTipContent;

    /**
     * Made visible in init before loading and hidden as soon as the list request succeeds.
     */
    @BindView(R.id.budget_tip_container)
    View vTipContainer;

    @BindView(R.id.budget_container)
    View listPanel;

    @BindView(R.id.budget_indi_panel)
    View indiPanel;

    @BindView(R.id.budget_indi)
    ImageView indi;

    @BindView(R.id.budget_indi_title)
    TextView tvIndiTitle;

    @BindView(R.id.budget_indi_content)
    TextView tvIndiContent;
    private Animation fadeinAnim;
    private Animation fadeoutAnim;

    /**
     * Null until the list request succeeds; updateBudget replaces its campaignWarningList with the
     * edited copy, and later listeners and the score read it.
     */
    private FindCampaignWarningListV2ResponseData data;

    /**
     * One task per request kind: starting a new request of the same kind cancels the previous one,
     * and onDestroy cancels all three.
     */
    private KPRemoteBusiness getBudgetListTask;
    private KPRemoteBusiness updateBudgetTask;
    private KPRemoteBusiness getAdgKwCountTask;
    /**
     * Checked by the postDelayed runnables, which can still fire after the activity is destroyed
     * and must not touch the views or data then.
     */
    private boolean destroyed;

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_budget);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget);

        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // Set before the tasks are cancelled so that any runnable still queued returns early.
        destroyed = true;
        cancelTask(getBudgetListTask);
        cancelTask(updateBudgetTask);
        cancelTask(getAdgKwCountTask);
        super.onDestroy();
    }

    /**
     * Skips tasks that were never started (null) and tasks that are already cancelled.
     */
    private void cancelTask(KPRemoteBusiness task) {
        if (task != null && !task.isTaskCanceled()) {
            task.cancelRequest();
        }
    }

    private void init() {

        //init anim
        fadeinAnim = AnimationUtils.loadAnimation(this, R.anim.uikit_filter_fadein);
        fadeoutAnim = AnimationUtils.loadAnimation(this, R.anim.uikit_filter_fadeout);

        //init toolbar
        toolbar.setTitle(getResources().getString(R.string.title_budget));
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        //init listview
        adapter = new BudgetListAdapter(this);
        // The adapter must exist before the list request starts, because showHasWarning fills it
        // from the response.
        listView.setAdapter(adapter);

        //loading
        vTipContainer.setVisibility(View.VISIBLE);
        getBudgetList();
    }

    /**
     * The title action does nothing; the back action closes the screen.
     */
    private TransparentToolbar.TransparentActionListener onToolbarActionListener = new TransparentToolbar.TransparentActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored because showConfirmPage starts only one kind of child;
        // result codes other than these two do nothing.
        if (resultCode == BudgetEditActivity.RET_CODE_CANCLE) {
            Toast.makeText(BudgetActivity.this, "取消优化", Toast.LENGTH_SHORT).show();
        } else if (resultCode == BudgetEditActivity.RET_CODE_CONFIRM) {
            // The key matches the extra that showConfirmPage puts into the intent.
            String confirmJson = data.getStringExtra("confirmJson");
            if (!TextUtils.isEmpty(confirmJson)) {
                try {
                    List<MCampaignWarningDTO> list =
                            JSON.parseObject(confirmJson, new TypeReference<ArrayList<MCampaignWarningDTO>>() {
                            });
                    // The edited list must have the same number of entries as the list that was
                    // sent out; for example, 3 warnings sent and 3 returned go on to updateBudget,
                    // while 2 returned only show an error tip.
                    if (list != null && list.size() > 0 && list.size() == this.data.campaignWarningList.size()) {
                        //update budget
                        updateBudget(list);
                    } else {
                        //unknow err
                        mDialogHepler.showTips("保存数据遇到了错误");
                    }
                } catch (Exception e) {
                    //parse err
                    mDialogHepler.showTips("保存数据遇到了错误");
                    // A parse failure shows the same tip as a size mismatch and is logged with its
                    // stack trace.
                    Log.e(TAG, "parse json err", e);
                }
            } else {
                //unknow err
                mDialogHepler.showTips("保存数据遇到了错误");
            }
        }
    }

    /**
     * ---------------------- network --------------------
     */

    private void getBudgetList() {
        // Cancelling any running list request keeps a retry from leaving two listeners updating
        // the same views.
        if (getBudgetListTask != null && !getBudgetListTask.isTaskCanceled()) {
            getBudgetListTask.cancelRequest();
        }
        getBudgetListTask = KPRemoteBusiness.build(new FindCampaignWarningListV2Request())
                .registeListener(new GetBudgetListListener());
        getBudgetListTask.startRequest();
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * onSystemError and onError differ only in the message text; both hide the loader, show the
     * tip panel and wire the button to retry getBudgetList.
     */
    private class GetBudgetListListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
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

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            vTipContainer.setVisibility(View.GONE);

            // The typed response is parsed from the raw byte data with MtopConvert; the baseOutDo
            // argument is not used.
            FindCampaignWarningListV2Response response = (FindCampaignWarningListV2Response) MtopConvert
                    .jsonToOutputDO(mtopResponse.getBytedata(), FindCampaignWarningListV2Response.class);
            data = response.getData();
            // The all-clear state is chosen when the total campaign count is null or not positive,
            // or when the warning count or the warning list is null or empty; any other response
            // shows warnings and then fetches counts.
            if (data.campaignCount == null || data.campaignCount <= 0) {
                //show congratulation
                showEmptySuccess();
            } else {
                if (data.campaignWarningCount == null || data.campaignWarningCount <= 0
                        || data.campaignWarningList == null || data.campaignWarningList.size() <= 0) {
                    //show congratulation
                    showEmptySuccess();
                } else {
                    //show warnings
                    showHasWarning();

                    //get adgroup_count && keyword_count
                    getAdgKwCount();
                }
            }
        }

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
    }

    /**
     * Sets the success header and background, fades in the indicator, and after 500 ms animates
     * the score to a full 100.
     */
    private void showEmptySuccess() {
        tvIndiTitle.setText("成功!");
        indi.setImageResource(R.drawable.budget_up);
        tvIndiContent.setText("");
        bg.setBackgroundResource(R.drawable.budget_fade_ok);

        //indicator
        indiPanel.setVisibility(View.VISIBLE);
        indiPanel.startAnimation(fadeinAnim);

        //score
        budgetScoreView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                budgetScoreView.setScoreAnim(100);
            }
        }, 500);
    }

    /**
     * Fills the adapter with the warning campaigns, wires the confirm button and fades in both
     * panels; updateScoreView computes the score from the counts.
     */
    private void showHasWarning() {
        bg.setBackgroundResource(R.drawable.budget_fade_warn);
        indi.setImageResource(R.drawable.budget_down);
        tvIndiTitle.setText("下跌啦!");
        tvIndiContent.setText(String.format(contentFormat, data.campaignWarningCount));

        adapter.setData(data.campaignWarningList);
        adapter.notifyDataSetChanged();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmPage();
            }
        });

        //indicator
        indiPanel.setVisibility(View.VISIBLE);
        indiPanel.startAnimation(fadeinAnim);

        //list
        listPanel.setVisibility(View.VISIBLE);
        listPanel.startAnimation(fadeinAnim);

        //score
        updateScoreView();
    }

    /**
     * Copies each campaign's suggested budget, budget flag and smooth value into its setup fields,
     * so the edit screen starts from the suggestions, then sends the whole list as JSON.
     */
    private void showConfirmPage() {
        for (MCampaignWarningDTO dto : data.campaignWarningList) {
            dto.setupBudget = dto.suggestBudgetFormat;
            dto.setupHasBudget = dto.hasBudget;
            dto.setupSmooth = dto.smooth;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("confirmJson", JSON.toJSONString(data.campaignWarningList));
        intent.putExtras(bundle);
        intent.setClass(BudgetActivity.this, BudgetEditActivity.class);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }

    /**
     * Adopts the edited list as the current one, builds one BudgetUpdateDTO per campaign from its
     * setup fields, and switches the header to the updating state; uiStatus 1 is set on each row
     * before the adapter is refreshed.
     */
    private synchronized void updateBudget(List<MCampaignWarningDTO> list) {
        data.campaignWarningList = list;


        if (updateBudgetTask != null && !updateBudgetTask.isTaskCanceled()) {
            updateBudgetTask.cancelRequest();
        }

        UpdateBudgetBatchV2Request request = new UpdateBudgetBatchV2Request();
        request.budgetUpdateDTOList = new ArrayList<>();
        for (MCampaignWarningDTO dto : data.campaignWarningList) {
            dto.uiStatus = 1;
            BudgetUpdateDTO budgetUpdateDto = new BudgetUpdateDTO();
            budgetUpdateDto.campaignId = dto.campaignId;
            budgetUpdateDto.budget = dto.setupBudget;
            budgetUpdateDto.isSetBudget = dto.setupHasBudget;
            budgetUpdateDto.smooth = dto.setupSmooth;
            request.budgetUpdateDTOList.add(budgetUpdateDto);
        }
        updateBudgetTask =
                KPRemoteBusiness.build(request).registeListener(new UpdateBudgetListener());
        updateBudgetTask.startRequest();
        btnConfirm.setVisibility(View.GONE);
        budgetScoreView.setVisibility(View.GONE);
        budgetUpdating.setVisibility(View.VISIBLE);
        indi.setVisibility(View.GONE);
        tvIndiTitle.setText("优化中");
        tvIndiContent.setVisibility(View.GONE);
        adapter.setData(data.campaignWarningList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The response map holds failed campaign IDs with optional messages. A null or empty map means
     * every campaign succeeded. A map with fewer keys than the warning count is a partial success,
     * and the count is set to the number of failures. Otherwise every campaign is marked failed
     * and the count is left unchanged. For example, 5 warnings and 2 keys leave a count of 2:
     * those two rows get retStatus 1 with any non-empty message as retTip, the other three get 0,
     * and onUpdateSuccess runs.
     */
    private class UpdateBudgetListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onUpdateErr();
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            UpdateBudgetBatchV2Response response = (UpdateBudgetBatchV2Response)
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), UpdateBudgetBatchV2Response.class);
            Map<String, String> map = response.getTypedData();
            if (map != null && map.keySet().size() > 0) {
                if (map.keySet().size() < data.campaignWarningCount) {
                    data.campaignWarningCount = map.keySet().size();
                    for (MCampaignWarningDTO dto : data.campaignWarningList) {
                        dto.uiStatus = 2;//done
                        if (map.containsKey(dto.campaignId)) {
                            dto.retStatus = 1;//failed
                            String msg = map.get(dto.campaignId);
                            if (!TextUtils.isEmpty(msg)) {
                                dto.retTip = msg;
                            }
                        } else {
                            dto.retStatus = 0;//success
                        }
                    }
                    onUpdateSuccess();
                } else {
                    //all fail
                    for (MCampaignWarningDTO dto : data.campaignWarningList) {
                        //mark all failed
                        dto.uiStatus = 2;//done
                        dto.retStatus = 1;//failed
                    }
                    onUpdateFail();
                }
            } else {
                //all success
                data.campaignWarningCount = 0;
                for (MCampaignWarningDTO dto : data.campaignWarningList) {
                    dto.uiStatus = 2;//done
                    dto.retStatus = 0;// all success
                }
                onUpdateSuccess();
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            onUpdateErr();
        }
    }

    /**
     * Used for system and network errors, when no per-campaign result exists. It shows a tip, puts
     * every row's uiStatus back to 0, restores the confirm button and warning header, and redraws
     * the score from the unchanged count.
     */
    private void onUpdateErr() {
        mDialogHepler.showTips("遇到了错误，请重试");
        //reset ui
        for (MCampaignWarningDTO dto : data.campaignWarningList) {
            dto.uiStatus = 0;
        }
        btnConfirm.setVisibility(View.VISIBLE);
        budgetUpdating.setVisibility(View.GONE);
        indi.setVisibility(View.VISIBLE);
        tvIndiTitle.setText("下跌啦");
        tvIndiContent.setVisibility(View.VISIBLE);
        adapter.setData(data.campaignWarningList);
        adapter.notifyDataSetChanged();
        updateScoreView();
    }

    /**
     * Runs for both full and partial success; the content line reports the failures that remain,
     * which can be 0.
     */
    private void onUpdateSuccess() {
        mDialogHepler.showTips("优化成功");
        budgetUpdating.setVisibility(View.GONE);
        bg.setBackgroundResource(R.drawable.budget_fade_ok);
        indi.setVisibility(View.VISIBLE);
        indi.setImageResource(R.drawable.budget_up);
        tvIndiTitle.setText("成功");
        tvIndiContent.setText(String.format(contentFormat, data.campaignWarningCount));
        tvIndiContent.setVisibility(View.VISIBLE);
        adapter.setData(data.campaignWarningList);
        adapter.notifyDataSetChanged();
        updateScoreView();
    }

    /**
     * Runs only when the map had at least as many keys as there were warnings; the count is
     * unchanged, so the score is redrawn at its previous value.
     */
    private void onUpdateFail() {
        mDialogHepler.showTips("优化失败");
        budgetUpdating.setVisibility(View.GONE);
        bg.setBackgroundResource(R.drawable.budget_fade_warn);
        indi.setVisibility(View.VISIBLE);
        indi.setImageResource(R.drawable.budget_down);
        tvIndiTitle.setText("失败");
        tvIndiContent.setText(String.format(contentFormat, data.campaignWarningCount));
        tvIndiContent.setVisibility(View.VISIBLE);
        adapter.setData(data.campaignWarningList);
        adapter.notifyDataSetChanged();
        updateScoreView();
    }

    /**
     * Resets the score to 0 and, after 800 ms, animates it to the share of campaigns not at risk.
     * For example, 8 campaigns with 2 warnings give round(6 / 8 * 100) = 75. The float cast keeps
     * integer division from giving 0. This runs only after the warning path, where campaignCount
     * is positive.
     */
    private void updateScoreView() {
        budgetScoreView.setScore(0);
        budgetScoreView.setVisibility(View.VISIBLE);
        budgetScoreView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                budgetScoreView.setScoreAnim(Math.round(
                        ((float) (data.campaignCount - data.campaignWarningCount) / data.campaignCount * 100)));
            }
        }, 800);
    }


    /**
     * Both failure callbacks are empty, so the rows simply keep no counts; on success, only
     * campaigns whose ID appears in the map get their formatted adgroup and keyword counts before
     * the list is redrawn.
     */
    private class GetAdgKwCountListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            GetAdgroupKeywordCountByCampaignIdListResponse response = (GetAdgroupKeywordCountByCampaignIdListResponse) MtopConvert
                    .jsonToOutputDO(mtopResponse.getBytedata(),GetAdgroupKeywordCountByCampaignIdListResponse.class);
            Map<String,CountFormat> map = response.getResponseData();
            // A null or empty map leaves the rows and the adapter untouched.
            if (map != null && map.keySet().size() > 0){
                for (MCampaignWarningDTO dto : data.campaignWarningList) {
                    if (map.containsKey(dto.campaignId)){
                        CountFormat countFormat = map.get(dto.campaignId);
                        dto.adgroupCountFormat = countFormat.adgroupCountFormat;
                        dto.keywordCountFormat = countFormat.kewordCountFormat;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
        }
    }

    /**
     * Posted on the toolbar; when it runs it cancels any earlier count request and sends the IDs
     * of every campaign in the current warning list.
     */
    private void getAdgKwCount() {//delayed by 1000 ms
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been destroyed during the delay, and data must not be read
                // after that.
                if (destroyed) {
                    return;
                }
                if (getAdgKwCountTask != null && !getAdgKwCountTask.isTaskCanceled()) {
                    getAdgKwCountTask.cancelRequest();
                }

                GetAdgroupKeywordCountByCampaignIdListRequest request =
                        new GetAdgroupKeywordCountByCampaignIdListRequest();
                List<String> list = new ArrayList<>();
                for (MCampaignWarningDTO dto : data.campaignWarningList) {
                    list.add(dto.campaignId);
                }
                request.campaignIdList = list;
                getAdgKwCountTask = KPRemoteBusiness.build(request).registeListener(new GetAdgKwCountListener());
                getAdgKwCountTask.startRequest();
            }
        }, 1000);
    }
}
