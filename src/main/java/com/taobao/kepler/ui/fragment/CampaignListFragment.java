/*
 * Shows the campaign list with a sortable column header, a filter popup and a custom-field editor.
 * Sort clicks, filter confirms and onSelect build mCurrentRequest through the
 * buildCampaignListRequestByCondition overloads, then start a list refresh or call
 * updateCampaignList directly. That method sends the request through KPRemoteBusiness; the
 * listener parses the reply into mDataSrc, and updateViews rebuilds the header items and row
 * models from it. mPenddingBusiness marks a fetch in flight and is cleared by each callback. A
 * quiet reload refills mDataBlocks in place instead of installing a new adapter.
 */
package com.taobao.kepler.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.CampaignReportMetric;
import com.taobao.kepler.network.model.CampaignSummary;
import com.taobao.kepler.network.model.KeyNameDTO;
import com.taobao.kepler.network.request.GetCampaignListByConditionV2Request;
import com.taobao.kepler.network.request.GetCampaignListConditionDataRequest;
import com.taobao.kepler.network.response.GetCampaignListByConditionV2Response;
import com.taobao.kepler.network.response.GetCampaignListByConditionV2ResponseData;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.ui.ViewWrapper.MgrFilter;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.ui.activity.MgrCampaignActivity;
import com.taobao.kepler.ui.adapter.MgrCampListAdapter;
import com.taobao.kepler.ui.model.CampaignItem;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class CampaignListFragment extends BaseFragment implements SelectableFragment {


    private static final String TAG = CampaignListFragment.class.getSimpleName();

    @BindView(R.id.camp_toolbar)
    CommonToolbar toolbar;

    @BindView(R.id.title)
    View title;

    /**
     * Holds the list, its header row and bubble menu; created in onCreateView, so it is null
     * before then, which onSelect and resetCampList check.
     */
    CheckableBaseList mCampingList;
    /**
     * Request in flight, set in updateCampaignList and cleared by every listener callback; header
     * sort clicks are ignored while it is non-null.
     */
    private KPRemoteBusiness mPenddingBusiness;
    /**
     * Conditions for the next fetch. Each build overload replaces it with a new object, and
     * onSelect nulls it so the next fetch uses the no-argument default.
     */
    GetCampaignListByConditionV2Request mCurrentRequest;
    /**
     * Last parsed response: fieldList supplies the columns and campaignList the rows in
     * updateViews.
     */
    GetCampaignListByConditionV2ResponseData mDataSrc;
    /**
     * Row models backing the adapter; null until the first response arrives, which onSelect uses
     * to choose between a visible refresh and a quiet reload.
     */
    private List<CampaignItem> mDataBlocks;
    private MgrFilter mFilter;

    public String getPageName() {
        return getString(R.string.page_camp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_campaign, container, false);
        ButterKnife.bind(this, root);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("管理");
        mCampingList = CheckableBaseList.create(inflater, root);
        mCampingList.setOnItemClickListener(new CheckableBaseList.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, int pos, BaseListCell cell) {
                // Opens the detail page for the clicked row; getItemAtPosition reads from the
                // adapter, whose items are CampaignItem rows.
                startActivity(MgrCampaignActivity.makeInvokeIntent(getContext(), ((CampaignItem) adapterView.getItemAtPosition(pos)).campaignId));
            }
        });
        root.addView(mCampingList.getView());
        // Only one entry, the filter, at index 0, which the menu click handler below checks for.
        final List<BubbleMenu.MenuItem2> menuItemList = new ArrayList<>(4);
        menuItemList.add(new BubbleMenu.MenuItem2(R.drawable.mgr_menu_filter, "筛选"));
        mFilter = MgrFilter.create(LayoutInflater.from(getContext()));
        mFilter.setTitle("计划列表");
        mFilter.fetchConditions(GetCampaignListConditionDataRequest.class);
        mFilter.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Integer> selectedResult = mFilter.getSelectedResult();
                // An empty result means the filter conditions never loaded, so a toast is shown
                // and no request is built.
                if (0 == selectedResult.size()) {
                    Toast.makeText(CampaignListFragment.this.getContext(), "加载条件筛选失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keeps the current sort order and field and replaces status, report time and
                // device with the selected values.
                buildCampaignListRequestByCondition(selectedResult.get("status"),
                                                    selectedResult.get("reportTime"),
                                                    selectedResult.get("device"));
                // The manual refresh ends up in onRefreshBegin, which fetches with the request
                // just built.
                mCampingList.startManuallyDataRefresh();
            }
        });
        mCampingList.registerMenu(menuItemList, new BubbleMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View anchorOn, View pressed) {
                if (0 == pos) {
                    mFilter.show(toolbar, 0, 0);
                }
            }
        });
        mCampingList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onRefreshBegin(boolean isOnLine) {
                // Each pull or manual refresh does a non-quiet fetch, so the rows get a fresh
                // adapter.
                updateCampaignList(false);
            }

            @Override
            public void onLoadMoreData(LoadMoreContainer container) {

            }

            @Override
            public void onRefreshCompleted() {
            }
        });
        mCampingList.setHeaderClickListner(new BaseListCellHeader.HeaderClickListener() {
            @Override
            public void onHeaderClick(BaseListCellHeader header, int position, BaseListCellHeader.HeaderItem item) {
                KeplerUtWidget.utWidget(CampaignListFragment.class, "Columns", "value", item.key);
                // The trailing "user" column added by updateViews opens the custom-field editor
                // instead of sorting.
                if ("user".equals(item.key)) {
                    final UserFieldWrapper filed = UserFieldWrapper.create(LayoutInflater.from(getContext()));
                    filed.setTitle("计划列表管理");
                    filed.show(toolbar, 0, 0);
                    filed.startFetchData(11, "allField");
                    filed.setOnListUpdatedListener(new UserFieldWrapper.OnListUpdatedListener() {
                        @Override
                        public void onListUpdated() {
                            // Refetches after the shown fields change, because the response's
                            // fieldList defines the columns.
                            mCampingList.startManuallyDataRefresh();
                        }
                    });
                } else {
                    // While a fetch is in flight the click is ignored, so the header's highlight
                    // and order don't get ahead of the data.
                    if (null == mPenddingBusiness) {
                        BaseListCellHeader.HeaderItem updatedSort = header.HighLightEntryAndSwitchOrder(item);
                        // The returned item carries the clicked column's new order; only sort
                        // order and field change, filter values are kept.
                        buildCampaignListRequestByCondition(updatedSort.order, updatedSort.key);
                        mCampingList.startManuallyDataRefresh();
                    }
                }

            }
        });
        return root;
    }

    /**
     * Handles a non-quiet fetch. Each callback first clears mPenddingBusiness so sort clicks work
     * again; system errors pass true to notifyRefreshError, other errors false.
     */
    private class CampaignListListener implements IRemoteBaseListener {


        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mPenddingBusiness = null;
            mCampingList.notifyRefreshError(true, "网络出错啦");
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mPenddingBusiness = null;
            mCampingList.notifyRefreshComplete();
            // Converts the raw response bytes with MtopConvert into the response class and takes
            // its data object.
            GetCampaignListByConditionV2ResponseData dataSrc = (GetCampaignListByConditionV2ResponseData)
                    ((GetCampaignListByConditionV2Response) (MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetCampaignListByConditionV2Response.class))).getData();
            mDataSrc = dataSrc;
            updateViews(false);
            // A missing or empty campaign list still refreshes the headers, then shows the
            // empty-list message over them.
            if (mDataSrc.campaignList == null || mDataSrc.campaignList.size() == 0) {
                mCampingList.notifyRefreshError(false, getString(R.string.s4lm_list_empty));
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mPenddingBusiness = null;
            mCampingList.notifyRefreshError(false, "系统开小差了");
        }
    }

    /**
     * Differs from CampaignListListener only in calling updateViews(true), so existing rows are
     * refilled in place; error callbacks are inherited.
     */
    private class CampaignListQuietlyListener extends CampaignListListener {
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mPenddingBusiness = null;
            mCampingList.notifyRefreshComplete();
            GetCampaignListByConditionV2ResponseData dataSrc = (GetCampaignListByConditionV2ResponseData)
                    ((GetCampaignListByConditionV2Response) (MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetCampaignListByConditionV2Response.class))).getData();
            mDataSrc = dataSrc;
            updateViews(true);
            if (mDataSrc.campaignList == null || mDataSrc.campaignList.size() == 0) {
                mCampingList.notifyRefreshError(false, getString(R.string.s4lm_list_empty));
            }
        }
    }

    /**
     * Rebuilds header items and row models from mDataSrc and does nothing while it is null. It
     * reads mCurrentRequest for the sort state, which updateCampaignList sets before any fetch.
     */
    private void updateViews(boolean isQuietly) {
        if (null != mDataSrc) {
            List<BaseListCellHeader.HeaderItem> headItems = new ArrayList<>(8);
            int lastHighlightPosition = -1;
            // Re-serializes fieldList and parses it back as KeyNameDTO, giving typed items for the
            // header.
            List<KeyNameDTO> fields = JSON.parseArray(JSON.toJSONString(mDataSrc.fieldList), KeyNameDTO.class);
            for (KeyNameDTO nameDTO : fields) {
                BaseListCellHeader.HeaderItem item = new BaseListCellHeader.HeaderItem();
                item.key = nameDTO.key;
                item.name = nameDTO.name;
                // A column is highlighted only when it is the request's sort field and the order
                // is exactly "asc" or "desc". Example: fields [a, b, c], sortField b, orderBy
                // "desc" highlights b and sets lastHighlightPosition to 1.
                if (item.key.equals(mCurrentRequest.sortField)) {
                    if (TextUtils.equals(mCurrentRequest.orderBy, "asc") || TextUtils.equals(mCurrentRequest.orderBy, "desc")) {
                        item.highlight = true;
                        item.order = mCurrentRequest.orderBy;
                        lastHighlightPosition = fields.indexOf(nameDTO);
                    }
                }
                headItems.add(item);
            }
            // With a null or empty sort field the first column is shown as sorted descending, e.g.
            // after the no-argument default request, giving index 0.
            if (TextUtils.isEmpty(mCurrentRequest.sortField) && headItems.size() > 0) {
                headItems.get(0).highlight = true;
                headItems.get(0).order = "desc";
                lastHighlightPosition = 0;
            }

            // Appended after the highlight index is computed, so this "user" entry is never
            // highlighted; the header click handler treats it as the custom-field button.
            BaseListCellHeader.HeaderItem more = new BaseListCellHeader.HeaderItem();
            more.key = "user";
            more.name = "自定义";
            headItems.add(more);
            mCampingList.setHeadContents(headItems);
            // Reuse the existing list and adapter only on a quiet refresh with data already shown
            boolean reuseBlocks = isQuietly && mDataBlocks != null;
            // Clearing keeps the list object the current adapter already holds, so
            // notifyListDataSetChanged is enough; a new list needs a new adapter.
            if (reuseBlocks)
                mDataBlocks.clear();
            else
                mDataBlocks = new ArrayList<>(16);
            if (mDataSrc.campaignList != null)
            for (CampaignSummary reportDTO : JSON.parseArray(JSON.toJSONString(mDataSrc.campaignList), CampaignSummary.class)) {
                // Each campaign gets an extra empty CampaignReportMetric appended before it
                // becomes a row.
                reportDTO.reportDataList.add(new CampaignReportMetric());
                CampaignItem item = CampaignItem.from(reportDTO);
                // Every row shares the same highlighted column index, -1 when no column matched.
                item.highlightCol = lastHighlightPosition;
                mDataBlocks.add(item);
            }
            if (reuseBlocks) {
                mCampingList.notifyListDataSetChanged();
            } else {
                mCampingList.setAdapter(new MgrCampListAdapter(getContext(), mDataBlocks));
            }
        }
    }

    /**
     * Default request: no sort, status and device -999, report time 0.
     */
    public void buildCampaignListRequestByCondition() {
        buildCampaignListRequestByCondition(null, null, -999, 0, -999);
    }

    /**
     * Always replaces mCurrentRequest with a new object rather than editing the old one; lastDay
     * is stored as reportTime.
     */
    public void buildCampaignListRequestByCondition(String orderBy, String sortField,
                                                    long status, long lastDay, long device) {
        mCurrentRequest = new GetCampaignListByConditionV2Request();
        mCurrentRequest.reportTime = lastDay;
        mCurrentRequest.orderBy = orderBy;
        mCurrentRequest.sortField = sortField;
        mCurrentRequest.status = status;
        mCurrentRequest.device = device;
    }

    /**
     * Filter overload: keeps the existing sort order and field, or no sort when there is no
     * request yet.
     */
    public void buildCampaignListRequestByCondition(long status, long lastDay, long device) {
        if (mCurrentRequest != null) {
            buildCampaignListRequestByCondition(mCurrentRequest.orderBy, mCurrentRequest.sortField, status, lastDay, device);
        } else {
            buildCampaignListRequestByCondition(null, null, status, lastDay, device);
        }
    }

    /**
     * Sort overload: keeps status, report time and device; without a request they become 0, not
     * the -999 the no-argument default uses.
     */
    public void buildCampaignListRequestByCondition(String orderBy, String sortField) {
        if (mCurrentRequest != null) {
            buildCampaignListRequestByCondition(orderBy, sortField,
                    mCurrentRequest.status, mCurrentRequest.reportTime, mCurrentRequest.device);
        } else {
            buildCampaignListRequestByCondition(orderBy, sortField, 0, 0, 0);
        }
    }

    /**
     * Cancels any earlier pending request, builds the default request if none exists, then starts
     * a fetch with the quiet or normal listener. It also retries loading the filter conditions if
     * the earlier load failed.
     */
    private void updateCampaignList(boolean isQuietly) {
        if (mPenddingBusiness != null) {
            mPenddingBusiness.cancelRequest();
        }
        if (mCurrentRequest == null)
            buildCampaignListRequestByCondition();
        mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
        mPenddingBusiness
                .registeListener(isQuietly ? new CampaignListQuietlyListener() : new CampaignListListener())
                .startRequest();
        if (mFilter.isDataFetchFailed()) {
            mFilter.fetchConditions(GetCampaignListConditionDataRequest.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so key events are never consumed here.
        return false;
    }

    @Override
    public void onSelect() {
        // Each selection drops the current conditions so the fetch uses the defaults. With no rows
        // yet it runs a visible refresh; otherwise it reloads quietly in place.
        if (mCampingList != null) {
            mCurrentRequest = null;
            if (mDataBlocks == null) {
                mCampingList.startManuallyDataRefresh();
            } else {
                updateCampaignList(true);
            }
        }
        if (null != mFilter) {
            // Resets the filter popup together with dropping mCurrentRequest above.
            mFilter.reset();
        }
    }

    public void showStarGuide() {
        Toast.makeText(getActivity(), "亲，空计划列表，可以添加推广计划列表哦！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates to the list's restDataList and does nothing before the view exists.
     */
    public void resetCampList() {
        if (mCampingList != null)
            mCampingList.restDataList();
    }

}
