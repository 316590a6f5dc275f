/*
 * Shows the keywords of one ad group, picked by the campaignId and adgroupId intent extras, as a
 * paged, sortable, filterable list with a summary header above it. The header holds the default
 * price, the mobile price ratio, the keyword count and an online switch. A refresh sends the
 * shared mCurrentRequest with pageNo 0 and rebuilds mDataBlocks, and load-more appends later pages
 * to that list. The bubble menu opens a batch mode for follow, price change or delete; each mode
 * installs a footer, a checked-change listener and an mEditFinishPendding runnable, which
 * clearEditFinishPendding runs to leave the mode. Batch price results come back as event-bus
 * events and patch mDataBlocks in place.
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import app.prefs.AppPreferences;
import com.taobao.kepler.editor.activity.AdgEditorActivity;
import com.taobao.kepler.editor.activity.EditorOpActivity;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.KeyNameTag;
import com.taobao.kepler.network.model.KeywordOptResult;
import com.taobao.kepler.network.model.KeywordPriceInfo;
import com.taobao.kepler.network.model.KeywordReportMetric;
import com.taobao.kepler.network.model.LongKeyValue;
import com.taobao.kepler.network.request.DeleteKeywordByIdBatchRequest;
import com.taobao.kepler.network.request.FindPagedKeywordByConditionV2Request;
import com.taobao.kepler.network.request.GetKeywordListConditionDataRequest;
import com.taobao.kepler.network.request.UpdateKeywordPriceBatchV2Request;
import com.taobao.kepler.network.response.ConcernKeywordResponseData;
import com.taobao.kepler.network.response.DeleteKeywordByIdBatchResponse;
import com.taobao.kepler.network.response.FindPagedKeywordByConditionV2Response;
import com.taobao.kepler.network.response.FindPagedKeywordByConditionV2ResponseData;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.UpdateAdgroupOnlineStatusResponse;
import com.taobao.kepler.network.response.UpdateAdgroupOnlineStatusResponseData;
import com.taobao.kepler.network.response.UpdateKeywordPriceBatchV2Response;
import com.taobao.kepler.network.response.UpdateKeywordPriceBatchV2ResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.ConcernKeywordRxApi;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.ui.ViewWrapper.MgrCampAdgHeader;
import com.taobao.kepler.ui.ViewWrapper.MgrFilter;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.ui.adapter.MgrKwListAdapter;
import com.taobao.kepler.ui.model.KeywordItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import analytics.PageTracker;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 单元内关键词管理
 *
 */
public class MgrAdgActivity extends MgrBaseActivity {
    private static String TAG = MgrAdgActivity.class.getSimpleName();

    /**
     * Header labels; their order matches the mHeaderContents slots filled in updateHeaderInfo:
     * slot 0 default price, slot 1 mobile price ratio, slot 2 keyword count.
     */
    private static final String[] SHOW_FIELDS = new String[]{"默认出价", "移动出价比例", "关键词"};

    /**
     * Request codes checked in onActivityResult: code 1 rebuilds a batch price request from the
     * returned price, and code 3 comes back from the keyword detail screen.
     */
    private static final int REQUEST_PRICE_CHANGE_ACTIVITY = 1;
    private static final int REQUEST_MGR_KW_ACTIVITY = 3;

    /**
     * Both ids are read back with a -1 default in onCreate and onNewIntent, and -1 later blocks
     * loading. The sender extra records the calling class name and is not read in this class.
     */
    public static Intent makeInvokeIntent(Context c, long campaignId, long adgroupId) {
        Intent i = new Intent(c, MgrAdgActivity.class);
        i.putExtra("campaignId", campaignId);
        i.putExtra("adgroupId", adgroupId);
        i.putExtra("sender", c.getClass().getName());
        return i;
    }

    /**
     * The ids must be read before init, because init hands them to toolbar.setIDs. A missing extra
     * leaves -1, which makes updateKwList show an error and updateHeaderInfo do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCampaignId = getIntent().getLongExtra("campaignId", -1);
        mAdgroupId = getIntent().getLongExtra("adgroupId", -1);
        init();
        initBus();
    }

    /**
     * Coming back to the screen closes any open batch mode and runs its restore runnable, so no
     * check boxes or footer survive a trip to another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearEditFinishPendding();
    }

    @Override
    public String getPageName() {
        return getResources().getString(R.string.page_camp_kw_list);
    }

    /**
     * Runs on first creation and again from onNewIntent when the ids change. mKwList is set to
     * null so that buildKwList below builds a new list rather than returning the old one. The
     * layout is set and bound again, so root and toolbar point at fresh views.
     */
    private void init() {
        mKwList = null;
        mDataBlocks = null;
        mCurrentRequest = null;
        // Placeholder dashes stand in for every header slot, so a new ad group never shows the
        // previous group's numbers while its data loads.
        mHeaderContents = new String[]{"-", "-", "-"};
        mHeaderCallbacks = new View.OnClickListener[3];
        // Stays null until updateHeaderInfo gets an answer; the batch price buttons then pass
        // empty strings in place of the ad group JSON and class name.
        mAdgoupData = null;
        setContentView(R.layout.activity_mgr_base);
        ButterKnife.bind(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("管理>计划>单元详情");
        toolbar.setIDs(mCampaignId, mAdgroupId, -1);

        // The list view goes into root first, and the header block is then attached as a list
        // header, so it scrolls together with the keywords.
        root.addView(buildKwList().getView());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mHeader = MgrCampAdgHeader.create(this, root);
        // The header starts with dashes and a callback array whose three entries are all null, so
        // no field is tappable until handleAdgroup installs click listeners for slots 0 and 1.
        mHeader.setFields(SHOW_FIELDS, new String[]{"-", "-", "-"},
                mHeaderCallbacks);
        layout.addView(mHeader.getView());
        layout.addView(new View(this), -1,
                DensityUtils.dp2px(15, this));
        mKwList.addHeaderView(layout);
        // Requests the first refresh through the list; the onRefreshBegin callback wired in
        // buildKwList is where updateKwList and updateHeaderInfo are issued.
        mKwList.startManuallyDataRefresh(100);
    }

    /**
     * Registers three event-bus subscriptions and passes this activity along with each event
     * class. They cover the batch price edits, the sharing of the loaded keyword list, and ad
     * group edits made in the editor screen.
     */
    private void initBus() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.MgrAdgEvent.class, this).subscribe(new Action1<RxBusEventSets.MgrAdgEvent>() {
            @Override
            public void call(RxBusEventSets.MgrAdgEvent mgrAdgEvent) {
                // Type 100 means mobile and 101 means pc; these are the same codes
                // BatchPriceFooter passes to EditorOpActivity.buildIntent for its mobile and pc
                // buttons.
                if (mgrAdgEvent.mEventType == 100) {
                    batchPriceChange(mgrAdgEvent, mgrAdgEvent.mDefPrice, "mobile", mgrAdgEvent.mUpdateType, mgrAdgEvent.value);
                } else if (mgrAdgEvent.mEventType == 101) {
                    batchPriceChange(mgrAdgEvent, mgrAdgEvent.mDefPrice, "pc", mgrAdgEvent.mUpdateType, mgrAdgEvent.value);
                }
            }
        });
        // Hands the live mDataBlocks reference to whoever posts the event, not a copy, so the
        // receiver sees later in-place changes. A non-quiet refresh replaces mDataBlocks with a
        // new list, and after that an old holder keeps the old list.
        RxEventBus.getDefault().onEvent(RxBusEventSets.EditorAdgDataEvent.class, this).subscribe(new Action1<RxBusEventSets.EditorAdgDataEvent>() {
            @Override
            public void call(RxBusEventSets.EditorAdgDataEvent mgrKwEvent) {
                mgrKwEvent.mTarget = mDataBlocks;
            }
        });
        RxEventBus.getDefault().onEvent(RxBusEventSets.EditorAdgEvent.class, this).subscribe(new Action1<RxBusEventSets.EditorAdgEvent>() {
            @Override
            public void call(RxBusEventSets.EditorAdgEvent editorAdgEvent) {
                // Types 6 and 7 are the op codes the header callbacks pass to EditorOpActivity for
                // default price and mobile price ratio. Either one triggers a quiet list reload
                // and a fresh header.
                if (editorAdgEvent.mEventType == 6) {
                    updateKwList(true);
                    updateHeaderInfo();
                } else if (editorAdgEvent.mEventType == 7) {
                    updateKwList(true);
                    updateHeaderInfo();
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long tmp = intent.getLongExtra("campaignId", -1);
        long tmp2 = intent.getLongExtra("adgroupId", -1);
        // init runs only when at least one id differs, so a repeat intent for the same ad group
        // keeps the loaded list, sort, filters and any open batch mode.
        if (tmp != mCampaignId || tmp2 != mAdgroupId) {
            mCampaignId = tmp;
            mAdgroupId = tmp2;
            init();
        }
        // Runs whether or not the ids changed, so a refresh request in the intent's URI applies to
        // the same group too.
        processIntentAction(intent);
    }

    /**
     * Only a data URI whose refresh query parameter is exactly "true" forces a reload, for example
     * one ending in ?refresh=true; a missing URI or any other value does nothing.
     */
    private void processIntentAction(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            if (TextUtils.equals(data.getQueryParameter("refresh"), "true")) {
                mKwList.startManuallyDataRefresh();
            }
        }
    }

    /**
     * Builds the list once and wires all of its listeners; later calls return the same instance
     * until init clears mKwList.
     */
    private CheckableBaseList buildKwList() {
        if (mKwList != null) {
            return mKwList;
        }
        mKwList = CheckableBaseList.create(getLayoutInflater(), root);
        //step1 绑定
        mKwList.setOnItemClickListener((parent, position, cell) -> onKwItemClick(parent, position, cell));
        mKwList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onRefreshBegin(boolean quiteReflash) {
                // A pull refresh passes false, so updateKwListViews builds a new mDataBlocks and a
                // new adapter rather than refilling the old list.
                updateKwList(false);
                updateHeaderInfo();
            }

            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                // Reuses the shared request object and changes only its page. After a refresh
                // loadedPages is 1, so the first load-more asks for pageNo 2 and the next for 3,
                // while the refresh itself went out with pageNo 0.
                mCurrentRequest.pageNo = 1 + loadedPages;
                // The business object is kept so that updateKwList can cancel a load-more that is
                // still running when a refresh starts.
                mLoadmoreBusiness = KPRemoteBusiness.build(mCurrentRequest).registeListener(new MoreKwListListener());
                mLoadmoreBusiness.startRequest();
            }

            @Override
            public void onRefreshCompleted() {

            }
        });
        // Default listener that only builds a log string; each batch mode later replaces it with
        // its own listener.
        mKwList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
            @Override
            public void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell cell, boolean checked) {
                String log = "position " + position + (checked ? "checked" : "unchecked");
            }
        });
        //编辑菜单构造
        List<BubbleMenu.MenuItem2> menuItems = new ArrayList<>(4);
        // The order of these four entries sets the positions handled in onItemClick below: 0
        // filter, 1 follow, 2 price change, 3 delete.
        menuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_filter, "筛选"));
        menuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_fav, "关注"));
        menuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_price, "改价"));
        menuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_del, "删除"));
        // The filter fetches its choices from the keyword condition request; its confirm handler
        // writes the chosen values into a new request and then reloads.
        final MgrFilter filter = MgrFilter.create(getLayoutInflater());
        filter.setTitle("关键词列表");
        filter.fetchConditions(GetKeywordListConditionDataRequest.class);
        filter.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Integer> result = filter.getSelectedResult();
                // An empty selection map is treated as a failure to load the conditions, so the
                // current request stays as it is and nothing reloads.
                if (result.size() == 0) {
                    Toast.makeText(MgrAdgActivity.this, "加载条件筛选失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This overload keeps the current sort field and order and replaces only the
                // status, reportTime and device filters.
                buildKwRequestByCondition(result.get("status"), result.get("reportTime"), result.get("device"));
                mKwList.startManuallyDataRefresh();
            }
        });
        mKwList.registerMenu(menuItems, new BubbleMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View item, View meuView) {
                if (position == 0) {
                    filter.show(toolbar, 0, 0);
                } else if (position == 1) {
                    // Every batch mode needs loaded keywords, so the menu does nothing while the
                    // list is empty or not yet loaded.
                    if (mDataBlocks == null || mDataBlocks.size() == 0) {
                        return;
                    }
                    // Any mode that is already open is closed first, so its runnable restores
                    // state before the new mode's runnable replaces it.
                    clearEditFinishPendding();
                    mKwList.showCheckBox(BaseListCell.SelectStatus.STAR); // 显示关注选框
                    View starView = LayoutInflater.from(MgrAdgActivity.this).inflate(R.layout.mgr_footer_batch_star, null);
                    final BatchStarFooter star = new BatchStarFooter(starView);
                    mKwList.showFooter(star);
                    // The XOR test skips calls where the item's stared flag already equals the new
                    // check state. When following is at the mMaxConcern cap, the cell is unchecked
                    // again and nothing changes. mStarDiffSet holds only net changes: checking an
                    // unfollowed item puts (item, true) and adds one to the count, and unchecking
                    // it again removes the entry and takes one away, which leaves the set empty.
                    mKwList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
                        @Override
                        public void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell cell, boolean checked) {
                            KeywordItem item = (KeywordItem) parent.getItemAtPosition(position);
                            if (!(item.stared ^ checked)) { // 之前true 现在false ; 或者之前false 现在true
                                return; // 相等表示没有变化, 异或==true
                            }
                            if (checked) { // 关注
                                if (mConcernedCount >= mMaxConcern) {
                                    Toast.makeText(MgrAdgActivity.this, "已超过最大关注", Toast.LENGTH_SHORT).show();
                                    cell.setChecked(!checked);
                                    return;
                                }
                                mConcernedCount++;
                            } else { // 取关
                                mConcernedCount--;
                            }
                            // An item that is already in the set is being flipped back to its
                            // loaded state, so its entry is dropped rather than stored with the
                            // opposite value.
                            if (mStarDiffSet.containsKey(item)) { // 还原状态
                                mStarDiffSet.remove(item);
                            } else {
                                mStarDiffSet.put(item, checked);
                            }
                            item.stared = checked;
                            star.updateSelectionState();
                        }
                    });
                    // The toolbar cancel button and the back key both go through
                    // clearEditFinishPendding, so they leave the mode in the same way.
                    toolbar.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEditFinishPendding();
                        }
                    });
                    toolbar.setBigTitle("批量关注");
                    toolbar.showCancelButton();
                    // Leaving follow mode without confirming flips every item still in
                    // mStarDiffSet back and fixes the count. For example, an item changed to
                    // stared=true is set back to false and the count drops by one. Confirm clears
                    // the set before this runs, so confirmed choices are kept.
                    mEditFinishPendding = new Runnable() {
                        @Override
                        public void run() {
                            mKwList.hideCheckBox();
                            mKwList.hideFooter();
                            toolbar.hideCancelButton();
                            for (KeywordItem k : mStarDiffSet.keySet()) {// 还原关注状态
                                mConcernedCount += k.stared ? -1 : 1;
                                k.stared = !k.stared;
                            }
                            mStarDiffSet.clear();
                        }
                    };
                } else if (position == 2) {
                    // Price mode marks its choices with KeywordItem.tempChecked, not with the
                    // stared flag, and batchPriceChange and onActivityResult later read those
                    // flags.
                    if (mDataBlocks == null || mDataBlocks.size() == 0) {
                        return;
                    }
                    clearEditFinishPendding();
                    mKwList.showCheckBox(BaseListCell.SelectStatus.SELECTOR); //显示选择框
                    View starView = LayoutInflater.from(MgrAdgActivity.this).inflate(R.layout.mgr_footer_price_change, null);
                    final BatchPriceFooter price = new BatchPriceFooter(starView);
                    mKwList.showFooter(price);
                    // Select-all writes tempChecked on every loaded item and then repaints,
                    // because the cells show the flags and the per-cell listener would not fire
                    // for them.
                    price.descAndSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //绑定全选监听者
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            for (KeywordItem k : mDataBlocks) {
                                k.tempChecked = isChecked;
                            }
                            mKwList.notifyListDataSetChanged(); // 主动触发repaint
                            price.updateSelectionState();
                        }
                    });
                    mKwList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
                        @Override
                        public void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell cell, boolean checked) {
                            KeywordItem item = (KeywordItem) parent.getItemAtPosition(position);
                            item.tempChecked = checked;
                            price.updateSelectionState();
                        }
                    });
                    toolbar.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEditFinishPendding();
                        }
                    });
                    toolbar.setBigTitle("批量改价");
                    toolbar.showCancelButton();
                    // Leaving price mode hides its UI and clears every tempChecked flag, so a
                    // later mode starts with nothing selected.
                    mEditFinishPendding = new Runnable() {
                        @Override
                        public void run() {
                            mKwList.hideCheckBox();
                            mKwList.hideFooter();
                            toolbar.hideCancelButton();
                            clearTemplateSelection();
                        }
                    };
                } else if (position == 3) { // 删除逻辑
                    // Delete mode uses the same tempChecked marking and select-all as price mode;
                    // its select-all listener also returns early while mDataBlocks is null.
                    if (mDataBlocks == null || mDataBlocks.size() == 0) {
                        return;
                    }
                    clearEditFinishPendding();
                    mKwList.showCheckBox(BaseListCell.SelectStatus.SELECTOR);
                    View starView = LayoutInflater.from(MgrAdgActivity.this).inflate(R.layout.mgr_footer_batch_del, null);
                    final BatchDelFooter batchDel = new BatchDelFooter(starView);
                    mKwList.showFooter(batchDel);
                    batchDel.descAndSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //绑定全选监听者
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (mDataBlocks == null) {
                                return;
                            }
                            for (KeywordItem k : mDataBlocks) {
                                k.tempChecked = isChecked;
                            }
                            mKwList.notifyListDataSetChanged(); // 主动触发repaint
                            batchDel.updateSelectionState();
                        }
                    });
                    mKwList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
                        @Override
                        public void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell cell, boolean checked) {
                            KeywordItem item = (KeywordItem) parent.getItemAtPosition(position);
                            item.tempChecked = checked;
                            batchDel.updateSelectionState();
                        }
                    });
                    toolbar.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEditFinishPendding();
                        }
                    });
                    toolbar.setBigTitle("批量删除");
                    toolbar.showCancelButton();
                    mEditFinishPendding = new Runnable() {
                        @Override
                        public void run() {
                            mKwList.hideCheckBox();
                            mKwList.hideFooter();
                            toolbar.hideCancelButton();
                            clearTemplateSelection();
                        }
                    };
                }
                // Runs after every menu choice, including filter, so the cells redraw with check
                // boxes shown or hidden for the current mode.
                mKwList.notifyListDataSetChanged();
            }
        });
        // The extra "user" column added in updateKwListViews opens the field customizer and
        // reloads the list once the field list is updated. Any other column changes the sort, but
        // only while no first-page load is in flight.
        mKwList.setHeaderClickListner(new BaseListCellHeader.HeaderClickListener() {
            @Override
            public void onHeaderClick(BaseListCellHeader h, int position, BaseListCellHeader.HeaderItem column) {
                KeplerUtWidget.utWidget(MgrAdgActivity.class, "Columns", "value", column.key);
                if ("user".equals(column.key)) {
                    UserFieldWrapper user = UserFieldWrapper.create(LayoutInflater.from(MgrAdgActivity.this));
                    user.setTitle("关键词列表管理");
                    user.show(toolbar, 0, 0);
                    user.startFetchData(13, "allField");
                    user.setOnListUpdatedListener(new UserFieldWrapper.OnListUpdatedListener() {
                        @Override
                        public void onListUpdated() {
                            mKwList.startManuallyDataRefresh();
                        }
                    });
                    return;
                }
                // mPenddingBusiness is non-null from updateKwList until a KwListListener callback
                // clears it, so sort clicks made during a load are ignored.
                if (mPenddingBusiness != null) {
                    return;
                }
                // The header returns the column with its new order; the request below keeps the
                // current filters and takes this order and key, with pageNo 0.
                final BaseListCellHeader.HeaderItem newColumn =
                        h.HighLightEntryAndSwitchOrder(column);
                buildKwRequestByCondition(newColumn.order, newColumn.key);
                // The page loading dialog is dismissed in each KwListListener callback.
                mDialogHepler.showPageLoading();
                updateKwList(true);
            }
        });
        mKwList.enableLoadMoreFeature();
        return mKwList;
    }

    /**
     * Opens the detail screen for the tapped keyword and skips a null item; a result code of 1
     * from that screen reloads the list quietly in onActivityResult.
     */
    void onKwItemClick(AdapterView<?> parent, int position, BaseListCell cell) {
        Object o = parent.getItemAtPosition(position);
        if (o != null) {
            startActivityForResult(
                    MgrKwActivity.makeInvokeIntent(this, mCampaignId, mAdgroupId, ((KeywordItem) o).keywordId),
                    REQUEST_MGR_KW_ACTIVITY);
        }
    }

    /**
     * Shows the bubble menu at most once per install: the preference flag is set right after the
     * menu is shown. The isFinishing check matters because this runs 500 ms after a load and the
     * activity may be closing by then.
     */
    private void showMenuGuide() {
        if (isFinishing() || AppPreferences.isMgrAdgMenuGuide()) {
            return;
        }
        mKwList.showBubbleMenu();
        AppPreferences.setMgrAdgMenuGuide(true);
    }

    /**
     * Back first leaves an open batch mode and consumes the key; only when no mode is open does it
     * reach the default handling.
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
     * Runs the exit runnable of the open batch mode and clears it. The return value tells whether
     * a mode was open, and onKeyDown uses it to decide whether to consume back.
     */
    private boolean clearEditFinishPendding() {
        if (mEditFinishPendding != null) {
            mEditFinishPendding.run();
            mEditFinishPendding = null;
            return true;
        }
        return false;
    }

    /**
     * Resets the batch selection flags without repainting; callers repaint themselves or rely on
     * the list redrawing.
     */
    private void clearTemplateSelection() {
        if (mDataBlocks != null && mDataBlocks.size() > 0) {
            for (KeywordItem t : mDataBlocks) {
                t.tempChecked = false; // reset
            }
        }
    }

    /**
     * Counts the items marked in the current batch mode, and returns 0 while nothing is loaded.
     * For example, five items with two marked give 2, which enables the footer buttons.
     */
    private int countSelect() {
        if (mDataBlocks == null || mDataBlocks.size() == 0) {
            return 0;
        }
        int count = 0;
        for (KeywordItem k : mDataBlocks) {
            count = k.tempChecked ? (count + 1) : count;
        }
        return count;
    }

    /**
     * Sends one batch price update for the items whose tempChecked flag is set. The platform
     * string comes from the event type in initBus, and updateType and updateValue are read from
     * the event's own fields.
     */
    private void batchPriceChange(RxBusEventSets.MgrAdgEvent event,
                                  final String defPrice,
                                  final String platform,
                                  int updateType,
                                  double updateValue) {
        final UpdateKeywordPriceBatchV2Request request = new UpdateKeywordPriceBatchV2Request();
        request.adgroupId = mAdgroupId;
        // The default-price flag goes out as 1 or 0 according to how ValueParser.toBool reads the
        // string.
        if (ValueParser.toBool(defPrice)) {
            request.isDefaultPrice = 1;
        } else {
            request.isDefaultPrice = 0;
        }
        // The id list has to be built before clearEditFinishPendding at the end runs, because that
        // call resets every tempChecked flag.
        request.keywordIdList = new ArrayList<>();
        for (KeywordItem k : mDataBlocks) {
            if (k.tempChecked) {
                request.keywordIdList.add(k.keywordId);
            }
        }
        request.platform = platform;
        request.updateType = event.mUpdateType;
        request.updateValue = event.value;
        // A success patches prices in place, with no reload, and sets the highlight flag only for
        // the platform that was changed.
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.showTips("网络发生错误,请重试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                MtopResponse response = mtopResponse;
                UpdateKeywordPriceBatchV2ResponseData data =
                        (UpdateKeywordPriceBatchV2ResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                                UpdateKeywordPriceBatchV2Response.class).getData();
                // A platform value other than "pc" or "mobile" matches neither branch, so no item
                // is changed.
                boolean pc = TextUtils.equals("pc", request.platform);
                boolean mobile = TextUtils.equals("mobile", request.platform);
                // Each returned key and value pair is matched against every loaded item by
                // keywordId. Keywords that are not loaded, such as those on pages not yet fetched,
                // are skipped.
                for (LongKeyValue nv : data.keyPriceList) {
                    for (KeywordItem k : mDataBlocks) {
                        if (k.keywordId == nv.key) {
                            if (mobile) {
                                k.priceMobileHighlight = true;
                                k.priceMobile = nv.value;
                            } else if (pc) {
                                k.pricePcHighlight = true;
                                k.pricePc = nv.value;
                            }
                        }
                    }
                }
                // Server error messages are joined with newlines into one toast; for example, the
                // messages a and b become a, a newline, then b.
                if (data.errorMessageList != null && !data.errorMessageList.isEmpty()) {
                    String toast = "";
                    for (int j = 0; j < data.errorMessageList.size(); j++) {
                        toast = toast + data.errorMessageList.get(j);
                        if (j != data.errorMessageList.size() - 1) {
                            toast = toast + "\n";
                        }
                    }
                    if (!TextUtils.isEmpty(toast)) {
                        Toast.makeText(KPApplication.getAppContext(), toast, Toast.LENGTH_SHORT).show();
                    }
                }
                mKwList.notifyListDataSetChanged();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.showTips("发生错误," + mtopResponse.getRetMsg());
            }
        }).startRequest();
        // The mode closes as soon as the request is sent, without waiting for the answer; the ids
        // are already copied into the request.
        clearEditFinishPendding();
    }

    /**
     * Returns "" for a null or empty list. Otherwise it wraps the names in 关键词( … ) joined by 、
     * and adds a suffix chosen by type: 2 or 4 gives the above-maximum text, 3 or 5 gives the
     * below-minimum text, and any other type returns "". For example, names x and y with type 4
     * give 关键词(x、y) followed by the maximum-price text.
     */
    public String getToastStr(int priceErrorType, List<String> errorMessageList) {
        String toast = "";
        if (errorMessageList == null || errorMessageList.size() == 0) {
            return toast;
        }
        toast = "关键词(";
        for (int k = 0; k < errorMessageList.size(); k++) {
            if (k != errorMessageList.size() - 1) {
                toast = toast + errorMessageList.get(k) + "、";
            } else {
                toast = toast + errorMessageList.get(k) + ")";
            }
        }

        if (priceErrorType == 4 || priceErrorType == 2) {
            toast = toast + "自定义出价不能大于最大出价99.99元";
        } else if (priceErrorType == 5 || priceErrorType == 3) {
            toast = toast + "自定义出价不能小于最小出价0.05元";
        } else {
            toast = "";
        }

        return toast;
    }

    /**
     * Builds the same 关键词( … ) list of names as getToastStr but always adds the fixed
     * price-change-failed suffix; a null or empty list gives "".
     */
    public String getToastStr2(List<String> errorMessageList) {
        String toast = "";
        if (errorMessageList == null || errorMessageList.size() == 0) {
            return toast;
        }
        toast = "关键词(";
        for (int k = 0; k < errorMessageList.size(); k++) {
            if (k != errorMessageList.size() - 1) {
                toast = toast + errorMessageList.get(k) + "、";
            } else {
                toast = toast + errorMessageList.get(k) + ")";
            }
        }
        toast = toast + "改价失败";
        return toast;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PRICE_CHANGE_ACTIVITY:
                // Only result code 1 sends a request. The price extra "default" switches to the
                // default price, and any other value is parsed as the bid price.
                if (resultCode == 1) { // 修改
                    final UpdateKeywordPriceBatchV2Request request =
                            new UpdateKeywordPriceBatchV2Request();
                    request.adgroupId = mAdgroupId;
                    if (TextUtils.equals("default", data.getStringExtra("price"))) {
                        request.isDefaultPrice = 1;
                    } else {
                        request.isDefaultPrice = 0;
                        request.bidPrice = Double.valueOf(data.getStringExtra("price"));
                    }
                    request.keywordIdList = new ArrayList<>();
                    for (KeywordItem k : mDataBlocks) {
                        if (k.tempChecked) {
                            request.keywordIdList.add(k.keywordId);
                        }
                    }
                    // The platform is the one stored by whichever BatchPriceFooter button was
                    // tapped last.
                    request.platform = priceChangePlat;
                    KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                            mDialogHepler.showTips("网络发生错误,请重试");
                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            Toast.makeText(MgrAdgActivity.this, "批量改价成功", Toast.LENGTH_SHORT).show();
                            MtopResponse response = mtopResponse;
                            UpdateKeywordPriceBatchV2ResponseData data =
                                    (UpdateKeywordPriceBatchV2ResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                                            UpdateKeywordPriceBatchV2Response.class).getData();
                            boolean pc = TextUtils.equals("pc", request.platform);
                            boolean mobile = TextUtils.equals("mobile", request.platform);
                            for (LongKeyValue nv : data.keyPriceList) {
                                for (KeywordItem k : mDataBlocks) {
                                    if (k.keywordId == nv.key) {
                                        if (mobile) {
                                            k.priceMobileHighlight = true;
                                            k.priceMobile = nv.value;
                                        } else if (pc) {
                                            k.pricePcHighlight = true;
                                            k.pricePc = nv.value;
                                        }
                                    }
                                }
                            }
                            mKwList.notifyListDataSetChanged();
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {
                            mDialogHepler.showTips("发生错误," + mtopResponse.getRetMsg());
                        }
                    }).startRequest();
                }
                // Runs for any result code of this request, so price mode closes even when the
                // editor returned without a change.
                clearEditFinishPendding();
                break;
            // The detail screen reports a change with result code 1, which triggers a quiet reload
            // that keeps the current adapter.
            case REQUEST_MGR_KW_ACTIVITY:
                if (resultCode == 1) {
                    updateKwList(true);
                }
                break;
        }
    }

    /**
     * Rebuilds the header columns from the server field list, then fills mDataBlocks from the
     * first page. A null response leaves everything as it was.
     */
    private void updateKwListViews(FindPagedKeywordByConditionV2ResponseData data, boolean quiteInsert) {
        if (data != null) {
            // 更新表头
            highlightCol = -1;
            List<BaseListCellHeader.HeaderItem> columns =
                    new ArrayList<>(8);
            for (KeyNameTag knt : data.fieldList) {
                final BaseListCellHeader.HeaderItem col =
                        new BaseListCellHeader.HeaderItem();
                col.key = knt.key;
                col.name = knt.name;
                // A column is highlighted only when its key equals the request's sortField and
                // orderBy is exactly "asc" or "desc"; highlightCol stores that column's index in
                // the server list.
                if (col.key.equals(mCurrentRequest.sortField)
                        && (TextUtils.equals(mCurrentRequest.orderBy, "asc")
                        || TextUtils.equals(mCurrentRequest.orderBy, "desc"))
                        ) {
                    col.highlight = true;
                    highlightCol = data.fieldList.indexOf(knt);
                    col.order = mCurrentRequest.orderBy;
                }
                columns.add(col);
            }
            // With no sort field and more than two columns, column index 2 is shown highlighted in
            // descending order. For example, with five columns the third one is highlighted.
            if (TextUtils.isEmpty(mCurrentRequest.sortField) && columns.size() > 2) {
                highlightCol = 2;
                BaseListCellHeader.HeaderItem col = columns.get(highlightCol);
                col.highlight = true;
                col.order = "desc";
            }
            //自定义字段 业务
            BaseListCellHeader.HeaderItem user = new BaseListCellHeader.HeaderItem();
            user.key = "user";
            user.name = "自定义";
            columns.add(user);
            mKwList.setHeadContents(columns);
            // A quiet reload with an existing list empties and refills the same list object, so
            // the current adapter and any holder from EditorAdgDataEvent keep seeing it. Otherwise
            // a new list and a new adapter are made.
            boolean reuseBlocks = quiteInsert && mDataBlocks != null;
            if (reuseBlocks) {
                mDataBlocks.clear();
            } else {
                mDataBlocks = new ArrayList<>(16);
            }
            for (KeywordPriceInfo p : data.keywordList) {
                // An empty metric is appended to each keyword's report data before it is converted
                // into a list item.
                p.reportDataList.add(new KeywordReportMetric());
                KeywordItem k = KeywordItem.from(p);

                // 改价pending
                if (pendingPriceChange != null) {
                    // Keywords named in a pending price change keep their highlight flags across
                    // the rebuild; KwListListener clears the pending change after this method
                    // returns.
                    if (pendingPriceChange.keywordIds.indexOf(p.keywordId) >= 0) {
                        k.priceMobileHighlight = pendingPriceChange.mobileHighlight;
                        k.pricePcHighlight = pendingPriceChange.pcHighlight;
                    }
                }

                // Each item carries the highlighted column index so its cell can mark the same
                // column as the header.
                k.highlightCol = highlightCol;
                mDataBlocks.add(k);
            }
            if (reuseBlocks) {
                mKwList.notifyListDataSetChanged();
            } else {
                mKwList.setAdapter(new MgrKwListAdapter(this, mDataBlocks));
            }
        }
    }

    /**
     * Resets the request to no sort, with -999 for status and device and 0 for reportTime.
     */
    public void buildKwRequestByCondition() { // 清空request参数,重新加载列表时
        buildKwRequestByCondition(null, null, -999, 0, -999);
    }

    /**
     * Keeps the current sort and order and replaces only the filters; with no current request the
     * sort is null.
     */
    public void buildKwRequestByCondition(long status, long reportTime, long device) {
        if (mCurrentRequest != null) {
            buildKwRequestByCondition(mCurrentRequest.orderBy, mCurrentRequest.sortField, status, reportTime, device);
        } else {
            buildKwRequestByCondition(null, null, status, reportTime, device);
        }
    }

    /**
     * Keeps the current filters and replaces the sort. With no current request the filters are 0,
     * not the -999 values the no-argument overload uses.
     */
    public void buildKwRequestByCondition(String orderBy, String sortField) {
        if (mCurrentRequest != null) {
            buildKwRequestByCondition(orderBy, sortField, mCurrentRequest.status, mCurrentRequest.reportTime, mCurrentRequest.device);
        } else {
            buildKwRequestByCondition(orderBy, sortField, 0, 0, 0);
        }
    }

    /**
     * Always makes a new request object with pageNo 0. loadedPages is not changed here; it is set
     * to 1 when the next first page arrives.
     */
    public void buildKwRequestByCondition(String orderBy, String sortField, long status, long reportTime, long device) {
        mCurrentRequest = new FindPagedKeywordByConditionV2Request();
        mCurrentRequest.reportTime = reportTime;
        mCurrentRequest.orderBy = orderBy;
        mCurrentRequest.sortField = sortField;
        mCurrentRequest.status = status;
        mCurrentRequest.device = device;
        mCurrentRequest.campaignId = mCampaignId;
        mCurrentRequest.adgroupId = mAdgroupId;
        mCurrentRequest.pageNo = 0;
    }

    /**
     * quiteInsert is passed to KwListListener and decides in updateKwListViews whether the list
     * object is refilled or replaced.
     */
    public void updateKwList(final boolean quiteInsert) {
        if (mCampaignId == -1 || mAdgroupId == -1) {
            Toast.makeText(this, "无效计划id或单元id", Toast.LENGTH_SHORT).show();
            mKwList.notifyRefreshError(false, "无效计划id或单元id");
            return;
        }
        // Both the earlier first-page request and any load-more are cancelled before the new
        // request is sent.
        if (mPenddingBusiness != null) {
            mPenddingBusiness.cancelRequest();
        }
        if (mLoadmoreBusiness != null) {
            mLoadmoreBusiness.cancelRequest();
        }
        // An existing request is reused, so the filters and sort carry over and only the page goes
        // back to 0.
        if (mCurrentRequest == null) {
            buildKwRequestByCondition();
        } else {
            mCurrentRequest.pageNo = 0;
        }
        // Keeping this reference marks a first-page load as in flight until a KwListListener
        // callback sets it back to null.
        mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
        mPenddingBusiness.registeListener(new KwListListener(quiteInsert)).startRequest();
    }

    /**
     * Shared by refresh, load-more, filter and sort. Load-more changes pageNo in place, and
     * updateKwList sets it back to 0.
     */
    private FindPagedKeywordByConditionV2Request mCurrentRequest;
    /**
     * Index of the sorted column in the server field list, or -1 when none is highlighted; new
     * items copy it on both refresh and load-more.
     */
    int highlightCol = -1;

    /**
     * Non-null while a first-page load is in flight; header sort clicks are ignored during that
     * time.
     */
    private KPRemoteBusiness mPenddingBusiness;
    private KPRemoteBusiness mLoadmoreBusiness;

    private MgrCampAdgHeader mHeader;
    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.camp_toolbar)
    MgrBreadCrumbToolbar toolbar;

    /**
     * Follow mode's net changes, keyed by item, with each value the new followed state; a toggle
     * back to the loaded state removes the entry.
     */
    private HashMap<KeywordItem, Boolean> mStarDiffSet =
            new HashMap<>(16);

    /**
     * Pages already shown: set to 1 by a successful refresh and raised by one for each non-empty
     * load-more page.
     */
    private int loadedPages = 0;
    private CheckableBaseList mKwList;

    /**
     * The loaded items in list order, shared with the adapter and with EditorAdgDataEvent
     * receivers; batch modes mark items through their tempChecked and stared flags.
     */
    private List<KeywordItem> mDataBlocks;

    /**
     * Both come from the server on each first-page load; follow mode then changes mConcernedCount
     * locally and the footer shows the two as count/max.
     */
    private int mConcernedCount;
    private int mMaxConcern;

    /**
     * Non-null exactly while a batch mode is open; running it restores the list, footer and
     * toolbar.
     */
    private Runnable mEditFinishPendding;
    long mCampaignId;
    long mAdgroupId;

    /**
     * Either "pc" or "mobile", set by the price footer buttons before the editor opens, and read
     * in onActivityResult.
     */
    private String priceChangePlat;

    /**
     * Slots 0 to 2 line up with SHOW_FIELDS; each slot is filled by its own header request.
     */
    private String[] mHeaderContents = new String[]{"-", "-", "-"};
    private View.OnClickListener[] mHeaderCallbacks = new View.OnClickListener[3];

    /**
     * The last ad group loaded for the header; the batch price editor receives it as JSON.
     */
    private GetAdgroupByIdResponseData mAdgoupData;

    private PendingPriceChange pendingPriceChange;

    /**
     * Keyword ids and per-platform highlight flags applied to matching items in the next list
     * rebuild; every KwListListener callback clears it.
     */
    private static class PendingPriceChange {
        List<Long> keywordIds;
        boolean mobileHighlight;
        boolean pcHighlight;
    }

    /**
     * Sends two independent requests, one for the ad group and one for its keyword count. Each
     * answer calls setFields with the full arrays, so whichever arrives second shows both. Errors
     * are ignored, and the affected slots keep their last values.
     */
    public void updateHeaderInfo() {
        if (mCampaignId == -1 || mAdgroupId == -1) {
            return;
        }
        RxRequest.GetAdgroupByIdRequest(mAdgroupId)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleAdgroup((GetAdgroupByIdResponseData) o);
                    }

                    // Fills header slots 0 and 1 and the click listeners that open the editor with
                    // op codes 6 and 7, the same EditorAdgEvent types that initBus reloads on. It
                    // also sets the online switch and its description.
                    void handleAdgroup(final GetAdgroupByIdResponseData adgroup) {
                        if (adgroup == null) {
                            return;
                        }
                        mAdgoupData = adgroup;
                        mHeader.setTitle(adgroup.adgroupName);
                        mHeaderContents[0] = dash(adgroup.defaultPrice);
                        // The rate is formatted with a trailing percent sign, so a rate of 110
                        // shows as "110%".
                        mHeaderContents[1] = dash(String.format("%s%%", adgroup.mobilePriceRate));
                        mHeaderCallbacks[0] = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditorOpActivity.launchActivity(MgrAdgActivity.this, JSON.toJSONString(adgroup),
                                        adgroup.getClass().getName(),
                                        6,
                                        "默认出价",
                                        PageTracker.getPageName(AdgEditorActivity.class));
                                KeplerUtWidget.utWidget(MgrAdgActivity.this, "Edit_DefaultPrice");
                            }
                        };
                        mHeaderCallbacks[1] = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditorOpActivity.launchActivity(MgrAdgActivity.this, JSON.toJSONString(adgroup),
                                        adgroup.getClass().getName(),
                                        7,
                                        "移动出价比例",
                                        PageTracker.getPageName(AdgEditorActivity.class));
                                KeplerUtWidget.utWidget(MgrAdgActivity.this, "Edit_MobilePriceRatio");
                            }
                        };
                        mHeader.setFields(SHOW_FIELDS, mHeaderContents, mHeaderCallbacks);
                        // The switch is set to the server state before its change listener is
                        // replaced, so showing the loaded state does not send a change request.
                        mHeader.statusSwitch.setCheckedQuietly(adgroup.isOnline());
                        mHeader.statusDesc.setText(adgroup.statusDescr);
                        // The runnable wraps the status request so that both the confirm dialog
                        // path and the direct switch-on path send the same request.
                        final Runnable r = () -> requestOnlineStatusChange();
                        mHeader.statusSwitch.setOnCheckedChangeListener
                                ((buttonView, isChecked) -> onSwitchChanged(r, isChecked));
                    }

                    void requestOnlineStatusChange() {
                        mDialogHepler.dismiss();
                        // Sends 1 or 0 from the switch's current position; the progress dialog
                        // shown after subscribing is dismissed on completion, error or response.
                        RxRequest.UpdateAdgroupOnlineStatusRequest(mAdgroupId,
                                mHeader.statusSwitch.isChecked() ? 1 : 0)
                                .subscribe(new rx.j<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleStatusResponse((MtopResponse) o);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        mDialogHepler.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mDialogHepler.dismiss();
                                        mDialogHepler.showTips("更改状态失败，请重试");
                                        mHeader.statusSwitch.setCheckedQuietly(!mHeader.statusSwitch.isChecked());
                                    }

                                    void handleStatusResponse(final MtopResponse o) {
                                        final MtopResponse response = o;
                                        UpdateAdgroupOnlineStatusResponseData data =
                                                (UpdateAdgroupOnlineStatusResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                                                        UpdateAdgroupOnlineStatusResponse.class).getData();
                                        mDialogHepler.dismiss();
                                        // A zero isSuccess shows the server tip and flips the
                                        // switch back, because the user's toggle did not take
                                        // effect.
                                        if (data.isSuccess == 0) {
                                            mDialogHepler.showTips(data.errorTip);
                                            mHeader.statusSwitch.setCheckedQuietly(!mHeader.statusSwitch.isChecked());
                                            return;
                                        }
                                        // On success the switch follows the server's new state
                                        // rather than the user's toggle, and the description takes
                                        // the combined state text.
                                        mHeader.statusSwitch.setCheckedQuietly(
                                                data.stateOfChanged == 1
                                        );
                                        mHeader.statusDesc.setText(data.stateMixDescOfChanged);
                                    }
                                });
                        mDialogHepler.showProgress("请稍后...");
                    }

                    // Switching off needs confirmation: cancel flips the switch back and confirm
                    // sends the request. Switching on sends the request at once.
                    void onSwitchChanged(final Runnable r, boolean isChecked) {
                        if (!isChecked) {
                            mDialogHepler.confirm("提醒", "确定暂停推广吗?",
                                    v -> revertSwitch(),
                                    v -> onSwitchOff(r)
                            );
                        } else {
                            r.run();
                            KeplerUtWidget.utWidget(MgrAdgActivity.this, "Edit_SwitchOn");
                        }
                    }

                    void revertSwitch() {
                        mDialogHepler.dismiss();
                        mHeader.statusSwitch.setCheckedQuietly(!mHeader.statusSwitch.isChecked());
                    }

                    void onSwitchOff(Runnable r) {
                        r.run();
                        KeplerUtWidget.utWidget(MgrAdgActivity.this, "Edit_SwitchOff");
                    }
                });

        // The count request takes the ad group id as a string, and the answer is a map keyed by
        // that same string.
        RxRequest.GetKeywordCountByAdgroupIdListRequest(String.valueOf(mAdgroupId))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleKeywordCount((Map<String, String>) o);
                    }

                    void handleKeywordCount(Map<String, String> result) {
                        if (result == null) {
                            return;
                        }
                        // The count is looked up by the ad group id string, so a map without that
                        // key leaves slot 2 to dash() with a null.
                        String count = result.get(String.valueOf(mAdgroupId));
                        mHeaderContents[2] = dash(count);
                        mHeader.setFields(SHOW_FIELDS, mHeaderContents, mHeaderCallbacks);
                    }
                });
    }

    /**
     * Handles answers to first-page requests. Every callback dismisses the dialog and clears
     * mPenddingBusiness and pendingPriceChange; only a success rebuilds the list.
     */
    private class KwListListener implements IRemoteBaseListener {
        private boolean mRefreshQuietly;

        public KwListListener(boolean quietly) {
            mRefreshQuietly = quietly;
        }

        /**
         * A system error tells the list to show its refresh error with the first flag set to true;
         * a business error in onError passes false.
         */
        @Override
        public void onSystemError(int code, final MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            mPenddingBusiness = null;
            pendingPriceChange = null;
            mKwList.notifyRefreshError(true, "网络出错啦");
        }

        @Override
        public void onSuccess(int code, final MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            mPenddingBusiness = null;
            final MtopResponse response = mtopResponse;
            FindPagedKeywordByConditionV2ResponseData data =
                    (FindPagedKeywordByConditionV2ResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                            FindPagedKeywordByConditionV2Response.class).getData();
            // The follow counts are taken from every first page, replacing any local changes made
            // in follow mode.
            mConcernedCount = data.concernCount;
            mMaxConcern = data.maxConcernCount;
            updateKwListViews(data, mRefreshQuietly);
            // The refresh restarts paging: the next load-more asks for pageNo 1 + 1 = 2.
            loadedPages = 1;
            mKwList.notifyRefreshComplete();
            // An empty first page and a non-empty one pass opposite flags to loadMoreFinish, so
            // load-more behaves differently after an empty result.
            if (data.keywordList == null || data.keywordList.size() == 0) {
                mKwList.loadMoreFinish(true, false);
            } else {
                mKwList.loadMoreFinish(false, true);
            }
            // 清除pending, 应该在updateListViews之后, 否则mDataBlocks还没就绪
            pendingPriceChange = null;
            if (toolbar != null) {
                // The menu guide waits 500 ms after the list is filled; showMenuGuide checks
                // isFinishing because the activity may be closing by then.
                toolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMenuGuide();
                    }
                }, 500);
            }
        }

        @Override
        public void onError(int code, final MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            mPenddingBusiness = null;
            pendingPriceChange = null;
            mKwList.notifyRefreshError(false, "系统开小差了");
        }
    }

    /**
     * Appends later pages to mDataBlocks in place and repaints; pending price highlights are not
     * applied to these items.
     */
    private class MoreKwListListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, final MtopResponse mtopResponse, Object o) {
            mKwList.loadMoreError(-1, "网络异常");
        }

        @Override
        public void onSuccess(int code, final MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            final MtopResponse response = mtopResponse;
            FindPagedKeywordByConditionV2ResponseData data =
                    (FindPagedKeywordByConditionV2ResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                            FindPagedKeywordByConditionV2Response.class).getData();
            // loadedPages grows only when a page brings keywords, so after an empty page the next
            // load-more asks for the same page number again.
            if (data.keywordList != null && data.keywordList.size() > 0) {
                for (KeywordPriceInfo p : data.keywordList) {
                    p.reportDataList.add(new KeywordReportMetric());
                    KeywordItem k = KeywordItem.from(p);
                    k.highlightCol = highlightCol;
                    mDataBlocks.add(k);
                }
                mKwList.loadMoreFinish(false, true);
                loadedPages++;
            } else {
                mKwList.loadMoreFinish(false, false);
            }
            mKwList.notifyListDataSetChanged();
        }

        @Override
        public void onError(int code, final MtopResponse mtopResponse, Object o) {
            mKwList.loadMoreError(-2, "系统开小差");
        }
    }

    /**
     * 批量关注
     */
    class BatchStarFooter extends CellViewHolder {
        /**
         * Footer for follow mode; confirm sends only the net changes in mStarDiffSet, and
         * updateSelectionState shows the counts and enables confirm.
         */
        @BindView(R.id.confirm)
        View confirm;
        @BindView(R.id.desc)
        TextView desc;

        /**
         * updateSelectionState runs before the confirm listener is set, so the footer opens with
         * the current count and a disabled confirm.
         */
        protected BatchStarFooter(View v) {
            super(v);
            updateSelectionState();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no net changes, confirm only closes the mode; there is nothing to send
                    // and nothing to revert.
                    if (mStarDiffSet == null || mStarDiffSet.size() == 0) {
                        clearEditFinishPendding();
                        return;
                    }
                    KeplerUtWidget.utWidget(MgrAdgActivity.class, "Edit_Concern");
                    List<KeywordOptResult> starFroms = new ArrayList<>(mStarDiffSet.size());
                    for (Map.Entry<KeywordItem, Boolean> e : mStarDiffSet.entrySet()) {
                        String pos = "index : " + mDataBlocks.indexOf(e.getKey()) + " -> " + e.getValue();
                        KeywordOptResult k = new KeywordOptResult();
                        k.adgroupId = String.valueOf(mAdgroupId);
                        k.keywordId = String.valueOf(e.getKey().keywordId);
                        // Each changed keyword goes out with optStatus "1" to follow or "0" to
                        // unfollow, and with ids sent as strings.
                        k.optStatus = String.valueOf(e.getValue() ? 1 : 0);
                        starFroms.add(k);
                    }
                    ConcernKeywordRxApi.ConcernSeniorKeywordRequest(starFroms)
                            .subscribe(new rx.j<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // System errors show a tip with the system-error text; every
                                    // other error shows a short toast with the business-error
                                    // text.
                                    RxThrowable err = RxThrowable.fromThrowable(e);
                                    if (err.isSysErr) {
                                        mDialogHepler.showTips(ResourceUtils2.getString(R.string.mtop_sys_err));
                                    } else {
                                        Toast.makeText(MgrAdgActivity.this, ResourceUtils2.getString(R.string.mtop_biz_err),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onNext(Object o) {
                                    ConcernKeywordResponseData response = (ConcernKeywordResponseData) o;
                                    if (response == null) {
                                        onError(new RxThrowable(ResourceUtils2.getString(R.string.mtop_biz_err)));
                                        return;
                                    }
                                    // Only a success value of exactly "1" counts as success; the
                                    // local stared flags were already set while the mode was open.
                                    if ("1".equals(response.success)) {
                                        mDialogHepler.showTips("操作成功");
                                        mKwList.notifyListDataSetChanged();
                                    } else {
                                        mDialogHepler.showTips("操作失败：" + response.tip);
                                    }
                                }
                            });
                    // The diff set is cleared before the mode closes, so the exit runnable finds
                    // nothing to revert and the new follow states stay on screen.
                    mStarDiffSet.clear();
                    clearEditFinishPendding();
                }
            });
        }

        /**
         * Shows followed/max, for example 已关注 3/10, and enables confirm only while at least one
         * net change is pending.
         */
        public void updateSelectionState() {
            desc.setText(String.format("已关注 %d/%d", mConcernedCount, mMaxConcern));
            if (mStarDiffSet.size() > 0) { // 有变化
                confirm.setEnabled(true);
            } else {
                confirm.setEnabled(false);
            }
        }
    }

    /**
     * 批量删除
     */
    class BatchDelFooter extends CellViewHolder {
        /**
         * Footer for delete mode; confirm deletes the marked keywords by id, and
         * updateSelectionState shows the marked count.
         */
        @BindView(R.id.desc_and_select_all)
        CheckBox descAndSelectAll;
        @BindView(R.id.confirm)
        View confirm;

        protected BatchDelFooter(View v) {
            super(v);
            updateSelectionState();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeplerUtWidget.utWidget(MgrAdgActivity.class, "Edit_Delete");

                    // The marked items are gathered again at tap time from the tempChecked flags,
                    // so select-all and single taps both count.
                    List<KeywordItem> temp = new ArrayList<>();
                    for (KeywordItem k : mDataBlocks) {
                        if (k.tempChecked) {
                            temp.add(k);
                        }
                    }
                    if (temp.isEmpty()) {
                        mDialogHepler.showTips("请先选择关键词");
                        return;
                    }
                    // The request carries the campaign id and the marked keyword ids; on success
                    // the list reloads from the server rather than removing items locally.
                    DeleteKeywordByIdBatchRequest doRequest = new DeleteKeywordByIdBatchRequest();
                    doRequest.campaignId = mCampaignId;
                    doRequest.keywordIdList = new ArrayList<>(temp.size());
                    for (KeywordItem k : temp) {
                        doRequest.keywordIdList.add(k.keywordId);
                    }
                    KPRemoteBusiness.build(doRequest).registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                            Toast.makeText(MgrAdgActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            MtopResponse response = mtopResponse;
                            MtopConvert.jsonToOutputDO(response.getBytedata(),
                                    DeleteKeywordByIdBatchResponse.class).getData();
                            Toast.makeText(MgrAdgActivity.this, "批量删除成功", Toast.LENGTH_SHORT).show();
                            mKwList.startManuallyDataRefresh();
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {
                            Toast.makeText(MgrAdgActivity.this, "服务器开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }).startRequest();
                    // Delete mode closes as soon as the request is sent, which clears every
                    // tempChecked flag before the answer arrives.
                    clearEditFinishPendding();
                }
            });
        }

        /**
         * Shows 已选择N项 with the marked count and enables confirm only when N is above zero, for
         * example 已选择2项 with confirm enabled.
         */
        protected void updateSelectionState() {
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
     * 批量改价
     */
    class BatchPriceFooter extends CellViewHolder {
        /**
         * Footer for price mode; each button opens the editor for one platform and leaves the mode
         * open, so the marks survive until the price event is handled.
         */
        @BindView(R.id.desc_and_select_all)
        CheckBox descAndSelectAll;
        @BindView(R.id.pc_price)
        View pcPrice;
        @BindView(R.id.mobile_price)
        View mobilePrice;

        /**
         * Both platform buttons start disabled until something is marked, because
         * updateSelectionState runs before their listeners are set.
         */
        protected BatchPriceFooter(View v) {
            super(v);
            updateSelectionState();
            pcPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The platform is stored even when nothing is marked, so priceChangePlat
                    // always holds the button that was tapped last.
                    priceChangePlat = "pc";
                    if (countSelect() > 0) {
                        KeplerUtWidget.utWidget(MgrAdgActivity.class, "Edit_Modify_PC_Price");
                        // Op code 101 here and 100 on the mobile button are the MgrAdgEvent types
                        // that initBus maps to "pc" and "mobile".
                        Intent pcPriceIntent = EditorOpActivity.buildIntent(MgrAdgActivity.this,
                                mAdgoupData != null ? JSON.toJSONString(mAdgoupData) : "",
                                mAdgoupData != null ? mAdgoupData.getClass().getName() : "",
                                101,
                                "批量改计算机出价");

                        // The ad group id is added as its own extra next to the serialized ad
                        // group, which may be empty while the header data is not loaded.
                        pcPriceIntent.putExtra("adgroupId", mAdgroupId);
                        EditorOpActivity.launchActivity(MgrAdgActivity.this, pcPriceIntent);
                    } else {
                        mDialogHepler.showTips("请先选择关键词");
                    }
                }
            });
            mobilePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceChangePlat = "mobile";
                    if (countSelect() > 0) {
                        KeplerUtWidget.utWidget(MgrAdgActivity.class, "Edit_Modify_Mobile_Price");
                        Intent mobileIntent = EditorOpActivity.buildIntent(MgrAdgActivity.this,
                                mAdgoupData != null ? JSON.toJSONString(mAdgoupData) : "",
                                mAdgoupData != null ? mAdgoupData.getClass().getName() : "",
                                100,
                                "批量修改移动出价");
                        mobileIntent.putExtra("adgroupId", mAdgroupId);
                        EditorOpActivity.launchActivity(MgrAdgActivity.this, mobileIntent);
                    } else {
                        mDialogHepler.showTips("请先选择关键词");
                    }

                }
            });
        }

        /**
         * Enables both platform buttons together once at least one keyword is marked, and shows
         * the count in the same 已选择N项 text as the delete footer.
         */
        protected void updateSelectionState() {
            int count = countSelect();
            descAndSelectAll.setText(String.format("已选择%d项", count));
            if (count > 0) {
                pcPrice.setEnabled(true);
                mobilePrice.setEnabled(true);
            } else {
                pcPrice.setEnabled(false);
                mobilePrice.setEnabled(false);
            }
        }
    }
}
