/*
 * Shows the campaign list tab: a checkable list with sortable column headers, a filter popup and a
 * custom-column editor, all fed by one remote campaign-list request. mCurrentRequest holds the
 * sort (orderBy, sortField) and the filters (status, reportTime, device), and each
 * buildCampaignListRequestByCondition overload keeps whichever half it is not given.
 * updateCampaignList sends that request, and CampaignListListener stores the reply in mDataSrc and
 * calls updateViews to rebuild the headers and rows. mPenddingBusiness tracks the call in flight:
 * a new load cancels it, and sort clicks are dropped while it is set. onStop saves mCurrentRequest
 * and mDataSrc and onCreate restores them to draw the last list at once; onResume then clears the
 * request, so the reload runs with default conditions.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.CampaignReportMetric;
import com.taobao.kepler.network.model.CampaignSummary;
import com.taobao.kepler.network.model.KeyNameLabel;
import com.taobao.kepler.network.request.GetCampaignListByConditionV2Request;
import com.taobao.kepler.network.request.GetCampaignListConditionDataRequest;
import com.taobao.kepler.network.response.GetCampaignListByConditionV2Response;
import com.taobao.kepler.network.response.GetCampaignListByConditionV2ResponseData;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.ui.ViewWrapper.MgrFilter;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.ui.adapter.MgrCampListAdapter;
import com.taobao.kepler.ui.model.CampaignItem;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 *  首页--推广
 */
public class MainTabMgrActivity extends MainTabBaseActivity {

    @BindView(R.id.camp_toolbar)
    CommonToolbar toolbar;

    /**
     * Created in onCreate and never reassigned; onResume checks it for null so it does nothing
     * before onCreate has built the list.
     */
    CheckableBaseList   mCampingList;
    private MgrFilter   mFilter;

    /**
     * Both cached fields are written out by StaticCacheManager.save in onStop and read back by
     * restoreAndClear in onCreate.
     */
    @StaticCacheField(name = "request")
    GetCampaignListByConditionV2Request mCurrentRequest;
    @StaticCacheField(name = "data")
    GetCampaignListByConditionV2ResponseData   mDataSrc;

    @BindView(R.id.mgr_list_empty_tip)
    View    emptySetTip;

    /**
     * Row models behind the adapter, null until updateViews first gets a non-empty campaign list;
     * onResume uses that null to choose between a full refresh and a silent reload.
     */
    private List<CampaignItem>  mDataBlocks;
    /**
     * Non-null exactly while a list request is outstanding; it is set in updateCampaignList and
     * cleared in onSuccess, onError, onSystemError and showError.
     */
    private KPRemoteBusiness mPenddingBusiness;

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent, and ButterKnife binds it before setContentView so
        // toolbar and emptySetTip are usable right away.
        ViewGroup contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.fragment_campaign, null);
        FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.mgr_frag_content);

        ButterKnife.bind(this, contentView);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("推广计划列表");
        mCampingList = CheckableBaseList.create(LayoutInflater.from(this), (ViewGroup)frameLayout);
        mCampingList.setOnItemClickListener(this::handleCampaignItemClick);
        // Index 0 puts the list beneath any children the frame layout already holds.
        frameLayout.addView(mCampingList.getView(), 0);
        List<BubbleMenu.MenuItem2> menuItems = new ArrayList<>(4);
        menuItems.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_filter, "筛选"));
        mFilter = MgrFilter.create(LayoutInflater.from(this));
        mFilter.setTitle("计划列表");
        // Filter conditions are requested up front; updateCampaignList fetches them again if this
        // fetch failed.
        mFilter.fetchConditions(GetCampaignListConditionDataRequest.class);
        mFilter.setOnConfirmClickListener(this::handleFilterConfirm);
        mCampingList.registerMenu(menuItems, this::handleFilterButtonClick);
        mCampingList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onRefreshBegin(boolean first) {
                // A pull refresh builds a new adapter (append false) and shows errors (ignoreError
                // false).
                updateCampaignList(false, false);
                emptySetTip.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {

            }

            @Override
            public void onRefreshCompleted() {
                // no op
            }
        });
        mCampingList.setHeaderClickListner(this::handleColumnHeaderClick);
        emptySetTip.setVisibility(View.GONE);

        setContentView(contentView);

        // When cached data is restored, the list is drawn from it at once with a fresh adapter,
        // and the network reload follows in onResume.
        if (StaticCacheManager.restoreAndClear(this)) {
            updateViews(false);
        }
    }

    void handleCampaignItemClick(AdapterView parent, int pos, BaseListCell cell) {
        final CampaignItem item = (CampaignItem) parent.getItemAtPosition(pos);
        startActivity(MgrCampaignActivity.makeInvokeIntent(this, item.campaignId));
    }

    void handleFilterConfirm(View button) {
        final Map<String, Integer> target = mFilter.getSelectedResult();
        // An empty selection is taken to mean the filter conditions never loaded, so a toast is
        // shown and the request is left as it was.
        if (target.size() == 0) {
            Toast.makeText(this, "加载条件筛选失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // This overload keeps the current sort order and field and replaces only the three
        // filters.
        buildCampaignListRequestByCondition(target.get("status"), target.get("reportTime"), target.get("device"));
        mCampingList.startManuallyDataRefresh();
    }

    void handleFilterButtonClick(int which, View anchorView, View button) {
        // Only one menu item is registered, so index 0 is the filter button; the popup is anchored
        // to the toolbar.
        if (which == 0) {// select filter condition
            mFilter.show(toolbar, 0, 0);
        }
    }

    void handleColumnHeaderClick(BaseListCellHeader cell, int pos, BaseListCellHeader.HeaderItem column) {
        KeplerUtWidget.utWidget(MainTabMgrActivity.class, "Columns", "value", column.key);
        // "user" is the extra column that updateViews always appends; it opens the field editor,
        // which calls refreshAfterUserFieldUpdate once the user's column list changes.
        if ("user".equals(column.key)) {
            final UserFieldWrapper userFieldWrapper = UserFieldWrapper.create(LayoutInflater.from(this));
            userFieldWrapper.setTitle("计划列表管理");
            userFieldWrapper.show(toolbar, 0, 0);
            userFieldWrapper.startFetchData(11, "allField");
            userFieldWrapper.setOnListUpdatedListener(this::refreshAfterUserFieldUpdate);
        } else {
            // Sort clicks are ignored while a request is in flight. The pending reference is
            // cleared on success or on any error.
            if (mPenddingBusiness == null) {
                // The header flips the clicked column's order and gives back key plus order, which
                // replace the sort while the filters stay. The reload reuses the existing rows,
                // and the page-loading dialog is dismissed in onSuccess or showError.
                final BaseListCellHeader.HeaderItem toggledResult = cell.HighLightEntryAndSwitchOrder(column);
                buildCampaignListRequestByCondition(toggledResult.order, toggledResult.key);
                updateCampaignList(true, false);
                mDialogHepler.showPageLoading();
            }
        }
    }

    void refreshAfterUserFieldUpdate() {
        updateCampaignList(true, false);
        mCampingList.startManuallyDataRefresh();
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_camp);
    }

    private void updateViews(final boolean append) {
        // With a null or empty campaign list the method stops before touching the header or
        // adapter, so the rows already on screen stay, and drag refresh is turned off.
        if (mDataSrc == null) return;
        if (mDataSrc.campaignList == null || mDataSrc.campaignList.size() == 0) {
            emptySetTip.setVisibility(View.VISIBLE);
            mCampingList.setDragRefreshEnable(false);
            return;
        } else {
            emptySetTip.setVisibility(View.GONE);
            mCampingList.setDragRefreshEnable(true);
        }

        // generate header list
        int highlightCol = -1;
        List<BaseListCellHeader.HeaderItem> header = new ArrayList<>(8);

        // fieldList is turned into KeyNameLabel objects through a JSON round trip. A column is
        // highlighted only if its key equals sortField and orderBy is "asc" or "desc"; any other
        // orderBy leaves every column plain.
        for (KeyNameLabel each : JSON.parseArray(JSON.toJSONString(mDataSrc.fieldList), KeyNameLabel.class)) {
            BaseListCellHeader.HeaderItem column = new BaseListCellHeader.HeaderItem();
            column.key = each.key;
            column.name = each.name;

            if (column.key.equals(mCurrentRequest.sortField) && ("asc".equals(mCurrentRequest.orderBy) || "desc".equals(mCurrentRequest.orderBy))) {
                column.highlight = true;
                column.order = mCurrentRequest.orderBy;
                highlightCol = mDataSrc.fieldList.indexOf(each);
            }

            header.add(column);
        }

        // With no sort field the first column is shown as descending: for keys [cost, click] and
        // sortField null, cost is highlighted "desc" and highlightCol is 0.
        if (TextUtils.isEmpty(mCurrentRequest.sortField) && header.size() > 0) {
            BaseListCellHeader.HeaderItem column = header.get(0);
            column.highlight = true;
            column.order = "desc";
            highlightCol = 0;
        }

        final BaseListCellHeader.HeaderItem custom = new BaseListCellHeader.HeaderItem();
        custom.key = "user";
        custom.name = "自定义";
        header.add(custom);

        mCampingList.setHeadContents(header);
        // Rows are reused only when the caller asks to append and rows already exist; the list is
        // then cleared and refilled in place and the adapter notified, and otherwise a new list
        // and adapter replace the old ones.
        final boolean reuseBlocks = append && mDataBlocks != null;
        if (reuseBlocks) {
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }

        // Each row gets the same highlightCol, so the highlighted column is the same on every row.
        for(CampaignSummary cp : JSON.parseArray(JSON.toJSONString(mDataSrc.campaignList), CampaignSummary.class)) {
            // The header carries one entry beyond fieldList (the "user" column), and each row
            // likewise carries one report entry beyond those returned.
            cp.reportDataList.add(new CampaignReportMetric()); // extra empty report entry
            final CampaignItem cpi = CampaignItem.from(cp);
            cpi.highlightCol = highlightCol;
            mDataBlocks.add(cpi);
        }

        if (reuseBlocks) {
            mCampingList.notifyListDataSetChanged();
        } else {
            mCampingList.setAdapter(new MgrCampListAdapter(this, mDataBlocks));
        }
    }

    /**
     * Both error callbacks end here unless the load was silent; networkError true comes from
     * onSystemError and chooses the first message, false from onError and the second.
     */
    private void showError(boolean networkError) {
        mDialogHepler.dismiss();
        mPenddingBusiness = null;
        mCampingList.notifyRefreshError(networkError, networkError ? "网络出错啦" : "系统开小差了");
    }

    public void buildCampaignListRequestByCondition() {
        // Defaults: no sort, status -999, reportTime 0, device -999.
        buildCampaignListRequestByCondition(null, null, -999L, 0L, -999L);
    }

    /**
     * build request by conditions
     *
     * @param order      sort order
     * @param sort       sort field
     * @param status     status filter
     * @param reportTime report time filter
     * @param device     device filter
     */
    public void buildCampaignListRequestByCondition(String order, String sort, long status, long reportTime, long device) {
        // Every call makes a new request object, so a request already handed to KPRemoteBusiness
        // is never changed afterwards.
        mCurrentRequest = new GetCampaignListByConditionV2Request();
        mCurrentRequest.reportTime = reportTime;
        mCurrentRequest.orderBy = order;
        mCurrentRequest.sortField = sort;
        mCurrentRequest.status = status;
        mCurrentRequest.device = device;
    }

    public void buildCampaignListRequestByCondition(long status, long reportTime, long device) {
        if (mCurrentRequest != null) {
            buildCampaignListRequestByCondition(mCurrentRequest.orderBy, mCurrentRequest.sortField, status, reportTime, device);
        } else {
            buildCampaignListRequestByCondition(null, null, status, reportTime, device);
        }
    }

    public void buildCampaignListRequestByCondition(String order, String sort) {
        if (mCurrentRequest != null) {
            buildCampaignListRequestByCondition(order, sort, mCurrentRequest.status, mCurrentRequest.reportTime, mCurrentRequest.device);
        } else {
            // With no current request the filters fall back to 0, not to the defaults of the
            // no-argument overload.
            buildCampaignListRequestByCondition(order, sort, 0L, 0L, 0L);
        }
    }

    private void updateCampaignList(final boolean append, final boolean ignoreError) {
        //if penddingBusiness exist, cancel before
        if(mPenddingBusiness != null) {
            // Cancelling the earlier call leaves its listener unable to overwrite mDataSrc with
            // older results.
            mPenddingBusiness.cancelRequest();
        }
        if(mCurrentRequest == null) {
            buildCampaignListRequestByCondition();
        }

        mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
        mPenddingBusiness.registeListener(new CampaignListListener(append, ignoreError)).startRequest();

        // Each list load also retries the filter-condition fetch if it failed earlier.
        if (mFilter.isDataFetchFailed()) {
            mFilter.fetchConditions(GetCampaignListConditionDataRequest.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mCampingList != null) {

            // The saved sort and filters are dropped, so this reload runs with the default
            // conditions and the filter popup is reset to match.
            mCurrentRequest = null;
            if (mDataBlocks == null) {
                mCampingList.startManuallyDataRefresh();
            } else {
                // Rows already exist, so this reload refills them in place and hides errors; a
                // failure keeps the current rows on screen.
                updateCampaignList(true, true);
            }
        }

        if (mFilter != null) {
            mFilter.reset();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        StaticCacheManager.save(this);
    }

    private class CampaignListListener implements IRemoteBaseListener {

        private boolean   mAppend;
        private boolean   mIgnoreError;

        /**
         * ignoreNetworkError marks a silent reload. Both error callbacks then only clear the pending
         * request, and the dialog and list state are left as they are.
         */
        public CampaignListListener(boolean append, boolean ignoreNetworkError) {
            mAppend = append;
            mIgnoreError = ignoreNetworkError;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            mPenddingBusiness = null;
            mCampingList.notifyRefreshComplete();
            // The reply is parsed again from its raw bytes into the V2 response type; the
            // baseOutDo argument is not used.
            final BaseOutDo wrapper = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetCampaignListByConditionV2Response.class);
            mDataSrc = (GetCampaignListByConditionV2ResponseData) wrapper.getData();
            updateViews(mAppend);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mPenddingBusiness = null;
            // 如果是静默刷新，就不处理错误
            if ( !mIgnoreError ) {
                showError( false );
            }
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mPenddingBusiness = null;
            // 如果是静默刷新，就不处理错误
            if ( !mIgnoreError ) {
                showError( true );
            }
        }
    }
}
