/*
 * Shows one keyword's management page: a header with name, status, scores, ranks, a follow switch
 * and a delete button, a list of detail cards, and a report panel. Campaign, ad group and keyword
 * ids come from the launching intent, and init() builds the layout and starts both the detail
 * request and the report request. The detail reply fills the header and cards through
 * KeywordDetailsListener. Edits from the editor screen, the event bus or a returning result
 * trigger updateDetailList() again. Follow and delete changes go through updateSettingSync, and
 * their results come back in onSettingsUpdated keyed by the UPDATE_* codes.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.editor.activity.EditorOpActivity;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.BaseRequest;
import com.taobao.kepler.network.request.ConcernKeywordRequest;
import com.taobao.kepler.network.request.DeleteKeywordByIdBatchRequest;
import com.taobao.kepler.network.request.FindKeywordRptDailyDataOfLastDaysBatchRequest;
import com.taobao.kepler.network.request.FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest;
import com.taobao.kepler.network.request.GetKeywordByIdV2Request;
import com.taobao.kepler.network.response.ConcernKeywordResponse;
import com.taobao.kepler.network.response.ConcernKeywordResponseData;
import com.taobao.kepler.network.response.FindRptDailyDataOfLastDaysBatchResponse;
import com.taobao.kepler.network.response.FindRptHourlyDataOfTodayYesterdayBatchResponse;
import com.taobao.kepler.network.response.GetKeywordByIdV2Response;
import com.taobao.kepler.network.response.GetKeywordByIdV2ResponseData;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailList;
import com.taobao.kepler.ui.ViewWrapper.MgrKwHeader;
import app.loading.PageLoadingHolder;
import com.taobao.kepler.ui.ViewWrapper.RptViewWrapper;
import com.taobao.kepler.ui.adapter.MgrDetailAdapter;
import com.taobao.kepler.ui.model.CardItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import pnf.this_.object.does.not.Exist;

import rx.functions.Action1;

public class MgrKwActivity extends MgrBaseActivity {

    private static final String TAG = MgrKwActivity.class.getSimpleName();
    /**
     * Request code checked in onActivityResult; it shares the value 1 with UPDATE_CONCERN_SETTING,
     * but the two are compared in different callbacks, so they do not clash.
     */
    private static final int REQUEST_EDIT_ACTIVITY = 1;
    private static final int UPDATE_CONCERN_SETTING = 1;
    private static final int UPDATE_DELETE_SETTING = 2;
    /**
     * Compared against the result code, not the request code, when an editor returns.
     */
    public static final int REQUEST_KW_LIST_REFRESH = 1;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.camp_toolbar)
    MgrBreadCrumbToolbar toolbar;

    /**
     * All three ids default to -1 when the intent lacks the extra; updateDetailList treats a
     * keyword id of -1 as invalid.
     */
    long mKeywordId;
    long mAdgroupId;
    long mCampaignId;

    private PageLoadingHolder mContainerWrapper;
    private MgrDetailList mDetailWrapper;
    private MgrKwHeader mKwHeader;
    private RptViewWrapper mRpt;
    /**
     * Non-null only while a detail request is in flight; every listener callback clears it.
     */
    private KPRemoteBusiness mPenddingBusiness;
    private List<CardItem> mDetailBlocks;
    /**
     * Last keyword details received; stays null until the first successful load, and onItemClick
     * ignores taps until then.
     */
    private GetKeywordByIdV2ResponseData kwData;
    /**
     * Local copy of the follow state, compared with the switch to decide whether a toggle needs a
     * server call.
     */
    private boolean mIsConcern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCampaignId = getIntent().getLongExtra("campaignId", -1);
        mAdgroupId = getIntent().getLongExtra("adgroupId", -1);
        mKeywordId = getIntent().getLongExtra("keywordId", -1);
        init();
        initBus();
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_camp_kw);
    }

    /**
     * Can run more than once (see onNewIntent), so it first nulls the cached wrappers; otherwise
     * buildRptView and buildDetailView would hand back views from the previous layout.
     */
    private void init() {
        //init data
        mRpt = null;
        mDetailWrapper = null;
        mDetailBlocks = null;

        //init layout
        setContentView(R.layout.activity_mgr_base);
        ButterKnife.bind(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("管理>计划>单元>关键词");
        toolbar.setIDs(mCampaignId, mAdgroupId, mKeywordId);

        LinearLayout llRoot = new LinearLayout(this);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        ScrollView sl = new ScrollView(this);
        // Stacks header, a 15dp spacer, the detail list, another spacer and the report panel
        // vertically inside a scroll view, then wraps it in the page loading holder.
        mKwHeader = MgrKwHeader.create(this, llRoot);
        llRoot.addView(mKwHeader.getView());
        llRoot.addView(new View(this), LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(15, this));
        llRoot.addView(buildDetailView().getView());
        llRoot.addView(new View(this), LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(15, this));
        llRoot.addView(buildRptView().getView());
        sl.addView(llRoot);
        mContainerWrapper = PageLoadingHolder.create(sl, root);
        root.addView(mContainerWrapper.getView());
        //init data
        mRpt.requestData();
        updateDetailList();
        mContainerWrapper.startLoading();
        // A retry after an error repeats both requests, matching the initial load.
        mContainerWrapper.setOnReloadListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateDetailList();
                mRpt.requestData();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //reinit this activity
        long campaignId = intent.getLongExtra("campaignId", -1);
        long adgroupId = intent.getLongExtra("adgroupId", -1);
        long keywordId = intent.getLongExtra("keywordId", -1);
        if(campaignId != mCampaignId || adgroupId != mAdgroupId || keywordId != mKeywordId) {
            mCampaignId = campaignId;
            mAdgroupId = adgroupId;
            mKeywordId = keywordId;
            init();
        }
    }

    /**
     * The "sender" extra records the caller's class name alongside the three ids that onCreate
     * reads back.
     */
    public static Intent makeInvokeIntent(Context context, long campaignId, long adgroupId, long keywordId) {
        Intent it = new Intent(context, MgrKwActivity.class);
        it.putExtra("campaignId", campaignId);
        it.putExtra("adgroupId", adgroupId);
        it.putExtra("keywordId", keywordId);
        it.putExtra("sender", context.getClass().getName());
        return it;
    }

    /**
     * Any EditorKwEvent on the default bus reloads the keyword details so edits made elsewhere
     * show up here.
     */
    private void initBus() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.EditorKwEvent.class, this).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                refreshDetailList();
            }

            public void refreshDetailList() {
                updateDetailList();
            }
        });
    }

    /**
     * Lazily creates the report wrapper once per init() and wires it to keyword-level report
     * requests.
     */
    private RptViewWrapper buildRptView() {
        if (mRpt != null) {
            return mRpt;
        }
        mRpt = RptViewWrapper.create(getLayoutInflater());
        mRpt.setDataListener(new RptViewWrapper.RptDataListener() {

            @Override
            public BaseRequest genRequest(long daytype) {
                BaseRequest request;
                if (daytype == 0) {
                    FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest req = new FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest();
                    req.campaignId = mCampaignId;
                    req.adgroupId = mAdgroupId;
                    req.keywordId = mKeywordId;
                    req.fieldList = mRpt.parseConfigFromOrangeOrDefault("kw_rpt_fields");
                    request = req;
                } else {
                    FindKeywordRptDailyDataOfLastDaysBatchRequest req = new FindKeywordRptDailyDataOfLastDaysBatchRequest();
                    req.campaignId = mCampaignId;
                    req.adgroupId = mAdgroupId;
                    req.keywordId = mKeywordId;
                    req.dayType = daytype;
                    req.fieldList = mRpt.parseConfigFromOrangeOrDefault("kw_rpt_fields");
                    request = req;
                }
                return request;
            }

            @Override
            public Class<? extends BaseOutDo> getResponseClass(long daytype) {
                return daytype == 0 ? FindRptHourlyDataOfTodayYesterdayBatchResponse.class :
                        FindRptDailyDataOfLastDaysBatchResponse.class;
            }

            @Override
            public void onError(boolean systemError) {

            }
        });
        return mRpt;
    }

    /**
     * Lazily creates the detail list and routes taps on editable cards to the editor screen.
     */
    private CellViewHolder buildDetailView() {
        if (mDetailWrapper != null) {
            return mDetailWrapper;
        }
        mDetailWrapper = MgrDetailList.create(getLayoutInflater());
        mDetailWrapper.setDataInteractiveListener(new MgrDetailList.DataInteractiveListener() {
            @Override
            public void onCheckClickStatusChanged(int blockId, boolean checked) {
            }

            @Override
            public void onItemClick(int position) {
                if (kwData == null) {
                    return;
                }
                CardItem block = mDetailWrapper.getBlockAtPosition(position);
                Intent it;
                // Only ids 9, 10 and 13 match the cards built in onSuccess for the two bids and
                // the match type. The informational cards use id 0 and fall through without
                // action. Each case logs its own tracking event, then passes the whole keyword
                // data as JSON with its class name, plus the ad group id.
                switch (block.blockId) {
                    case 9:
                        KeplerUtWidget.utWidget(MgrKwActivity.this, "Edit_PC_Price");
                        it = EditorOpActivity.buildIntent(MgrKwActivity.this, JSON.toJSONString(kwData),
                                kwData.getClass().getName(), 9, block.name);
                        it.putExtra("adgroupId", mAdgroupId);
                        EditorOpActivity.launchActivity(MgrKwActivity.this, it);
                        break;
                    case 10:
                        KeplerUtWidget.utWidget(MgrKwActivity.this, "Edit_Moblie_Price");
                        it = EditorOpActivity.buildIntent(MgrKwActivity.this, JSON.toJSONString(kwData),
                                kwData.getClass().getName(), 10, block.name);
                        it.putExtra("adgroupId", mAdgroupId);
                        EditorOpActivity.launchActivity(MgrKwActivity.this, it);
                        break;
                    case 13:
                        KeplerUtWidget.utWidget(MgrKwActivity.this, "Edit_Match");
                        it = EditorOpActivity.buildIntent(MgrKwActivity.this, JSON.toJSONString(kwData),
                                kwData.getClass().getName(), 13, block.name);
                        it.putExtra("adgroupId", mAdgroupId);
                        EditorOpActivity.launchActivity(MgrKwActivity.this, it);
                        break;
                }
            }
        });
        return mDetailWrapper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_EDIT_ACTIVITY:
                if (resultCode == REQUEST_KW_LIST_REFRESH) {
                    updateDetailList();
                }
                break;
        }
    }

    /**
     * Handles the keyword-detail reply, and every outcome ends the loading state or shows an
     * error.
     */
    private class KeywordDetailsListener implements IRemoteBaseListener {
        // 匹配方式编码到显示文字的映射，下标即编码
        public final String[] MATH_SCOPE_TABLE = new String[]{"广泛匹配", "精确匹配", "中心词匹配", "", "广泛匹配",
                "", "", "", "智能词"};

        @Override
        public void onSuccess(int method, MtopResponse response, BaseOutDo baseOutDo, Object o) {
            // The reply bytes are parsed again as GetKeywordByIdV2Response rather than relying on
            // the passed baseOutDo. If the data is not the expected type, the view keeps its
            // previous content but loading still finishes.
            BaseOutDo outdo = MtopConvert.jsonToOutputDO(response.getBytedata(),
                    GetKeywordByIdV2Response.class);
            Object resp = outdo.getData();
            if (resp instanceof GetKeywordByIdV2ResponseData) {
                kwData = (GetKeywordByIdV2ResponseData) resp;
                mDetailBlocks = new ArrayList<>(8);
                mKwHeader.setTitle(kwData.keyword);
                //header：状态
                mKwHeader.setStatus(getStatusEnum(kwData.status));
                mKwHeader.statusDesc.setText(kwData.statusDescr);
                //header:分数
                mKwHeader.setPcScore(kwData.pcScore != null && TextUtils.isDigitsOnly(kwData.pcScore) ? kwData.pcScore : "-");
                mKwHeader.setMobileScore(kwData.mobileScore != null && TextUtils.isDigitsOnly(kwData.mobileScore) ? kwData.mobileScore : "-");
                mKwHeader.setPcRank(dash(kwData.pcRankDesc));
                mKwHeader.setMobileRank(dash(kwData.mobileRankDesc));
                //header：删除
                mKwHeader.setOnDelListener(new DeleteConfirmListener());
                //header:关注
                mIsConcern = kwData.isConcern == 1;
                // The switch is set quietly before its listener is attached, so loading the state
                // does not look like a user toggle.
                mKwHeader.concernSwitch.setCheckedQuietly(mIsConcern);
                mKwHeader.concernSwitch.setOnCheckedChangeListener(new ConcernSwitchListener());
                //detail
                mDetailBlocks.add(new CardItem(9, "计算机出价", R.drawable.mgr_kw_detail_pc_logo,
                        dash(kwData.bidPrice) + " 元", MgrDetailCell.Status.NONE, true));
                mDetailBlocks.add(new CardItem(10, "移动出价", R.drawable.mgr_kw_detail_mobile_logo
                        , dash(kwData.mobilePrice) + " 元", MgrDetailCell.Status.NONE, true));
                // matchScope indexes MATH_SCOPE_TABLE directly; a null or too-large code falls
                // back to entry 0. For example, matchScope 9 with a table of length 9 gives entry
                // 0.
                mDetailBlocks.add(new CardItem(13, "匹配方式", R.drawable.mgr_kw_detail_match_logo,
                        (kwData.matchScope != null && kwData.matchScope < MATH_SCOPE_TABLE.length) ? MATH_SCOPE_TABLE[kwData.matchScope] : MATH_SCOPE_TABLE[0],
                        MgrDetailCell.Status.NONE, true));
                mDetailBlocks.add(new CardItem(0, "所属计划", 0, kwData.campaignName, MgrDetailCell.Status.NONE, false));
                mDetailBlocks.add(new CardItem(0, "所属单元", 0, kwData.adgroupName, MgrDetailCell.Status.NONE, false));
                mDetailBlocks.add(new CardItem(0, "移动出价比例", 0, kwData.mobilePriceRate, MgrDetailCell.Status.NONE, false));
                // Replaces the adapter with a new one over the freshly built card list.
                updateDetailListView();
            }
            mPenddingBusiness = null;
            mContainerWrapper.finishLoad();
        }

        @Override
        public void onError(int i, MtopResponse response, Object o) {
            mPenddingBusiness = null;
            // false marks a business error; onSystemError passes true for a system-level failure.
            mContainerWrapper.showError(false);
        }

        @Override
        public void onSystemError(int i, MtopResponse response, Object o) {
            mPenddingBusiness = null;
            mContainerWrapper.showError(true);
        }
    }

    /**
     * Linear search that returns the first card with the given id, or null for a null list or no
     * match. Because several cards share id 0, a lookup of 0 returns "所属计划".
     */
    private CardItem findCardBlockById(List<CardItem> data, int blockId) {
        if (data != null) {
            for (CardItem b : data) {
                if (b.blockId == blockId) {
                    return b;
                }
            }
        }
        return null;
    }

    private void updateDetailListView() {
        mDetailWrapper.setDataAdapter(new MgrDetailAdapter(mDetailBlocks));
    }

    /**
     * Cancels any detail request still pending before issuing a new one, so only one
     * KeywordDetailsListener is active at a time. With no valid keyword id, it shows a toast and
     * sends nothing.
     */
    public void updateDetailList() {
        if (mKeywordId == -1) {
            Toast.makeText(this, "无效关键词id", Toast.LENGTH_SHORT).show();
        } else {
            if (mPenddingBusiness != null) {
                mPenddingBusiness.cancelRequest();
            }
            GetKeywordByIdV2Request request = new GetKeywordByIdV2Request();
            request.keywordId = mKeywordId;
            mPenddingBusiness = KPRemoteBusiness.build(request);
            mPenddingBusiness.registeListener(new KeywordDetailsListener()).startRequest();
        }
    }

    /**
     * Any status other than 0 is shown as offline.
     */
    private MgrDetailCell.Status getStatusEnum(int statusCode) {
        //0-启用；1-禁用
        return statusCode == 0 ? MgrDetailCell.Status.ONLINE : MgrDetailCell.Status.OFFLINE;
    }

    @Override
    protected void onSettingsUpdated(int what, boolean successful, MtopResponse response) {
        switch (what) {
            case UPDATE_CONCERN_SETTING:

                if (successful) {
                    BaseOutDo resp =
                            MtopConvert.jsonToOutputDO(response.getBytedata(), ConcernKeywordResponse.class);
                    Object data = resp.getData();
                    if (data instanceof ConcernKeywordResponseData) {
                        if (TextUtils.equals(((ConcernKeywordResponseData) data).success, "1")) {
                            mIsConcern = !mIsConcern;
                            if (mIsConcern) {
                                mDialogHepler.showTips("关注成功");
                                KeplerUtWidget.utWidget(MgrKwActivity.class, "Edit_Concern");
                            } else {
                                KeplerUtWidget.utWidget(MgrKwActivity.class, "Edit_CancelConcern");
                                mDialogHepler.showTips("已取消关注");
                            }
                        } else {
                            mDialogHepler.showTips("修改失败，请稍后重试");
                        }
                    }
                } else {
                    mDialogHepler.showTips("修改失败，请稍后重试");
                }
                mKwHeader.concernSwitch.setCheckedQuietly(mIsConcern);
                updateDetailListView();
                break;
            // On success, this opens the parent ad group page with an invoke URI carrying
            // refresh=true so that page reloads without the deleted keyword.
            case UPDATE_DELETE_SETTING:
                // 处理删除设置完毕回调
                if (successful) {
                    Toast.makeText(this, "成功删除关键词", Toast.LENGTH_SHORT).show();
                    Intent it = MgrAdgActivity.makeInvokeIntent(this, mCampaignId, mAdgroupId);
                    it.setData(Uri.parse("invoke://" + MgrAdgActivity.class.getName() + "?refresh=true"));
                    startActivity(it);
                } else {
                    Toast.makeText(this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 对关注开关切换的监听，提交到服务器并根据返回状况改变开关和本地内存状态
    class ConcernSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The XOR is true only when the switch disagrees with mIsConcern. Example: mIsConcern
            // false and isChecked true gives true and sends a follow request. A change that
            // already matches the stored state sends nothing.
            if (mIsConcern ^ isChecked) {
                ConcernKeywordRequest request = new ConcernKeywordRequest();
                request.addKeywordIdList = new ArrayList<>();
                request.delKeywordIdList = new ArrayList<>();
                // Ids are sent as strings; exactly one of the add/delete lists holds the keyword
                // id, depending on the new switch position.
                request.adgroupId = "" + mAdgroupId;
                if (isChecked) {
                    request.addKeywordIdList.add("" + mKeywordId);
                } else {
                    request.delKeywordIdList.add("" + mKeywordId);
                }
                updateSettingSync(UPDATE_CONCERN_SETTING, request, false);
            }
        }
    }

    /**
     * Asks for confirmation first. The first button only closes the dialog, and the second logs
     * the event, closes the dialog and sends a batch delete containing just this keyword.
     */
    class DeleteConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mDialogHepler.confirm("提醒", "确定删除该关键词吗?",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogHepler.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeplerUtWidget.utWidget(MgrKwActivity.class,"Edit_Delete");
                            mDialogHepler.dismiss();
                            DeleteKeywordByIdBatchRequest request = new DeleteKeywordByIdBatchRequest();
                            request.campaignId = mCampaignId;
                            request.keywordIdList = new ArrayList<>();
                            request.keywordIdList.add(mKeywordId);
                            updateSettingSync(UPDATE_DELETE_SETTING, request, false);
                        }
                    });
        }
    }
}
