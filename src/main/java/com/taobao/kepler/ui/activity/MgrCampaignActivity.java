/*
 * Runs one campaign's detail screen: a header with its name, three summary fields and an online
 * switch, a diagnosis row shown only when diagnoses exist, and a paged, sortable, filterable list
 * of its ad groups with batch star and batch delete modes. A refresh starts three independent
 * loads (campaign detail, campaign counts and the first list page), and each success sets a bit in
 * stepToGuides; once all three are set, a chain of three one-time guides runs. The list query
 * lives in mCurrentRequest, rebuilt by the buildAdgroupRequestByCondition overloads. Each batch
 * mode leaves an exit action in mEditFinishPendding, run by clearEditFinishPendding.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import app.prefs.AppPreferences;
import com.taobao.kepler.editor.activity.CampEditorActivity;
import com.taobao.kepler.editor.activity.EditorOpActivity;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.AdgroupReportMetric;
import com.taobao.kepler.network.model.AdgroupSummary;
import com.taobao.kepler.network.model.DiagnoseSummary;
import com.taobao.kepler.network.model.KeyNameEntry;
import com.taobao.kepler.network.request.ConcernAdgroupRequest;
import com.taobao.kepler.network.request.DeleteAdgroupBatchRequest;
import com.taobao.kepler.network.request.FindPagedAdgroupByConditionV2Request;
import com.taobao.kepler.network.request.GetAdgroupListConditionDataRequest;
import com.taobao.kepler.network.request.GetDiagnoseRequest;
import com.taobao.kepler.network.request.GetKeywordCountByAdgroupIdListRequest;
import com.taobao.kepler.network.response.ConcernAdgroupResponse;
import com.taobao.kepler.network.response.ConcernAdgroupResponseData;
import com.taobao.kepler.network.response.FindAdgroupKeywordCountByCampaignIdListResponseData;
import com.taobao.kepler.network.response.FindPagedAdgroupByConditionV2Response;
import com.taobao.kepler.network.response.FindPagedAdgroupByConditionV2ResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetDiagnoseResponse;
import com.taobao.kepler.network.response.GetDiagnoseResponseData;
import com.taobao.kepler.network.response.GetKeywordCountByAdgroupIdListResponse;
import com.taobao.kepler.network.response.UpdateCampaignOnlineStatusResponse;
import com.taobao.kepler.network.response.UpdateCampaignOnlineStatusResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.ui.ViewWrapper.MgrCampAdgHeader;
import com.taobao.kepler.ui.ViewWrapper.MgrFilter;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.ui.adapter.MgrAdgroupListAdapter;
import com.taobao.kepler.ui.model.AdgroupItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.guide.GuideButtonComponent;
import com.taobao.kepler.ui.view.guide.GuideMgrHeaderBudgetComponent;
import com.taobao.kepler.ui.view.guide.GuideMgrHeaderEditComponent;
import com.taobao.kepler.ui.view.guide.GuideMgrHeaderStatusComponent;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import analytics.PageTracker;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;
import rx.j;
import rx.functions.Action1;

/**
 * step 1 : Get campaign detail and update the header.
 * step 2 : Updating the headerDetail.
 * step 3 : Loading the adgList datas.
 * When the 3 steps have been done, show the launch guides.
 */
public class MgrCampaignActivity extends MgrBaseActivity {

    /**
     * Campaign shown by this screen, read from the "campaignId" extra; -1 means none was given,
     * and the list, header and diagnose loads fail or skip on it.
     */
    long mCampaignId;
    /**
     * Query for the list: filter, sort and page. Rebuilt by the buildAdgroupRequestByCondition
     * overloads; its pageNo is reset to 0 for a full reload and raised for load-more.
     */
    private FindPagedAdgroupByConditionV2Request mCurrentRequest;
    /**
     * In-flight first-page request; non-null while a reload runs, which makes header sort clicks
     * ignored and lets updateAdgroupList cancel it.
     */
    private KPRemoteBusiness mPenddingBusiness;
    /**
     * In-flight load-more request, cancelled when a full reload starts.
     */
    private KPRemoteBusiness mLoadmoreBusiness;
    /**
     * Star edits pending in batch-star mode: each item whose star state now differs from its
     * loaded state maps to the new state. Toggling an item back removes its entry, so an empty map
     * means nothing to send.
     */
    private HashMap<AdgroupItem, Boolean> mStarDiffSet = new HashMap<AdgroupItem, Boolean>(16);
    /**
     * Rows backing the list adapter; a full reload replaces or refills it, load-more appends to
     * it, and both batch modes read its tempChecked and stared flags.
     */
    private List<AdgroupItem> mDataBlocks;
    /**
     * Exit action of the active batch mode, or null outside one; clearEditFinishPendding runs it
     * and clears it.
     */
    private Runnable mEditFinishPendding;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.camp_toolbar)
    MgrBreadCrumbToolbar toolbar;

    private MgrCampAdgHeader mHeader;
    private DiagWrapper mDiag;
    private CheckableBaseList mAdgList;
    /**
     * Current concern count and its ceiling from the last first-page response; batch-star mode
     * adjusts the count as rows are toggled and refuses a new star once it reaches the ceiling.
     */
    private int mConcernedCount;
    private int mMaxConcern;
    private static final String TAG = MgrCampaignActivity.class.getSimpleName();
    /**
     * Step numbers for notifyRefreshCompleteAndTryToShowGuide; each is a bit position in
     * stepToGuides.
     */
    private static final int STEP_HEADER_PART_1 = 0;
    private static final int STEP_HEADER_PART_2 = 1;
    private static final int STEP_ADG_LIST = 2;


    /**
     * Pages held in mDataBlocks: a full reload sets it to 1, each non-empty load-more adds one,
     * and the next load-more request derives its pageNo from it.
     */
    private int loadedPages = 0;
    /**
     * Labels of the three header fields; positions match mHeaderContents and mHeaderCallbacks,
     * with index 2 being the budget field that gets a click callback.
     */
    private static final String[] SHOW_FIELDS = new String[] {"宝贝数", "关键词数", "日限额"};
    /**
     * Header field values, "-" until the loads arrive. The campaign-detail load writes index 2 and
     * the count load writes 0 and 1, and each passes the whole shared array, so whichever finishes
     * last shows all three.
     */
    private String[] mHeaderContents = new String[]{ "-", "-", "-" };
    private View.OnClickListener[] mHeaderCallbacks = new View.OnClickListener[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which the loaders treat as an invalid campaign.
        mCampaignId = getIntent().getLongExtra("campaignId", -1);
        init();
        initBus();
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_camp_unit);
    }

    /**
     * Rebuilds the whole screen from scratch. Nulling mAdgList first matters: buildAdgList returns
     * any existing list, so without it a new campaign would reuse the old list and its listeners.
     * Also called from onNewIntent when the campaign changes.
     */
    private void init() {
        mAdgList = null;
        mDataBlocks = null;
        mCurrentRequest = null;
        // Header arrays are recreated so values and callbacks from a previous campaign are not
        // shown.
        mHeaderContents = new String[]{ "-", "-", "-" };
        mHeaderCallbacks = new View.OnClickListener[3];

        setContentView(R.layout.activity_mgr_base);
        ButterKnife.bind(this);

        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("管理>计划详情");
        toolbar.setIDs(mCampaignId, -1, -1);

        // The list goes in first; the header, spacer and diagnosis row are then attached as a list
        // header so they scroll with the rows.
        root.addView(buildAdgList().getView());

        LinearLayout headerWrapper = new LinearLayout(this);
        headerWrapper.setOrientation(LinearLayout.VERTICAL);
        mHeader = MgrCampAdgHeader.create(this, root);
        // The header starts with placeholder values until the header loads fill mHeaderContents.
        mHeader.setFields(SHOW_FIELDS, new String[]{"-", "-", "-"}, this.mHeaderCallbacks);

        headerWrapper.addView(mHeader.getView());
        // A 15dp blank spacer between the header and the diagnosis row.
        headerWrapper.addView(new View(this), ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(15, this));
        mDiag = new DiagWrapper(getLayoutInflater().inflate(R.layout.cell_mgr_opt, headerWrapper, false).findViewById(R.id.diag_and_opt));
        // Hidden until DiagListener receives at least one diagnosis entry.
        mDiag.getView().setVisibility(View.GONE);
        headerWrapper.addView(mDiag.getView());


        mAdgList.addHeaderView(headerWrapper);
        mAdgList.startManuallyDataRefresh(100);
    }

    /**
     * Reloads only the header, not the list, when an editor campaign event of type 3 arrives;
     * other event types are ignored.
     */
    private void initBus() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.EditorCampEvent.class, this).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                handleEditorCampEvent((RxBusEventSets.EditorCampEvent) event);
            }

            public void handleEditorCampEvent(RxBusEventSets.EditorCampEvent event) {
                if (event.mEventType == 3) {
                    updateHeaderInfo();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long campaignId = intent.getLongExtra("campaignId", -1);
        // Same campaign: keep the current screen and only act on the intent's refresh flag. A
        // different campaign rebuilds everything through init.
        if (mCampaignId != campaignId) {
            mCampaignId = campaignId;
            init();
        }
        processIntentAction(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaving and returning to the screen ends any batch mode; a pending star selection is
        // reverted rather than sent.
        clearEditFinishPendding();
    }

    /**
     * Refreshes the list when the intent's URI carries refresh=true, as built by makeInvokeIntent
     * with justRefresh set.
     */
    private void processIntentAction(final Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && TextUtils.equals(uri.getQueryParameter("refresh"), "true")) {
            mAdgList.startManuallyDataRefresh();
        }
    }

    /**
     * Builds the intent that opens this screen for campId. With justRefresh the intent gets an
     * invoke URI whose refresh=true query makes an already-open instance reload its list in
     * processIntentAction; the sender extra records the calling class name.
     */
    public static Intent makeInvokeIntent(Context ctx, long campId, boolean justRefresh) {
        Intent dest = new Intent(ctx, MgrCampaignActivity.class);
        dest.putExtra("campaignId", campId);
        dest.putExtra("sender", ctx.getClass().getName());
        if (justRefresh) {
            dest.setData(Uri.parse("invoke://" + MgrCampaignActivity.class.getName() + "?refresh=true"));
        }
        return dest;
    }

    public static Intent makeInvokeIntent(Context ctx, long campId) {
        return makeInvokeIntent(ctx, campId, false);
    }

    /**
     * Creates the ad-group list once and wires all its behaviour: row clicks, the bubble menu with
     * filter, batch star and batch delete, refresh and load-more callbacks, and column header
     * clicks. Returns the existing list if one is already built.
     */
    private CellViewHolder buildAdgList() {
        if (mAdgList != null) {
            return mAdgList;
        }
        mAdgList = CheckableBaseList.create(getLayoutInflater(), root);
        mAdgList.setOnItemClickListener(new CheckableBaseList.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, int position, BaseListCell cell) {
                // A row opens the ad-group screen for that row's adgroupId within this campaign.
                startActivity(MgrAdgActivity.makeInvokeIntent(MgrCampaignActivity.this,
                    mCampaignId,
                    ((AdgroupItem) adapterView.getItemAtPosition(position)).adgroupId));
            }
        });

        // Menu positions 0, 1 and 2 in the click handler below follow this add order.
        List<BubbleMenu.MenuItem2> bubbleMenuItems = new ArrayList<BubbleMenu.MenuItem2>(4);
        bubbleMenuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_filter, "筛选"));
        bubbleMenuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_fav, "关注"));
        bubbleMenuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_del, "删除"));

        final MgrFilter filter = MgrFilter.create(getLayoutInflater());
        filter.setTitle("单元列表");
        filter.fetchConditions(GetAdgroupListConditionDataRequest.class);
        filter.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty result is treated as the conditions failing to load, so the current
                // query stays unchanged. Otherwise the filter values replace status, report time
                // and device while keeping the current sort.
                Map<String, Integer> ret = filter.getSelectedResult();
                if (ret.size() == 0) {
                    mDialogHepler.showTips("加载条件筛选失败");
                    return;
                }
                buildAdgroupRequestByCondition(ret.get("status"), ret.get("reportTime"), ret.get("device"));
                mAdgList.startManuallyDataRefresh();
            }
        });

        mAdgList.registerMenu(bubbleMenuItems, new BubbleMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View caller, View listView) {
                // Position 0 opens the filter; 1 enters batch-star mode; 2 enters batch-delete
                // mode.
                if (position == 0) {
                    filter.show(toolbar, 0, 0);
                } else if (position == 1) {
                    // Batch modes need rows; with none the menu tap does nothing.
                    if (mDataBlocks == null || mDataBlocks.size() == 0) {
                        return;
                    }
                    // Ends any mode already active so its exit action runs before this one
                    // replaces it.
                    clearEditFinishPendding();
                    mAdgList.showCheckBox(BaseListCell.SelectStatus.STAR);
                    View footerView = LayoutInflater.from(MgrCampaignActivity.this).inflate(R.layout.mgr_footer_batch_star, null);
                    final BatchStarFooter footer = new BatchStarFooter(footerView);
                    mAdgList.showFooter(footer);
                    toolbar.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clearEditFinishPendding();
                        }
                    });
                    toolbar.setBigTitle("批量关注");
                    toolbar.showCancelButton();
                    // Keeps mConcernedCount and mStarDiffSet in step with each toggle. Example:
                    // with 10 of 10 concerned, checking an unstarred row shows a toast and
                    // unchecks the cell; unchecking a starred row drops the count to 9 and records
                    // the row as false.
                    mAdgList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
                        @Override
                        public void onItemCheckedChanged(AdapterView<?> adapterView, int itemPosition, BaseListCell cell, boolean checked) {
                            AdgroupItem adg = (AdgroupItem) adapterView.getItemAtPosition(itemPosition);
                            // Only act when the check differs from the row's current star state; a
                            // callback repeating the current state changes nothing.
                            if (adg.stared ^ checked) {
                                if (checked) {
                                    if (mConcernedCount >= mMaxConcern) {
                                        Toast.makeText(MgrCampaignActivity.this, "已超过最大关注", Toast.LENGTH_SHORT).show();
                                        cell.setChecked(!checked);
                                        return;
                                    }
                                    mConcernedCount++;
                                } else {
                                    mConcernedCount--;
                                }
                                // A second toggle of the same row returns it to its loaded state,
                                // so the entry is removed instead of stored.
                                if (mStarDiffSet.containsKey(adg)) {
                                    mStarDiffSet.remove(adg);
                                } else {
                                    mStarDiffSet.put(adg, checked);
                                }
                                adg.stared = checked;
                                footer.updateStarCount();
                            }
                        }
                    });
                    // Cancel path: every row still in mStarDiffSet is flipped back and the concern
                    // count moved with it. The confirm button empties the set before running this,
                    // so after a send nothing is reverted.
                    mEditFinishPendding = new Runnable() {
                        @Override
                        public void run() {
                            mAdgList.hideCheckBox();
                            mAdgList.hideFooter();
                            toolbar.hideCancelButton();
                            for (AdgroupItem item : mStarDiffSet.keySet()) {
                                item.stared = !item.stared;
                                mConcernedCount += item.stared ? 1 : -1;
                            }
                            mStarDiffSet.clear();
                        }
                    };
                } else if (position == 2) {
                    if (mDataBlocks == null || mDataBlocks.size() == 0) {
                        return;
                    }
                    clearEditFinishPendding();
                    mAdgList.showCheckBox(BaseListCell.SelectStatus.SELECTOR);
                    View footerView = LayoutInflater.from(MgrCampaignActivity.this).inflate(R.layout.mgr_footer_batch_del, null);
                    final BatchDelFooter footer = new BatchDelFooter(footerView);
                    mAdgList.showFooter(footer);
                    // Select-all marks or unmarks every loaded row, then redraws and updates the
                    // count.
                    footer.descAndSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean selectAll) {
                            if (mDataBlocks != null) {
                                for (AdgroupItem adg : mDataBlocks) {
                                    adg.tempChecked = selectAll;
                                }
                                mAdgList.notifyListDataSetChanged();
                                footer.updateSelectionCount();
                            }
                        }
                    });
                    toolbar.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clearEditFinishPendding();
                        }
                    });
                    toolbar.setBigTitle("批量删除");
                    toolbar.showCancelButton();
                    mAdgList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
                        @Override
                        public void onItemCheckedChanged(AdapterView<?> adapterView, int itemPosition, BaseListCell cell, boolean checked) {
                            ((AdgroupItem) adapterView.getItemAtPosition(itemPosition)).tempChecked = checked;
                            footer.updateSelectionCount();
                        }
                    });
                    // Leaving delete mode drops all marks, so the next batch delete starts with
                    // none selected.
                    mEditFinishPendding = new Runnable() {
                        @Override
                        public void run() {
                            mAdgList.hideCheckBox();
                            mAdgList.hideFooter();
                            toolbar.hideCancelButton();
                            clearTemplateSelection();
                        }
                    };

                }
                // Redraws rows so they show or hide check boxes for the chosen mode.
                mAdgList.notifyListDataSetChanged();
            }
        });

        mAdgList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {

            @Override
            public void onRefreshBegin(boolean quietly) {

                // when refresh gesture happened, refresh the whole screen.
                updateAdgroupList(false);
                updateHeaderInfo();
                checkForDiagnose();

                // -STEP_ADG_LIST is -2, which clears bit 2 in stepToGuides; the header bits keep
                // their previous values, so the guide then waits for the list load to set bit 2
                // again.
                notifyRefreshCompleteAndTryToShowGuide(-STEP_ADG_LIST);
            }

            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer container) {
                // The next page number is derived from loadedPages, which counts pages already
                // appended; the filter and sort stay those of the current request.
                mCurrentRequest.pageNo = loadedPages + 1;
                mLoadmoreBusiness = KPRemoteBusiness.build(mCurrentRequest).registeListener(new LoadMoreAdgroupListListener());
                mLoadmoreBusiness.startRequest();
            }

            @Override
            public void onRefreshCompleted() {
                // Sets the list bit too; setting a bit already set changes nothing.
                notifyRefreshCompleteAndTryToShowGuide(STEP_ADG_LIST);
            }
        });

        mAdgList.setHeaderClickListner(new BaseListCellHeader.HeaderClickListener() {
            @Override
            public void onHeaderClick(final BaseListCellHeader cellHeader, final int position, final BaseListCellHeader.HeaderItem newColumn) {
                KeplerUtWidget.utWidget(MgrCampaignActivity.class, "Columns", "value", newColumn.key);
                // The appended "user" column opens the custom field editor, and any field change
                // triggers a full refresh; every other column changes the sort.
                if ("user".equals(newColumn.key)) {
                    final UserFieldWrapper wrapper = UserFieldWrapper.create(LayoutInflater.from(MgrCampaignActivity.this));
                    wrapper.setTitle("单元列表管理");
                    wrapper.show(toolbar, 0, 0);
                    wrapper.startFetchData(12, "allField");
                    wrapper.setOnListUpdatedListener(new UserFieldWrapper.OnListUpdatedListener() {
                        @Override
                        public void onListUpdated() {
                            mAdgList.startManuallyDataRefresh();
                        }
                    });
                } else {
                    // if a sort action has been invoked, don't response another http request
                    if (mPenddingBusiness != null) {
                        return;
                    }
                    // Switches the highlighted column or its order, then reloads the first page
                    // with the new sort while keeping the filter. Passing true reuses the existing
                    // row list and adapter.
                    BaseListCellHeader.HeaderItem sc = cellHeader.HighLightEntryAndSwitchOrder(newColumn);
                    buildAdgroupRequestByCondition(sc.order, sc.key);
                    updateAdgroupList(true);
                    mDialogHepler.showPageLoading();
                }
            }
        });

        mAdgList.enableLoadMoreFeature();
        return mAdgList;
    }

    /**
     * Index of the highlighted column in the last field list, or -1; copied into every row so rows
     * added by load-more highlight the same column.
     */
    int hCol = -1;
    /**
     * Applies a first-page response: rebuilds the column headers with the sort highlight, fills
     * mDataBlocks with the new rows, and requests keyword counts for them. A null response leaves
     * everything untouched. duplicated asks to reuse the existing list and adapter instead of
     * creating new ones.
     */
    private void updateAdgListViews(FindPagedAdgroupByConditionV2ResponseData resp, boolean duplicated) {
        if (resp != null) {
            hCol = -1;
            List<BaseListCellHeader.HeaderItem> headers = new ArrayList<BaseListCellHeader.HeaderItem>(8);
            for (KeyNameEntry elem : resp.fieldList) {
                BaseListCellHeader.HeaderItem sc = new BaseListCellHeader.HeaderItem();
                sc.key = elem.key;
                sc.name = elem.name;
                // A column is highlighted only when it is the sort field and the order is asc or
                // desc; hCol then records its position.
                if (sc.key.equals(mCurrentRequest.sortField)) {
                    if (TextUtils.equals(mCurrentRequest.orderBy, "asc") || TextUtils.equals(mCurrentRequest.orderBy, "desc")) {
                        sc.highlight = true;
                        sc.order = mCurrentRequest.orderBy;
                        hCol = resp.fieldList.indexOf(elem);
                    }
                }
                headers.add(sc);
            }
            // No sort field set: the first column is highlighted as descending. Example: fields
            // [a, b, c] with sortField null give hCol 0 with order desc.
            if (TextUtils.isEmpty(mCurrentRequest.sortField) && headers.size() > 0) {
                hCol = 0;
                BaseListCellHeader.HeaderItem head = headers.get(hCol);
                head.highlight = true;
                head.order = "desc";
            }

            // The extra "user" column comes last and is handled by the header click listener as
            // the custom field entry.
            final BaseListCellHeader.HeaderItem customFields = new BaseListCellHeader.HeaderItem();
            customFields.key = "user";
            customFields.name = "自定义";
            headers.add(customFields);
            mAdgList.setHeadContents(headers);

            // reuse the existing list and adapter only when asked to and a list already exists
            boolean reuseList = duplicated && mDataBlocks != null;
            if (reuseList) {
                this.mDataBlocks.clear();
            } else {
                this.mDataBlocks = new ArrayList<AdgroupItem>(16);
            }
            for (final AdgroupSummary item : resp.adgroupList) {
                item.reportDataList.add(new AdgroupReportMetric());
                AdgroupItem adgItem = AdgroupItem.from(item);
                adgItem.highlightCol = hCol;
                this.mDataBlocks.add(adgItem);
            }
            if (reuseList) {
                this.mAdgList.notifyListDataSetChanged();
            } else {
                this.mAdgList.setAdapter(new MgrAdgroupListAdapter(this, this.mDataBlocks));
            }

            // Keyword counts come from a separate request keyed by adgroup id as a string;
            // GetKwCountListener fills them in when it returns.
            ArrayList<String> adgroupIds = new ArrayList<String>(mDataBlocks.size());
            for (AdgroupItem adgroupItem : mDataBlocks) {
                adgroupIds.add(String.valueOf(adgroupItem.adgroupId));
            }
            // No rows, no count request.
            if (adgroupIds.size() > 0) {
                GetKeywordCountByAdgroupIdListRequest adgroupKwRequest = new GetKeywordCountByAdgroupIdListRequest();
                adgroupKwRequest.adgroupIdList = adgroupIds;
                mKwCountBusiness = KPRemoteBusiness.build(adgroupKwRequest).registeListener(new GetKwCountListener());
                mKwCountBusiness.startRequest();
            }
        }
    }

    private KPRemoteBusiness mKwCountBusiness;
    /**
     * Writes keyword counts into the loaded rows. Every outcome clears mKwCountBusiness, so
     * updateAdgroupList only cancels a request still running.
     */
    private class GetKwCountListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int errorCode, MtopResponse mtopResponse, Object pageData) {
            mKwCountBusiness = null;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The response data maps adgroup id strings to count strings; rows absent from it, or
            // whose value is null or not all digits, keep their current count. It walks all of
            // mDataBlocks, so rows from earlier pages are matched again.
            Map<String, String> keywordCountMap = (Map<String, String>) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetKeywordCountByAdgroupIdListResponse.class).getData();
            for (AdgroupItem item : mDataBlocks) {
                String p = keywordCountMap.get(Long.toString(item.adgroupId));
                if (p != null && TextUtils.isDigitsOnly(p)) {
                    item.setKeywordCount(Integer.valueOf(p));
                }
            }
            mAdgList.notifyListDataSetChanged();
            mKwCountBusiness = null;
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mKwCountBusiness = null;
        }
    }

    /**
     * Footer for batch-star mode: shows concerned over maximum and sends the pending star changes.
     */
    class BatchStarFooter extends CellViewHolder {

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.confirm)
        View confirm;

        /**
         * Example: 7 concerned of a ceiling of 10 shows 7/10; confirm is enabled only while
         * mStarDiffSet holds at least one change.
         */
        public void updateStarCount() {
            desc.setText(String.format("已关注 %d/%d", mConcernedCount, mMaxConcern));
            if (mStarDiffSet.size() > 0) {
                confirm.setEnabled(true);
            } else {
                confirm.setEnabled(false);
            }
        }

        protected BatchStarFooter(final View view) {
            super(view);
            updateStarCount();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing changed: just leave the mode.
                    if (mStarDiffSet == null || mStarDiffSet.size() == 0) {
                        clearEditFinishPendding();
                        return;
                    }
                    KeplerUtWidget.utWidget(MgrCampaignActivity.class, "Edit_Concern");
                    // Splits pending changes into ids to star (value true) and ids to unstar
                    // (value false).
                    ConcernAdgroupRequest req = new ConcernAdgroupRequest();
                    req.addAdgroupIdList = new ArrayList<String>();
                    req.delAdgroupIdList = new ArrayList<String>();
                    for (final Map.Entry<AdgroupItem, Boolean> item : mStarDiffSet.entrySet()) {
                        String debug = "index : " + mDataBlocks.indexOf(item.getKey()) + " -> "+ item.getValue();
                        if (item.getValue()) {
                            req.addAdgroupIdList.add(String.valueOf(item.getKey().adgroupId));
                        } else {
                            req.delAdgroupIdList.add(String.valueOf(item.getKey().adgroupId));
                        }
                    }
                    KPRemoteBusiness.build(req).registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                            mDialogHepler.showTips("网络错误");
                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            Object data = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ConcernAdgroupResponse.class).getData();
                            if (data instanceof ConcernAdgroupResponseData) {
                                ConcernAdgroupResponseData ret = (ConcernAdgroupResponseData) data;
                                // The server reports success as the string "1"; anything else
                                // shows its tip.
                                if ("1".equals(ret.success)) {
                                    mDialogHepler.showTips("操作成功");
                                    mAdgList.notifyListDataSetChanged();
                                } else {
                                    mDialogHepler.showTips("操作失败：" + ret.tip);
                                }
                            }
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {
                            mDialogHepler.showTips("服务器开小差了，请稍后重试");
                        }
                    }).startRequest();
                    // Emptied before leaving the mode so the exit action has nothing to revert and
                    // the new star states stay on the rows, whatever the request's outcome.
                    mStarDiffSet.clear();
                    clearEditFinishPendding();
                }
            });
        }
    }

    /**
     * Footer for batch-delete mode: shows the selection count and doubles as select-all.
     */
    class BatchDelFooter extends CellViewHolder {

        @BindView(R.id.desc_and_select_all)
        CheckBox descAndSelectAll;

        @BindView(R.id.confirm)
        View confirm;

        protected BatchDelFooter(View view) {
            super(view);

            updateSelectionCount();

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collects marked rows before clearEditFinishPendding runs, because that exit
                    // action clears every tempChecked flag.
                    ArrayList<AdgroupItem> selectedList = new ArrayList<AdgroupItem>();
                    for (AdgroupItem item : mDataBlocks) {
                        if (item.tempChecked) {
                            selectedList.add(item);
                        }
                    }
                    if (selectedList.isEmpty()) {
                        mDialogHepler.showTips("请先选择宝贝");
                        return;
                    }

                    KeplerUtWidget.utWidget(MgrCampaignActivity.class, "Edit_Delete");
                    clearEditFinishPendding();
                    DeleteAdgroupBatchRequest req = new DeleteAdgroupBatchRequest();
                    // Deletes are scoped to this campaign; on success the list reloads so removed
                    // rows disappear.
                    req.campaignId = mCampaignId;
                    req.adgroupIdList = new ArrayList<Long>(selectedList.size());
                    for (AdgroupItem item : selectedList) {
                        req.adgroupIdList.add(item.adgroupId);
                    }
                    KPRemoteBusiness.build(req).registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                            Toast.makeText(MgrCampaignActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            Toast.makeText(MgrCampaignActivity.this, "批量删除成功", Toast.LENGTH_SHORT).show();
                            mAdgList.startManuallyDataRefresh();
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {
                            Toast.makeText(MgrCampaignActivity.this, "服务器开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }).startRequest();
                }
            });
        }

        /**
         * Example: 3 rows marked shows a count of 3 and enables confirm; 0 disables it.
         */
        protected void updateSelectionCount() {
            int count = countSelect();
            descAndSelectAll.setText(String.format("已选择%d项", count));
            if (count > 0) {
                confirm.setEnabled(true);
            } else {
                confirm.setEnabled(false);
            }
        }
    }

    /**
     * Number of rows with tempChecked set; 0 when no rows are loaded.
     */
    private int countSelect() {
        int count = 0;
        if (mDataBlocks == null || mDataBlocks.size() == 0) {
            return count;
        }
        for (AdgroupItem item : mDataBlocks) {
            count = item.tempChecked ? ++count : count;
        }
        return count;
    }

    /**
     * Holder for the diagnosis row's name and message views.
     */
    class DiagWrapper extends CellViewHolder {

        @BindView(R.id.diag_name)
        TextView name;

        @BindView(R.id.diagnose_message)
        TextView msg;

        protected DiagWrapper(View view) {
            super(view);
        }
    }

    /**
     * Handles the first-page response. quietly is passed on as updateAdgListViews' duplicated
     * flag: true (sort change) reuses the row list and adapter, false (pull refresh) replaces
     * them.
     */
    private class AdgroupListListener implements IRemoteBaseListener {
        private boolean mRefreshQuietly;
        public AdgroupListListener(boolean quietly) {
            mRefreshQuietly = quietly;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object response) {
            // Both failure paths dismiss the loading dialog and clear mPenddingBusiness so header
            // sorting works again.
            mDialogHepler.dismiss();
            mPenddingBusiness = null;
            mAdgList.notifyRefreshError(true, "网络出错啦");
        }

        @Override
        public void onSuccess(int errorCode, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object response) {

            mDialogHepler.dismiss();
            final FindPagedAdgroupByConditionV2ResponseData adgData
                = (FindPagedAdgroupByConditionV2ResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindPagedAdgroupByConditionV2Response.class).getData();
            // Concern counts are taken from every first-page response and are the baseline for
            // batch-star mode.
            mConcernedCount = adgData.concernCount;
            mMaxConcern = adgData.maxConcernCount;

            updateAdgListViews(adgData, mRefreshQuietly);

            mPenddingBusiness = null;
            mAdgList.notifyRefreshComplete();
            // A fresh first page resets paging to one loaded page.
            loadedPages = 1;
            // An empty first page and a non-empty one pass different flags to loadMoreFinish; a
            // non-empty page leaves load-more open.
            if (adgData.adgroupList == null || adgData.adgroupList.size() == 0) {
                mAdgList.loadMoreFinish(true, false);
            } else {
                mAdgList.loadMoreFinish(false, true);
            }
            if(toolbar != null) {
                // The list step is reported 500 ms after the data is applied rather than at once.
                toolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyRefreshCompleteAndTryToShowGuide(STEP_ADG_LIST);
                    }
                }, 500);
            }
        }

        @Override
        public void onError(int errorCode, MtopResponse mtopResponse, Object response) {
            mDialogHepler.dismiss();
            mPenddingBusiness = null;
            mAdgList.notifyRefreshError(false, "系统开小差了");
        }
    }

    /**
     * Appends a further page to mDataBlocks. An empty page ends load-more without changing
     * loadedPages; the two error paths report distinct codes, -1 and -2, to the list.
     */
    private class LoadMoreAdgroupListListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mAdgList.loadMoreError(-1, "网络异常");
            mLoadmoreBusiness = null;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            FindPagedAdgroupByConditionV2ResponseData adgData
                = (FindPagedAdgroupByConditionV2ResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindPagedAdgroupByConditionV2Response.class).getData();
            if (adgData.adgroupList != null && adgData.adgroupList.size() > 0) {
                ArrayList<String> adgroupIds = new ArrayList<String>(mDataBlocks.size());
                for (AdgroupSummary item : adgData.adgroupList) {
                    item.reportDataList.add(new AdgroupReportMetric());
                    AdgroupItem adgItem = AdgroupItem.from(item);
                    // New rows take the current highlight column so they match rows already shown.
                    adgItem.highlightCol = hCol;
                    mDataBlocks.add(adgItem);
                    adgroupIds.add(String.valueOf(adgItem.adgroupId));
                }
                mAdgList.loadMoreFinish(false, true);
                mAdgList.notifyListDataSetChanged();
                loadedPages++;

                // Counts are requested only for this page's ids; the listener's match over all
                // rows leaves earlier counts as they were.
                if (adgroupIds.size() > 0) {
                    GetKeywordCountByAdgroupIdListRequest adgroupKwRequest = new GetKeywordCountByAdgroupIdListRequest();
                    adgroupKwRequest.adgroupIdList = adgroupIds;
                    mKwCountBusiness = KPRemoteBusiness.build(adgroupKwRequest).registeListener(new GetKwCountListener());
                    mKwCountBusiness.startRequest();
                }
            } else {
                mAdgList.loadMoreFinish(false, false);
            }
            mLoadmoreBusiness = null;
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mAdgList.loadMoreError(-2, "系统开小差");
            mLoadmoreBusiness = null;
        }
    }

    /**
     * Shows the diagnosis row when the response has at least one keyword diagnosis, using the
     * first entry only; otherwise hides it. Failures leave the row as it was.
     */
    private class DiagListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // handle nothing
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

            GetDiagnoseResponseData diagData = (GetDiagnoseResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetDiagnoseResponse.class).getData();
            if (diagData.keywordDiagnoseList != null && diagData.keywordDiagnoseList.size() > 0) {
                final DiagnoseSummary summary = diagData.keywordDiagnoseList.get(0);
                mDiag.name.setText(summary.name);
                mDiag.msg.setText(Integer.toString(summary.diagnoseCount) + "个关键词质量分没跌，排名却下跌!");
                mDiag.getView().setVisibility(View.VISIBLE);
                mDiag.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the diagnosis screen with this campaign, the first entry's count
                        // and a fixed message.
                        Intent sub = new Intent(MgrCampaignActivity.this, MgrDiagActivity.class);
                        sub.putExtra("campaignId", mCampaignId);
                        sub.putExtra("diagKwCount", summary.diagnoseCount);
                        sub.putExtra("diagMsg", "质量分没跌，排名却下跌!");
                        startActivity(sub);
                    }
                });
            } else {
                mDiag.getView().setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
        }
    }

    /**
     * Asks for keyword diagnoses of this campaign; skipped when no campaign id was given.
     */
    public void checkForDiagnose() {
        if (mCampaignId != -1) {
            GetDiagnoseRequest diagReq = new GetDiagnoseRequest();
            diagReq.campaignId = mCampaignId;
            KPRemoteBusiness.build(diagReq).registeListener(new DiagListener()).startRequest();
        }
    }

    /**
     * Default query: no sort, status and device -999, report time 0, first page.
     */
    public void buildAdgroupRequestByCondition() {
        buildAdgroupRequestByCondition(null, null, -999, 0, -999);
    }

    /**
     * Replaces mCurrentRequest with a fresh query for this campaign starting at page 0; the other
     * overloads funnel into this one.
     */
    public void buildAdgroupRequestByCondition(String orderBy, String sortField, long status, long reportTime, long device) {
        mCurrentRequest = new FindPagedAdgroupByConditionV2Request();
        mCurrentRequest.reportTime = reportTime;
        mCurrentRequest.orderBy = orderBy;
        mCurrentRequest.sortField = sortField;
        mCurrentRequest.status = status;
        mCurrentRequest.device = device;
        mCurrentRequest.campaignId = mCampaignId;
        mCurrentRequest.pageNo = 0;
    }


    /**
     * Changes the filter while keeping the current sort, or no sort when no query exists yet.
     */
    public void buildAdgroupRequestByCondition(long status, long reportTime, long device) {
        if (mCurrentRequest != null) {
            buildAdgroupRequestByCondition(this.mCurrentRequest.orderBy, this.mCurrentRequest.sortField, status, reportTime, device);
        } else {
            buildAdgroupRequestByCondition(null, null, status, reportTime, device);
        }
    }

    /**
     * Changes the sort while keeping the current filter; with no query yet the filter values are
     * all 0.
     */
    public void buildAdgroupRequestByCondition(String orderBy, String sortField) {
        if (mCurrentRequest != null) {
            buildAdgroupRequestByCondition(orderBy, sortField, mCurrentRequest.status, mCurrentRequest.reportTime, mCurrentRequest.device);
        } else {
            buildAdgroupRequestByCondition(orderBy, sortField, 0, 0, 0);
        }
    }

    /**
     * Starts a first-page load of mCurrentRequest. Any list, load-more or keyword-count request
     * still running is cancelled first so a late reply cannot mix old rows into the new ones. An
     * invalid campaign id reports an error to the list instead.
     */
    public void updateAdgroupList(boolean quietly) {
        if (mCampaignId == -1) {
            Toast.makeText(this, "无效计划id", Toast.LENGTH_SHORT).show();
            mAdgList.notifyRefreshError(false, "无效计划id");
        } else {
            if (mPenddingBusiness != null) {
                mPenddingBusiness.cancelRequest();
            }
            if (mLoadmoreBusiness != null) {
                mLoadmoreBusiness.cancelRequest();
            }
            if (mKwCountBusiness != null) {
                mKwCountBusiness.cancelRequest();
            }
            // Builds the default query on first use; otherwise keeps filter and sort and restarts
            // paging at page 0.
            if (mCurrentRequest == null) {
                buildAdgroupRequestByCondition();
            } else {
                mCurrentRequest.pageNo = 0;
            }
            mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
            mPenddingBusiness.registeListener(new AdgroupListListener(quietly)).startRequest();
        }
    }

    /**
     * Loads the header from two independent requests: campaign detail (title, budget, online
     * switch) and the campaign's counts. Each sets its own guide step on success; errors are
     * ignored and leave the header as it was.
     */
    public void updateHeaderInfo() {
        if (mCampaignId != -1) {

            RxRequest.GetCampaignByIdRequest(mCampaignId).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object response) {
                    final GetCampaignByIdResponseData campData = (GetCampaignByIdResponseData) response;
                    updateCampaignHeader(campData);
                }

                // Cancelling the pause confirmation flips the switch back to where it was before
                // the tap.
                void revertSwitchState() {
                    mDialogHepler.dismiss();
                    mHeader.statusSwitch.setCheckedQuietly(!mHeader.statusSwitch.isChecked());
                }

                void runSwitchOffAction(Runnable ctrlAction) {
                    ctrlAction.run();
                    KeplerUtWidget.utWidget(MgrCampaignActivity.this, "Edit_SwitchOff");
                }

                // Turning off asks for confirmation first: the first callback undoes the switch,
                // the second runs the status update. Turning on runs the update at once.
                void handleSwitchChange(final Runnable ctrlAction, boolean isChecked) {
                    if (!isChecked) {
                        mDialogHepler.confirm("提醒", "确定暂停推广吗?", view -> revertSwitchState(), view -> runSwitchOffAction(ctrlAction));
                    } else {
                        ctrlAction.run();
                        KeplerUtWidget.utWidget(MgrCampaignActivity.this, "Edit_SwitchOn");
                    }
                }

                void updateCampaignHeader(final GetCampaignByIdResponseData campData) {
                    if (campData != null) {
                        mHeader.setTitle(campData.campaignName);
                        // isSetBudget 0 shows a fixed label instead of a number; otherwise the
                        // budget value is formatted by dash.
                        if (campData.isSetBudget == 0) {
                            mHeaderContents[2] = "不限";
                        } else {
                            mHeaderContents[2] = dash(String.valueOf(campData.budget));
                        }
                        // Only the budget field is clickable; it opens the editor with the
                        // campaign serialized as JSON.
                        mHeaderCallbacks[2] = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EditorOpActivity.launchActivity(MgrCampaignActivity.this, JSON.toJSONString(campData), campData.getClass().getName(), 3, "日限额", PageTracker.getPageName(CampEditorActivity.class));
                                KeplerUtWidget.utWidget(MgrCampaignActivity.this, "Edit_Budget");
                            }
                        };
                        mHeader.setFields(SHOW_FIELDS, mHeaderContents, mHeaderCallbacks);
                        // Sets the switch from the campaign's online state before the listener is
                        // attached below.
                        mHeader.statusSwitch.setCheckedQuietly(campData.isOnline());
                        mHeader.statusDesc.setText(campData.statusDescr);
                        // Sends the switch's current position as 1 (on) or 0 (off) and shows a
                        // progress dialog until a reply arrives.
                        final Runnable switchAction = new Runnable() {
                            @Override
                            public void run() {
                                mDialogHepler.dismiss();
                                RxRequest.UpdateCampaignOnlineStatusRequest(mCampaignId, (mHeader.statusSwitch.isChecked() ? 1 : 0)).subscribe(new j() {
                                    @Override
                                    public void onCompleted() {
                                        mDialogHepler.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed request shows a tip and flips the switch back
                                        // to its state before the tap.
                                        mDialogHepler.dismiss();
                                        mDialogHepler.showTips("更改状态失败，请重试");
                                        mHeader.statusSwitch.setCheckedQuietly(!mHeader.statusSwitch.isChecked());
                                    }

                                    @Override
                                    public void onNext(Object response) {
                                        MtopResponse mtopResponse = (MtopResponse) response;
                                        final UpdateCampaignOnlineStatusResponseData updateCampOnlineStatusResp
                                            = (UpdateCampaignOnlineStatusResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), UpdateCampaignOnlineStatusResponse.class).getData();
                                        mDialogHepler.dismiss();
                                        // isSuccess 0 is a refusal: show the server's tip and flip
                                        // the switch back. Otherwise take the state and
                                        // description the server says are now in effect,
                                        // stateOfChanged 1 meaning on.
                                        if (updateCampOnlineStatusResp.isSuccess == 0) {
                                            mDialogHepler.showTips(updateCampOnlineStatusResp.errorTip);
                                            mHeader.statusSwitch.setCheckedQuietly(!mHeader.statusSwitch.isChecked());
                                        } else {
                                            mHeader.statusSwitch.setCheckedQuietly(updateCampOnlineStatusResp.stateOfChanged == 1 ? true : false);
                                            mHeader.statusDesc.setText(updateCampOnlineStatusResp.stateMixDescOfChanged);
                                        }
                                    }
                                });
                                mDialogHepler.showProgress("请稍后...");
                            }
                        };
                        mHeader.statusSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> handleSwitchChange(switchAction, isChecked));
                        // Header step 0 is reported only when detail data arrived; a null response
                        // leaves it unset.
                        notifyRefreshCompleteAndTryToShowGuide(STEP_HEADER_PART_1);
                    }
                }
            });

            RxRequest.FindAdgroupKeywordCountByCampaignIdListRequest(mCampaignId).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object response) {
                    Map<String, FindAdgroupKeywordCountByCampaignIdListResponseData> campStatusSet = (Map<String, FindAdgroupKeywordCountByCampaignIdListResponseData>) response;
                    updateKeywordCounts(campStatusSet);
                }

                void updateKeywordCounts(Map<String, FindAdgroupKeywordCountByCampaignIdListResponseData> campStatusSet) {
                    FindAdgroupKeywordCountByCampaignIdListResponseData campStatus = null;
                    if (campStatusSet != null) {
                        // The response maps campaign id strings to counts; only this campaign's
                        // entry is used, and without it step 1 is never reported.
                        campStatus = campStatusSet.get(String.valueOf(mCampaignId));
                        if (campStatus != null) {
                            mHeaderContents[0] = campStatus.adgroupCountFormat;
                            mHeaderContents[1] = campStatus.kewordCountFormat;
                            mHeader.setFields(SHOW_FIELDS, mHeaderContents, mHeaderCallbacks);
                            notifyRefreshCompleteAndTryToShowGuide(STEP_HEADER_PART_2);
                        }
                    }
                }
            });

        }
    }

    /**
     * Bit mask of finished load steps: bit 0 campaign detail, bit 1 counts, bit 2 list.
     */
    int stepToGuides = 0;
    // a negative step clears its bit, a positive one sets it; once all three steps are set the guide is shown
    private void notifyRefreshCompleteAndTryToShowGuide(int step) {
        // A step of 0 is never negative, so only steps 1 and 2 can be cleared this way.
        if (step < 0) {
            stepToGuides = stepToGuides & (~(1 << -step));
        } else {
            stepToGuides = stepToGuides | (1 << step);
        }
        // Example: detail sets 1, counts set 2 giving 3, the list sets 4 giving 7; all three bits
        // are set, so the guide chain starts and the mask returns to 0 for the next round.
        if ((stepToGuides & 0x07) == 0x07) {
            showBudgetGuide();
            stepToGuides = 0;
        }
    }

    /**
     * The guide currently on screen; each guide's button dismisses it, and the first two
     * dismissals open the next guide.
     */
    private Guide guide;
    /**
     * First of three guides. Skipped when the activity is finishing or the guides were already
     * completed; dismissing it shows the status guide.
     */
    private void showBudgetGuide() {
        if (isFinishing() || AppPreferences.isMgrCampHeaderGuide()) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        // Highlights the header's third cell, the budget field, under a semi-transparent overlay
        // with padding above and below.
        builder.setTargetView(mHeader.cell3)
            .setAlpha(150)
            .setHighTargetPaddingTop(10).setHighTargetPaddingBottom(10)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
            .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showStatusGuide();
            }
        });
        GuideMgrHeaderBudgetComponent guideMgrHeaderBudgetComponent = new GuideMgrHeaderBudgetComponent(this);
        GuideButtonComponent button = new GuideButtonComponent(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });

        builder.addComponent(guideMgrHeaderBudgetComponent);
        builder.setHighTargetCorner(DensityUtils.dp2px(4));
        builder.addComponent(button);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }
    /**
     * Second guide, on the header's status area; its dismissal shows the edit guide. It does not
     * check the preference again.
     */
    private void showStatusGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mHeader.statusFrame)
            .setAlpha(150)
            .setHighTargetPaddingTop(10).setHighTargetPaddingBottom(10)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
            .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showEditGuide();
            }
        });
        GuideMgrHeaderStatusComponent guideMgrHeaderStatusComponent = new GuideMgrHeaderStatusComponent(this);
        GuideButtonComponent button = new GuideButtonComponent(this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        builder.addComponent(guideMgrHeaderStatusComponent);
        builder.setHighTargetCorner(DensityUtils.dp2px(4));
        builder.addComponent(button);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * Last guide, on the header's editor view; dismissing it stores the preference so
     * showBudgetGuide skips the chain from then on.
     */
    private void showEditGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mHeader.mEditorTv)
            .setAlpha(150)
            .setHighTargetPaddingTop(10).setHighTargetPaddingBottom(10)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
            .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                AppPreferences.setMgrCampHeaderGuide(true);
            }
        });
        GuideMgrHeaderEditComponent guideMgrHeaderEditComponent = new GuideMgrHeaderEditComponent(this);
        GuideButtonComponent button = new GuideButtonComponent(this, 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        builder.addComponent(guideMgrHeaderEditComponent);
        builder.setHighTargetCorner(DensityUtils.dp2px(4));
        builder.addComponent(button);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * Back first leaves an active batch mode and is consumed; only outside a mode does it reach
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clearEditFinishPendding()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs and discards the current batch mode's exit action and returns true when a mode was
     * active. Nulling after running means a second call does nothing.
     */
    private boolean clearEditFinishPendding() {
        boolean pending = false;
        if (mEditFinishPendding != null) {
            mEditFinishPendding.run();
            mEditFinishPendding = null;
            pending = true;
        }
        return pending;
    }

    /**
     * Unmarks every loaded row for batch delete; does nothing when no rows are loaded.
     */
    private void clearTemplateSelection() {
        if (mDataBlocks != null && mDataBlocks.size() > 0) {
            for (AdgroupItem item : mDataBlocks) {
                item.tempChecked = false;
            }
        }
    }
}
