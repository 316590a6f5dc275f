/*
 * Hosts one checkable list with pull-to-refresh and load-more that shows one of seven kinds of
 * ad-management rows, chosen by BizListType, and drives its paged network requests. loadList
 * parses a JSON request for the chosen type, applies the current time selection, fetches page 1
 * and rebuilds the bubble menu. ListListener stores each page-1 result in mDataSrc, and
 * refreshViews dispatches on its class to a refresh method that fills mDataBlocks and installs or
 * notifies an adapter, while MoreListListener appends later pages to that same list. Event-bus
 * subscriptions for time selection, adgroup renames and price changes either patch the request and
 * refetch, or patch rows in place. A batch-delete mode, entered from the menu and left through
 * mEditFinishPendding, lets creatives be checked and deleted through BatchDelFooter.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.ValueParser;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.BaseRequest;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.ReflectUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.activity.ZzAdgroupActivity;
import com.taobao.kepler.zuanzhan.activity.ZzAdzoneHmDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzBaseActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCampaignActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdHmDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzMainTabMgrActivity;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.event.TimeSelectEvent;
import com.taobao.kepler.zuanzhan.e.ZzNavigator;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneCrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeKeyDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.SelectableDTO;
import com.taobao.kepler.zuanzhan.network.request.FindAdzoneHmDetailRequest;
import com.taobao.kepler.zuanzhan.network.request.FindPagedAdzoneHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.FindPagedCrowdHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.GetCrowdHmDetailRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzDeleteCreativeRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedAdgroupByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedCampaignByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedCreativeByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupByIdRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdzoneListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCreativeListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCrowdListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzMgrPagedListBaseRequest;
import com.taobao.kepler.zuanzhan.network.response.FindAdzoneHmDetailResponse;
import com.taobao.kepler.zuanzhan.network.response.FindAdzoneHmDetailResponseData;
import com.taobao.kepler.zuanzhan.network.response.FindPagedAdzoneHmByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.FindPagedAdzoneHmByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.FindPagedCrowdHmByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.FindPagedCrowdHmByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetCrowdHmDetailResponse;
import com.taobao.kepler.zuanzhan.network.response.GetCrowdHmDetailResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzDeleteCreativeResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedAdgroupByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedAdgroupByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCampaignByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCampaignByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCreativeByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCreativeByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.ui.common.TimeRangeParams;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEmptyListAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrAdgroupAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrAdzoneAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrAdzoneCrossCrowdAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrBaseAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCampListAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCreativeAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCrowdAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCrowdCrossAdzoneAdapter;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzMgrFilter;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Every fetch goes through mCurrentRequest, one mutable request object that loadList replaces and
 * that sorting, filtering, time selection and paging each modify before it is sent again.
 */
public class ZzMgrMultipleBizListView extends FrameLayout {

    /**
     * Order matters: ordinal() indexes RESPONSE_TYPES, and ordinal() + 1 is sent as pageType in
     * the header-click tracking event, so CAMP reports 1 and CREATIVE reports 5.
     */
    public enum BizListType {
        CAMP,//广告计划列表
        ADG,//推广组列表
        CROWD,//定向列表
        ADZONE,//资源位列表
        CREATIVE,//创意列表
        CROWD_X_ADZONE,//定向关联资源位列表
        ADZONE_X_CROWD//资源位关联定向列表
    }

    /**
     * Derived from the hosting Activity's class by getCurrentPageType. MERGED_LIST enables the
     * filter menu item, and ADG_DETAIL triggers the campaign-status lookup in hookRequest and
     * makes the crowd, adzone and creative adapters hide adgroup names.
     */
    public enum PageType {
        UNKNOWN,//未知
        MERGED_LIST,//广告计划、推广组、定向、资源位、创意汇总列表
        CAMP_DETAIL,//广告计划详情页
        ADG_DETAIL,//推广组详情页
        CROWD_DETAIL,//定向详情页
        ADZONE_DETAIL//资源位详情页
    }

    /**
     * Called from refreshViews with each new page-1 payload, before the rows are rebuilt;
     * load-more pages are not reported through it.
     */
    public interface OnDataPreparedListener {
        void onDataPrepared(IMTOPDataObject dataSrc);
    }

    /**
     * Stays CAMP until loadList sets it; buildMenu, the RESPONSE_TYPES lookups, filtering and
     * header tracking all read it.
     */
    private BizListType mCurrentListType = BizListType.CAMP;
    /**
     * Created in init, which every constructor calls, so it is non-null for every other method.
     */
    private CheckableBaseList mListImpl;
    private TimeRangeParams mTimeSel;
    /**
     * Null until loadList builds it; updateList, onLoadMoreData, applyTimeSelToRequest and the
     * sort and filter handlers dereference it, so loadList must run before any refresh or paging.
     */
    private ZzMgrPagedListBaseRequest mCurrentRequest;
    private OnDataPreparedListener mDataListener;
    /**
     * Outer listener notified after this view's own refresh and load-more handling; may stay null.
     */
    private CheckableBaseList.DataInteractiveListener mDataInteractiveListener;
    /**
     * The adapter currently installed for non-empty data; quiet refreshes reuse it and only update
     * its highlighted column.
     */
    private ZzMgrBaseAdapter mAdapter;
    /**
     * Rows backing the installed adapter. Refresh methods either replace this list or clear and
     * refill it, and load-more appends to it; a quiet refresh relies on the adapter still holding
     * this same list.
     */
    private List<Object> mDataBlocks;
    /**
     * Number of pages shown: reset to 1 on each page-1 success and incremented only when a
     * load-more page has rows, so the next load-more asks for loadedPages + 1.
     */
    private int loadedPages = 0;
    /**
     * Steps that leave batch-delete mode; set by onActionMenuItemClick and run at most once by
     * clearEditFinishPendding.
     */
    private Runnable mEditFinishPendding;


    /**
     * Indexed by BizListType.ordinal(): entry 0 parses CAMP responses and entry 6 parses
     * ADZONE_X_CROWD responses, so a new list type needs its response class at the matching
     * position.
     */
    private static final Class[] RESPONSE_TYPES = {
            ZzFindPagedCampaignByConditionResponse.class,
            ZzFindPagedAdgroupByConditionResponse.class,
            FindPagedCrowdHmByConditionResponse.class,
            FindPagedAdzoneHmByConditionResponse.class,
            ZzFindPagedCreativeByConditionResponse.class,
            GetCrowdHmDetailResponse.class,
            FindAdzoneHmDetailResponse.class
    };
    /**
     * Set from the topAppKey ext entry only when a CREATIVE list is loaded; when it is non-empty,
     * buildMenu leaves out the delete item.
     */
    private String mTopAppKey;

    public ZzMgrMultipleBizListView(@NonNull Context context) {
        super(context);
        init();
    }

    public ZzMgrMultipleBizListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZzMgrMultipleBizListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFixView(View view) {
        mListImpl.setFixView(view);
    }

    /**
     * The list widget is created first because the listeners and subscriptions attached below all
     * reference mListImpl.
     */
    private void init() {
        mListImpl = CheckableBaseList.create(LayoutInflater.from(getContext()), this, true);
        addView(mListImpl.getView());
        // In each callback this view does its own work first, then forwards to
        // mDataInteractiveListener when one is set.
        mListImpl.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onRefreshBegin(boolean quietly) {
                // A pull-to-refresh reloads page 1 without the loading dialog and with errors
                // shown, whatever quietly says; updateList(false, false, false) rebuilds the
                // adapter, and quietly is only passed on to the outer listener.
                updateList(false, false, false);
                if (mDataInteractiveListener != null) {
                    mDataInteractiveListener.onRefreshBegin(quietly);
                }
            }

            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer container) {
                // Asks for the page after the last loaded one, e.g. page 3 when two pages are
                // shown; the same request object is reused, so its sort, filters and time range
                // stay applied.
                mCurrentRequest.pageNo = loadedPages + 1;
                // Kept so a later page-1 reload can cancel it before its rows are appended to the
                // rebuilt list.
                mLoadmoreBusiness = KPRemoteBusiness.build(mCurrentRequest)
                        .registeListener(new MoreListListener(RESPONSE_TYPES[mCurrentListType.ordinal()]))
                        .startRequest();
                if (mDataInteractiveListener != null) {
                    mDataInteractiveListener.onLoadMoreData(container);
                }
            }

            @Override
            public void onRefreshCompleted() {
                if (mDataInteractiveListener != null) {
                    mDataInteractiveListener.onRefreshCompleted();
                }
            }
        });

        mListImpl.setOnItemClickListener(ListItemClickRelay.create(this));
        mListImpl.enableLoadMoreFeature();

        // The time-selection subscription is tied to the activity returned by getRxActivity for
        // this view's context.
        RxEventBus.getDefault()
                .onEvent(TimeSelectEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(SelectionEventAction.create(this));
        mListImpl.setHeaderClickListner(HeaderClickRelay.create(this));

        registerRxBusEvent();
    }

    /**
     * Two more subscriptions tied to the same activity, for adgroup renames and matrix price
     * changes; both patch existing rows rather than refetching.
     */
    private void registerRxBusEvent() {
        RxEventBus.getDefault()
                .onEvent(AppEvents.AdgroupNameChangedEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(RenameAdgroupEventAction.create(this));
        RxEventBus.getDefault()
                .onEvent(AdzoneDTOPriceEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(PriceEventAction.create(this));
    }


    /**
     * Only stores the selection and rebuilds the menu, without touching the request or refetching,
     * so a range set here reaches the server only through the next loadList or time event.
     */
    public void setTimeSel(TimeRangeParams data) {
        mTimeSel = data;
        buildMenu();
    }

    /**
     * A report time takes precedence and clears any explicit dates; otherwise both start and end
     * must be present and are sent as yyyy-MM-dd strings. If neither case holds, or no selection
     * exists, the request keeps whatever time fields it already had.
     */
    private void applyTimeSelToRequest() {
        if (mTimeSel != null) {
            if (mTimeSel.mReportTime != null) {
                mCurrentRequest.reportTime = mTimeSel.mReportTime;
                mCurrentRequest.startTimeStr = null;
                mCurrentRequest.endTimeStr = null;
            } else if (mTimeSel.mStartTime != null && mTimeSel.mEndTime != null) {
                mCurrentRequest.reportTime = null;
                mCurrentRequest.startTimeStr = mDateFormat.format(mTimeSel.mStartTime);
                mCurrentRequest.endTimeStr = mDateFormat.format(mTimeSel.mEndTime);
            }
        }
    }

    /**
     * Parallel to the menu items built in buildMenu: entry i handles menu item i, which
     * onBubbleMenuItemClick relies on when it indexes this list.
     */
    private List<BubbleMenu.OnItemClickListener> mMenuListenerList;

    /**
     * Rebuilt from scratch on every call, so items appear in a fixed order (filter, delete, field
     * customization) and only those whose conditions currently hold.
     */
    private void buildMenu() {
        mMenuListenerList = new ArrayList<>();
        List<BubbleMenu.MenuItem2> menuItems = new ArrayList<>(4);

        Class conditionRequestCls = null;
        // Only the five plain list types have a condition request; the two cross lists leave it
        // null and therefore never get a filter item.
        switch (mCurrentListType) {
            case CAMP:
                conditionRequestCls = ZzGetCampaignListConditionDataRequest.class;
                break;
            case ADG:
                conditionRequestCls = ZzGetAdgroupListConditionDataRequest.class;
                break;
            case CROWD:
                conditionRequestCls = ZzGetCrowdListConditionDataRequest.class;
                break;
            case ADZONE:
                conditionRequestCls = ZzGetAdzoneListConditionDataRequest.class;
                break;
            case CREATIVE:
                conditionRequestCls = ZzGetCreativeListConditionDataRequest.class;
                break;
            default:
                break;
        }

        // The filter is created and starts fetching its conditions here, when the menu is built,
        // not when the item is tapped; each rebuild makes a new filter instance.
        if (getCurrentPageType() == PageType.MERGED_LIST && conditionRequestCls != null) {
            menuItems.add(new BubbleMenu.MenuItem2(ZzResources.DrawableIds.mgr_menu_filter, "筛选"));

            ZzMgrFilter filter = ZzMgrFilter.create(LayoutInflater.from(getContext()));
            filter.fetchConditions(conditionRequestCls);
            filter.setOnConfirmClickListener(FilterClickRelay.create(this, filter));
            mMenuListenerList.add(FilterMenuItemRelay.create(this, filter));
        }
        if (mCurrentListType == BizListType.CREATIVE && TextUtils.isEmpty(mTopAppKey)) {//创意Tab并且没有AppKey
            menuItems.add(new BubbleMenu.MenuItem2(ZzResources.DrawableIds.mgr_menu_del, "删除"));
            mMenuListenerList.add(ActionMenuItemRelay.create(this));
        }
        // Field customization appears only when a selection exists and its mTimeIndex is nonzero.
        if (mTimeSel != null && mTimeSel.mTimeIndex != 0) {
            menuItems.add(new BubbleMenu.MenuItem2(ZzResources.DrawableIds.mgr_menu_field_def, "历史指标自定义"));
            mMenuListenerList.add(FieldMenuItemRelay.create(this));
        }
        // Hiding the icon also makes showBubbleMenu return false afterwards.
        if (menuItems.isEmpty()) {
            mListImpl.hideMenuIcon();
        } else {
            mListImpl.showMenuIcon();
            mListImpl.registerMenu(menuItems, BubbleMenuRelay.create(this));
        }
    }

    /**
     * Returns whether the menu could be opened, which depends on buildMenu having left the icon
     * visible.
     */
    public boolean showBubbleMenu() {
        if (mListImpl.isMenuIconVisible()) {
            mListImpl.showBubbleMenu();
            return true;
        }
        return false;
    }

    public void setOnMenuShownListener(CheckableBaseList.MenuStateListener listener) {
        mListImpl.setOnMenuShownListener(listener);
    }

    /**
     * Swaps the activity's main toolbar for the delete toolbar and hooks up its cancel view; if
     * either toolbar is absent from the activity, nothing changes.
     */
    public void hookToolbarForDel() {
        View mainToolbar = ActivityUtils2.getActivity(getContext()).findViewById(ZzResources.IdResources.toolbar);
        View deleteToolbar = ActivityUtils2.getActivity(getContext()).findViewById(ZzResources.IdResources.toolbar_del);
        if (mainToolbar == null || deleteToolbar == null) {
            return;
        }
        mainToolbar.setVisibility(GONE);
        deleteToolbar.setVisibility(VISIBLE);
        View cancel = deleteToolbar.findViewById(ZzResources.IdResources.toolbar_cancle_tv);
        if (cancel != null) {
            cancel.setOnClickListener(ViewClickRelay.create(this));
        }
    }


    /**
     * Reverses the visibility swap of hookToolbarForDel; the cancel click listener set there is
     * left attached to the now hidden delete toolbar.
     */
    public void unHookToolbar() {
        View mainToolbar = ActivityUtils2.getActivity(getContext()).findViewById(ZzResources.IdResources.toolbar);
        View deleteToolbar = ActivityUtils2.getActivity(getContext()).findViewById(ZzResources.IdResources.toolbar_del);
        if (mainToolbar == null || deleteToolbar == null) {
            return;
        }
        mainToolbar.setVisibility(VISIBLE);
        deleteToolbar.setVisibility(GONE);
    }

    public void addHeaderView(View header) {
        mListImpl.addHeaderView(header);
    }

    public void setDataListener(OnDataPreparedListener listener) {
        mDataListener = listener;
    }

    public void setDataInteractiveListener(CheckableBaseList.DataInteractiveListener listener) {
        mDataInteractiveListener = listener;
    }

    /**
     * ext entries are key=value strings, e.g. topAppKey=... for creative lists or editable=disable
     * for the cross lists; entries without '=' are ignored.
     */
    public void loadList(BizListType type, String defaultRequest, String... ext) {
        loadListInternal(type, defaultRequest, ext);
    }

    /**
     * The in-flight page-1 request. It is cleared on success and, through showError, on failures
     * that are reported; onHeaderClick accepts a new sort only while it is null.
     */
    private KPRemoteBusiness mPenddingBusiness;
    private KPRemoteBusiness mLoadmoreBusiness;
    /**
     * Payload of the last page-1 response; its class tells refreshViews, onRenameAdgroupEvent and
     * onPriceEvent which kind of list is on screen.
     */
    private IMTOPDataObject mDataSrc;
    /**
     * Set only when a cross list is loaded: true unless ext carries editable=disable, and handed
     * to the cross adapters when they are built.
     */
    private boolean mEditable;

    /**
     * The type is stored before the request is built, and the time selection is applied after,
     * because it writes into the newly parsed request object.
     */
    private void loadListInternal(BizListType type, String req, String[] ext) {
        mCurrentListType = type;

        Map<String, String> extMap = parseParams(ext);

        switch (mCurrentListType) {
            case CAMP:
                buildDefaultCampaignListRequest(req);
                break;
            case ADG:
                buildDefaultAdgListRequest(req);
                break;
            case CROWD:
                buildDefaultCrowdListRequest(req);
                break;
            case ADZONE:
                buildDefaultAdzoneListRequest(req);
                break;
            case CREATIVE:
                buildDefaultCreativeListRequest(req);
                mTopAppKey = extMap.get("topAppKey");
                break;
            case CROWD_X_ADZONE:
                // Any value other than disable, including a missing entry, keeps the rows
                // editable.
                mEditable = !TextUtils.equals("disable", extMap.get("editable"));
                buildDefaultCrowdCrossAdzoneRequest(req);
                break;
            case ADZONE_X_CROWD:
                mEditable = !TextUtils.equals("disable", extMap.get("editable"));
                buildDefaultAdzoneCrossCrowdRequest(req);
                break;
            default:
                return;
        }

        applyTimeSelToRequest();
        // A first load shows the loading dialog and reports errors, since updateList(false, false)
        // passes niceVersion as true.
        updateList(false, false);
        // Rebuilt last because the filter and delete items depend on the new list type and on
        // mTopAppKey.
        buildMenu();
    }

    /**
     * Splits each entry at its first '=' only, so a=b=c yields key a and value b=c; a later entry
     * with the same key overwrites an earlier one.
     */
    @NonNull
    private Map<String, String> parseParams(String[] ext) {
        Map<String, String> extMap = new HashMap<>(ext.length);
        for (String param : ext) {
            if (!TextUtils.isEmpty(param) && param.contains("=")) {
                String[] kv = param.split("=", 2);
                extMap.put(kv[0], kv[1]);
            }
        }
        return extMap;
    }

    /**
     * The dialog is used only when the context itself is a BaseActivity; in any other context
     * nothing is shown or dismissed.
     */
    private void showLoading() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getDialog().showPageLoading();
        }
    }

    private void dismissLoading() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getDialog().dismiss();
        }
    }

    /**
     * Each builder replaces mCurrentRequest with a fresh object parsed from the JSON, dropping any
     * sort, filter, page or time state left on the previous request.
     */
    public void buildDefaultCampaignListRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, ZzFindPagedCampaignByConditionRequest.class);
    }

    public void buildDefaultAdgListRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, ZzFindPagedAdgroupByConditionRequest.class);
    }

    public void buildDefaultCrowdListRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, FindPagedCrowdHmByConditionRequest.class);
    }

    public void buildDefaultAdzoneListRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, FindPagedAdzoneHmByConditionRequest.class);
    }

    public void buildDefaultCreativeListRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, ZzFindPagedCreativeByConditionRequest.class);
    }

    public void buildDefaultCrowdCrossAdzoneRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, GetCrowdHmDetailRequest.class);
    }

    public void buildDefaultAdzoneCrossCrowdRequest(String reqJson) {
        mCurrentRequest = JSON.parseObject(reqJson, FindAdzoneHmDetailRequest.class);
    }

    /**
     * Quiet refreshes keep the current adapter and skip the loading dialog; non-quiet ones rebuild
     * the adapter and show it.
     */
    private void updateList(boolean refreshQuietly, boolean ignoreError) {
        updateList(refreshQuietly, ignoreError, !refreshQuietly);
    }

    /**
     * Cancels both outstanding calls first so a stale page-1 or load-more result cannot land in
     * the new list, then runs any pending batch-delete cleanup, so every page-1 reload leaves
     * delete mode. Paging always restarts at page 1.
     */
    private void updateList(boolean refreshQuietly, boolean ignoreError, boolean niceVersion) {
        if (mPenddingBusiness != null) {
            mPenddingBusiness.cancelRequest();
        }
        if (mLoadmoreBusiness != null) {
            mLoadmoreBusiness.cancelRequest();
        }
        clearEditFinishPendding();
        if (niceVersion) {
            showLoading();
        }
        mCurrentRequest.pageNo = 1;

        // On the adgroup detail page the campaign-status lookup may take over and start the list
        // request from its own callback, in which case nothing more happens here.
        if (hookRequest(mCurrentRequest, refreshQuietly, ignoreError, RESPONSE_TYPES[mCurrentListType.ordinal()])) {
            return;
        } else {
            mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
            mPenddingBusiness.registeListener(new ListListener(refreshQuietly, ignoreError, RESPONSE_TYPES[mCurrentListType.ordinal()]))
                    .startRequest();
        }
    }

    /**
     * Campaign status cached after the first lookup on the adgroup detail page, so later reloads
     * skip the extra network call.
     */
    private Long campStatusBelongsTo;

    // On the adgroup detail page, the owning campaign's status is fetched once; status 9 is copied into the list request.
    // Returns true when the list request is started later by the status lookup.
    private boolean hookRequest(BaseRequest request, boolean refreshQuietly, boolean ignoreError, Class<? extends BaseOutDo> resCls) {
        if (getCurrentPageType() == PageType.ADG_DETAIL) {
            Long adgroupId = null;
            Long campaignId = null;
            try {
                // Read by reflection; a request class without both public fields ends in the catch
                // and the method returns false, so the request is sent unchanged.
                campaignId = (Long) request.getClass().getField("campaignId").get(request);
                adgroupId = (Long) request.getClass().getField("adgroupId").get(request);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (campaignId == null || adgroupId == null) {
                return false;
            }
            // Cached path: the status is written synchronously and the caller sends the request
            // itself.
            if (campStatusBelongsTo != null) {
                try {
                    if (campStatusBelongsTo == 9) {
                        request.getClass().getField("campaignStatus").set(request, campStatusBelongsTo);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                return false;
            } else {
                ZzGetAdgroupByIdRequest reqBiz = new ZzGetAdgroupByIdRequest();
                reqBiz.adgroupId = adgroupId;
                reqBiz.campaignId = campaignId;
                // Success and failure both continue through onCompleted, so a failed lookup still
                // loads the list, only without the campaignStatus field.
                KPRemoteBusiness.build(reqBiz)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                onError(i, mtopResponse, o);
                            }

                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                ZzGetAdgroupByIdResponseData data = (ZzGetAdgroupByIdResponseData) MtopConvert.mtopResponseToOutputDO(mtopResponse, ZzGetAdgroupByIdResponse.class).getData();
                                try {
                                    // Cached before the field write, so later reloads take the
                                    // synchronous path even if that write fails.
                                    campStatusBelongsTo = (long) data.campaignStatus;
                                    if (data.campaignStatus == 9) {
                                        request.getClass().getField("campaignStatus").set(request, campStatusBelongsTo);
                                    }
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                }

                                onCompleted();
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                onCompleted();
                            }

                            private void onCompleted() {
                                // Sends mCurrentRequest and reads the list type at completion
                                // time, not the request passed in, so these match whatever list is
                                // current when the lookup returns.
                                mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
                                mPenddingBusiness.registeListener(new ListListener(refreshQuietly, ignoreError, RESPONSE_TYPES[mCurrentListType.ordinal()]))
                                        .startRequest();
                            }
                        })
                        .startRequest();
                return true;
            }
        }

        return false;
    }

    /**
     * Tells the outer data listener first, then dispatches on the payload class; a null payload
     * changes nothing, and a class not listed here only reaches the listener.
     */
    private void refreshViews(boolean refreshQuietly) {
        if (mDataSrc != null) {
            if (mDataListener != null) {
                mDataListener.onDataPrepared(mDataSrc);
            }
            if (mDataSrc instanceof ZzFindPagedCampaignByConditionResponseData) {
                refreshCampViews((ZzFindPagedCampaignByConditionResponseData) mDataSrc, refreshQuietly);
            } else if (mDataSrc instanceof ZzFindPagedAdgroupByConditionResponseData) {
                refreshAdgViews((ZzFindPagedAdgroupByConditionResponseData) mDataSrc, refreshQuietly);
            } else if (mDataSrc instanceof FindPagedCrowdHmByConditionResponseData) {
                refreshCrowdViews((FindPagedCrowdHmByConditionResponseData) mDataSrc, refreshQuietly);
            } else if (mDataSrc instanceof FindPagedAdzoneHmByConditionResponseData) {
                refreshAdzoneViews((FindPagedAdzoneHmByConditionResponseData) mDataSrc, refreshQuietly);
            } else if (mDataSrc instanceof ZzFindPagedCreativeByConditionResponseData) {
                refreshCreativeViews((ZzFindPagedCreativeByConditionResponseData) mDataSrc, refreshQuietly);
            } else if (mDataSrc instanceof GetCrowdHmDetailResponseData) {
                refreshCrowdCrossAdzoneViews((GetCrowdHmDetailResponseData) mDataSrc, refreshQuietly);
            } else if (mDataSrc instanceof FindAdzoneHmDetailResponseData) {
                refreshAdzoneCrossCrowdViews((FindAdzoneHmDetailResponseData) mDataSrc, refreshQuietly);
            }
        }
    }

    /**
     * When rows were shown before, the existing adapter is kept and only its list is emptied; the
     * empty-state adapter is installed only when no rows have ever been built.
     */
    private void prepareEmpty() {
        if (mDataBlocks != null) {
            mDataBlocks.clear();
            mListImpl.notifyListDataSetChanged();
        } else {
            mListImpl.setAdapter(new ZzEmptyListAdapter(getContext()));
        }

        mListImpl.loadMoreFinish(true, false);
    }

    /**
     * Re-enables drag refresh and reopens load-more so the next page can be requested.
     */
    private void prepareNonEmpty() {
        mListImpl.setDragRefreshEnable(true);
        mListImpl.loadMoreFinish(false, true);
    }

    /**
     * Index of the sorted column within the payload's fieldList, or -1 when nothing is sorted or
     * the lookup fails; each refresh passes it to the adapter via setHightCol.
     */
    int highlightCol = -1;
    /**
     * Day-level pattern used for custom ranges; months and days are zero-padded, e.g. the fifth
     * day of March formats as ...-03-05.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A header is highlighted only when its key equals the request's sortField and orderBy is
     * exactly asc or desc; e.g. sortField k with orderBy desc highlights header k and gives it
     * order desc, while orderBy null highlights nothing.
     */
    private void prepareHeaders(List<MKeyValueDTO> fields) {
        List<BaseListCellHeader.HeaderItem> list = new ArrayList<>(8);
        highlightCol = -1;
        for (MKeyValueDTO value : fields) {
            BaseListCellHeader.HeaderItem head = new BaseListCellHeader.HeaderItem();
            head.key = value.key;
            head.name = value.name;
            if (head.key.equals(mCurrentRequest.sortField) && (TextUtils.equals(mCurrentRequest.orderBy, "asc") || TextUtils.equals(mCurrentRequest.orderBy, "desc"))) {
                head.highlight = true;
                try {
                    // The index is looked up in mDataSrc's own fieldList by reflection; if
                    // mDataSrc has no such field, the exception is caught and highlightCol stays
                    // -1.
                    highlightCol = ((List) ReflectUtils.getField(mDataSrc, "fieldList")).indexOf(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                head.order = mCurrentRequest.orderBy;
            }
            list.add(head);
        }
        mListImpl.setHeadContents(list);
    }

    /**
     * Headers are set even for an empty page so column titles stay visible. A quiet refresh with
     * existing rows clears and refills the same list and only notifies; otherwise a new list and
     * adapter are created, which also discards rows appended by load-more.
     */
    private void refreshCampViews(ZzFindPagedCampaignByConditionResponseData res, boolean quietly) {
        prepareHeaders(res.fieldList);

        if (res.campaignList == null || res.campaignList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(res.campaignList);

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            mAdapter = new ZzMgrCampListAdapter(getContext(), mDataBlocks);
            mListImpl.setAdapter(mAdapter);
        }
        // Runs on both paths so a changed sort column also reaches a reused adapter.
        mAdapter.setHightCol(highlightCol);
    }


    /**
     * Same flow as refreshCampViews; the adgroup adapter always hides campaign names.
     */
    private void refreshAdgViews(ZzFindPagedAdgroupByConditionResponseData res, boolean quietly) {
        prepareHeaders(res.fieldList);

        if (res.adgroupList == null || res.adgroupList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(res.adgroupList);

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            mAdapter = new ZzMgrAdgroupAdapter(getContext(), mDataBlocks)
                    .hideCampName();
            mListImpl.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }

    /**
     * Same flow as refreshCampViews; campaign names are always hidden, and adgroup names are
     * hidden as well on the adgroup detail page.
     */
    private void refreshCrowdViews(FindPagedCrowdHmByConditionResponseData res, boolean quietly) {
        prepareHeaders(res.fieldList);

        if (res.mCrowdHmDTOList == null || res.mCrowdHmDTOList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(res.mCrowdHmDTOList);

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            ZzMgrCrowdAdapter adapter = new ZzMgrCrowdAdapter(getContext(), mDataBlocks)
                    .hideCampName();
            if (getCurrentPageType() == PageType.ADG_DETAIL) {
                adapter.hideAdgName();
            }
            mAdapter = adapter;
            mListImpl.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }

    /**
     * Same flow as refreshCrowdViews, for adzone rows.
     */
    private void refreshAdzoneViews(FindPagedAdzoneHmByConditionResponseData res, boolean quietly) {
        prepareHeaders(res.fieldList);

        if (res.mAdzoneHmDTOList == null || res.mAdzoneHmDTOList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(res.mAdzoneHmDTOList);

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            ZzMgrAdzoneAdapter adapter = new ZzMgrAdzoneAdapter(getContext(), mDataBlocks)
                    .hideCampName();
            if (getCurrentPageType() == PageType.ADG_DETAIL) {
                adapter.hideAdgName();
            }
            mAdapter = adapter;
            mListImpl.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }

    /**
     * Same flow as refreshCrowdViews, for creative rows that can be selected in batch-delete mode.
     */
    private void refreshCreativeViews(ZzFindPagedCreativeByConditionResponseData res, boolean quietly) {
        prepareHeaders(res.fieldList);

        if (res.creativeList == null || res.creativeList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(res.creativeList);

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            ZzMgrCreativeAdapter adapter = new ZzMgrCreativeAdapter(getContext(), mDataBlocks)
                    .hideCampName();
            if (getCurrentPageType() == PageType.ADG_DETAIL) {
                adapter.hideAdgName();
            }
            mAdapter = adapter;
            mListImpl.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }


    /**
     * Returns without touching the list when either half of the payload is missing, so the
     * previous rows and headers stay on screen.
     */
    private void refreshCrowdCrossAdzoneViews(GetCrowdHmDetailResponseData res, boolean quietly) {
        if (res.mCrowdHmDTO == null || res.mAdzoneHmListFieldCompositeDTO == null) {
            return;
        }

        prepareHeaders(res.mAdzoneHmListFieldCompositeDTO.fieldList);

        if (res.mAdzoneHmListFieldCompositeDTO.mAdzoneHmDTOList == null || res.mAdzoneHmListFieldCompositeDTO.mAdzoneHmDTOList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }

        // Each adzone is paired with the one crowd from the payload; e.g. 3 adzones give 3
        // CrowdXAdzoneEffectDTO rows that share one crowd object and hold the payload's own adzone
        // objects.
        for (AdzoneHmDTO adz : res.mAdzoneHmListFieldCompositeDTO.mAdzoneHmDTOList) {
            CrowdXAdzoneEffectDTO item = new CrowdXAdzoneEffectDTO();
            item.mCrowdHmDTO = res.mCrowdHmDTO;
            item.mAdzoneHmDTO = adz;
            mDataBlocks.add(item);
        }

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            // Editability is applied only when a new adapter is built; a quiet refresh keeps the
            // setting the adapter already has.
            mAdapter = new ZzMgrCrowdCrossAdzoneAdapter(getContext(), mDataBlocks);
            ((ZzMgrCrowdCrossAdzoneAdapter) mAdapter).setEditable(mEditable);
            mListImpl.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }

    /**
     * Mirror of refreshCrowdCrossAdzoneViews with the roles swapped: the one adzone is paired with
     * each crowd of the payload.
     */
    private void refreshAdzoneCrossCrowdViews(FindAdzoneHmDetailResponseData res, boolean quietly) {
        if (res.mAdzoneHmDTO == null || res.mCrowdHmListFieldCompositeDTO == null) {
            return;
        }

        prepareHeaders(res.mCrowdHmListFieldCompositeDTO.fieldList);

        if (res.mCrowdHmListFieldCompositeDTO.mCrowdHmDTOList == null || res.mCrowdHmListFieldCompositeDTO.mCrowdHmDTOList.size() == 0) {
            prepareEmpty();
            return;
        } else {
            prepareNonEmpty();
        }

        boolean needUpdateView = false;
        if (quietly && mDataBlocks != null) {
            needUpdateView = true;
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }

        for (CrowdHmDTO croud : res.mCrowdHmListFieldCompositeDTO.mCrowdHmDTOList) {
            AdzoneCrowdHmDTO item = new AdzoneCrowdHmDTO();
            item.mCrowdHmDTO = croud;
            item.mAdzoneHmDTO = res.mAdzoneHmDTO;
            mDataBlocks.add(item);
        }

        if (needUpdateView) {
            mListImpl.notifyListDataSetChanged();
        } else {
            mAdapter = new ZzMgrAdzoneCrossCrowdAdapter(getContext(), mDataBlocks);
            ((ZzMgrAdzoneCrossCrowdAdapter) mAdapter).setEditable(mEditable);
            mListImpl.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }

    /**
     * Handles page-1 responses; the flags captured when the request was sent decide whether rows
     * are rebuilt or refilled and whether failures reach the list.
     */
    private class ListListener implements IRemoteBaseListener {

        private boolean mRefreshQuietly;
        private boolean mIgnoreError;
        private Class<? extends BaseOutDo> mResponseClass;

        public ListListener(boolean refreshQuietly, boolean ignoreError, Class<? extends BaseOutDo> responseClass) {
            mRefreshQuietly = refreshQuietly;
            mIgnoreError = ignoreError;
            mResponseClass = responseClass;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            dismissLoading();
            if (!mIgnoreError) {
                showError(true);
            }
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            dismissLoading();
            mPenddingBusiness = null;
            mListImpl.notifyRefreshComplete();
            // Parsed from the raw bytes into the class taken from RESPONSE_TYPES, so the payload
            // class matches the list type that sent the request.
            Object data = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), mResponseClass).getData();
            mDataSrc = (IMTOPDataObject) data;
            // A new first page resets paging, so the next load-more asks for page 2.
            loadedPages = 1;
            refreshViews(mRefreshQuietly);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            dismissLoading();
            if (!mIgnoreError) {
                showError(false);
            }
        }
    }

    /**
     * Handles pages 2 and later: rows are appended to mDataBlocks and the installed adapter is
     * notified; no adapter or header is replaced.
     */
    private class MoreListListener implements IRemoteBaseListener {
        private Class<? extends BaseOutDo> mResponseClass;

        public MoreListListener(Class<? extends BaseOutDo> responseClass) {
            mResponseClass = responseClass;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            dismissLoading();
            mListImpl.loadMoreError(-1, "网络异常");
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            dismissLoading();
            Object data = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), mResponseClass).getData();
            boolean hasMore = false;
            List dataList = null;
            // Only the five paged list payloads are recognised; a cross-list payload leaves
            // dataList null and ends load-more.
            if (data instanceof ZzFindPagedCampaignByConditionResponseData) {
                dataList = ((ZzFindPagedCampaignByConditionResponseData) data).campaignList;
            } else if (data instanceof ZzFindPagedAdgroupByConditionResponseData) {
                dataList = ((ZzFindPagedAdgroupByConditionResponseData) data).adgroupList;
            } else if (data instanceof FindPagedCrowdHmByConditionResponseData) {
                dataList = ((FindPagedCrowdHmByConditionResponseData) data).mCrowdHmDTOList;
            } else if (data instanceof FindPagedAdzoneHmByConditionResponseData) {
                dataList = ((FindPagedAdzoneHmByConditionResponseData) data).mAdzoneHmDTOList;
            } else if (data instanceof ZzFindPagedCreativeByConditionResponseData) {
                dataList = ((ZzFindPagedCreativeByConditionResponseData) data).creativeList;
            }

            // An empty or missing page ends paging without counting it; e.g. after pages 1 to 3,
            // an empty page 4 leaves loadedPages at 3.
            if (dataList != null && dataList.size() > 0) {
                mDataBlocks.addAll(dataList);
                hasMore = true;
                loadedPages++;
            }
            if (hasMore) {
                mListImpl.loadMoreFinish(false, true);
                mListImpl.notifyListDataSetChanged();
            } else {
                mListImpl.loadMoreFinish(false, false);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            dismissLoading();
            mListImpl.loadMoreError(-2, "系统开小差");
        }
    }

    /**
     * Clears the pending call so header clicks are accepted again, then shows the error state on
     * the list.
     */
    private void showError(boolean isNetworkError) {
        mPenddingBusiness = null;
        mListImpl.notifyRefreshError(isNetworkError, isNetworkError ? "网络出错啦" : "系统开小差了");
    }

    /**
     * Checked in this order against the activity the context resolves to, with instanceof, so
     * subclasses match too; any other activity gives UNKNOWN, which never gets a filter item.
     */
    public PageType getCurrentPageType() {
        Activity activity = ActivityUtils2.getActivity(getContext());
        if (activity instanceof ZzMainTabMgrActivity) {
            return PageType.MERGED_LIST;
        }
        if (activity instanceof ZzCampaignActivity) {
            return PageType.CAMP_DETAIL;
        }
        if (activity instanceof ZzAdgroupActivity) {
            return PageType.ADG_DETAIL;
        }
        if (activity instanceof ZzCrowdHmDetailActivity) {
            return PageType.CROWD_DETAIL;
        }
        if (activity instanceof ZzAdzoneHmDetailActivity) {
            return PageType.ADZONE_DETAIL;
        }

        return PageType.UNKNOWN;
    }

    /**
     * Returns true only when pending cleanup existed and ran; the field is nulled afterwards, so a
     * second call returns false.
     */
    public boolean clearEditFinishPendding() {
        if (mEditFinishPendding != null) {
            mEditFinishPendding.run();
            mEditFinishPendding = null;
            return true;
        }
        return false;
    }

    /**
     * Resets the temporary checkbox state on every selectable row; rows of other types are
     * skipped.
     */
    private void clearTemplateSelection() {
        if (mDataBlocks != null && mDataBlocks.size() > 0) {
            for (Object item : mDataBlocks) {
                if (item instanceof SelectableDTO) {
                    ((SelectableDTO) item).isTempSelected = false;
                }
            }
        }
    }

    /**
     * Counts only SelectableDTO rows with isTempSelected set.
     */
    private int countSelect() {
        int count = 0;
        if (mDataBlocks != null && mDataBlocks.size() != 0) {
            for (Object item : mDataBlocks) {
                if (item instanceof SelectableDTO && ((SelectableDTO) item).isTempSelected) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Rows whose otherCampaignType is 1 are not navigable; every other row is handed to
     * ZzNavigator together with the current time selection.
     */
    void onListItemClick(AdapterView adapter, int position, BaseListCell cell) {
            Object item = adapter.getItemAtPosition(position);
            boolean enable = true;
            if (item instanceof AdzoneHmDTO && ((AdzoneHmDTO) item).otherCampaignType == 1) {//资源位-定向不分类下，跳转置灰
                enable = false;
            }
            if (item instanceof CrowdHmDTO && ((CrowdHmDTO) item).otherCampaignType == 1) {//定向-资源位不分类下，跳转置灰
                enable = false;
            }
            if (enable) {
                ZzNavigator.build(getContext()).navTo(adapter.getItemAtPosition(position), mTimeSel);
            }
    }

    /**
     * Acts only when event.hash returns true for this view's activity hash code. A dto carries a
     * preset report time parsed from its value; otherwise a start time means a custom range. Both
     * cases reload with the loading dialog, and the menu is rebuilt even for an event with
     * neither, whose time selection is left unchanged.
     */
    void onTimedEvent(TimeSelectEvent event) {
                    if (event.hash(ActivityUtils2.getActivity(getContext()).hashCode())) {
                        if (event.dto != null) {
                            mTimeSel = new TimeRangeParams();
                            mTimeSel.mReportTime = ValueParser.parserLongC(event.dto.value);
                            mTimeSel.mTimeIndex = event.index;
                            applyTimeSelToRequest();
                            updateList(false, false);
                            // Tracking sends the preset report time as dateType, while a custom
                            // range is tracked as -1.
                            KeplerZzUtWidget.utWidget(getContext(), "Calender_Commit", "dateType", mTimeSel.mReportTime + "");
                        } else if (event.startTime != null) {
                            mTimeSel = new TimeRangeParams();
                            mTimeSel.mReportTime = null;
                            mTimeSel.mTimeIndex = event.index;
                            mTimeSel.mStartTime = event.startTime;
                            mTimeSel.mEndTime = event.endTime;
                            KeplerZzUtWidget.utWidget(getContext(), "Calender_Commit", "dateType", "-1");
                            applyTimeSelToRequest();
                            updateList(false, false);
                        }
                        buildMenu();
                    }
    }

    /**
     * Ignored while a page-1 request is pending. Otherwise the header row switches highlight and
     * order and returns the chosen item, whose order and key become the request's sort; the reload
     * keeps the adapter but shows the loading dialog.
     */
    void onHeaderClick(BaseListCellHeader preContent, int position, BaseListCellHeader.HeaderItem curContent) {
            if (mPenddingBusiness == null) {
                KeplerZzUtWidget.utWidget(ActivityUtils2.getActivity(getContext()).getClass(), "Filter_Show", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
                BaseListCellHeader.HeaderItem used = preContent.HighLightEntryAndSwitchOrder(curContent);
                mCurrentRequest.orderBy = used.order;
                mCurrentRequest.sortField = used.key;
                updateList(true, false, true);
            }
    }

    /**
     * Applies only while an adgroup list payload is shown, so every row is an AdgroupDTO; each row
     * matching both the adgroup and campaign id takes the new name, and the list is redrawn
     * without a refetch.
     */
    void onRenameAdgroupEvent(AppEvents.AdgroupNameChangedEvent e) {
                    if (mDataSrc instanceof ZzFindPagedAdgroupByConditionResponseData && mDataBlocks != null) {
                        boolean needUpdate = false;
                        for (AdgroupDTO dto : (List<AdgroupDTO>) (List) mDataBlocks) {
                            if (dto.adgroupId.equals(e.adgroupId) && dto.campaignId.equals(e.campaignId)) {
                                dto.adgroupName = e.newName;
                                needUpdate = true;
                            }
                        }
                        if (needUpdate) {
                            mListImpl.notifyListDataSetChanged();
                        }
                    }
    }

    /**
     * mEventType picks the list to patch: 2 adzone list rows, 1 crowd list rows, 3 adzones inside
     * a crowd detail payload, 4 crowds inside an adzone detail payload. A row matches on campaign
     * id, adgroup id and its adzone or crowd id. Types 3 and 4 patch DTOs inside mDataSrc, which
     * are the same objects the cross rows reference, so notifying redraws them.
     */
    void onPriceEvent(AdzoneDTOPriceEvent e) {
                    boolean needUpdate = false;

                    if (e.mEventType == 2) {
                        if (mDataSrc instanceof FindPagedAdzoneHmByConditionResponseData && mDataBlocks != null) {
                            for (AdzoneHmDTO dto : (List<AdzoneHmDTO>) (List) mDataBlocks) {
                                if (dto.campaignId.equals(e.campId) && dto.adgroupId.equals(e.adgroupId) && dto.adzoneHmId.equals(e.adzoneId)) {
                                    dto.matrixPrice = e.matrixPrice;
                                    needUpdate = true;
                                }
                            }
                        }
                    } else if (e.mEventType == 1) {
                        if (mDataSrc instanceof FindPagedCrowdHmByConditionResponseData && mDataBlocks != null) {
                            for (CrowdHmDTO dto : (List<CrowdHmDTO>) (List) mDataBlocks) {
                                if (dto.campaignId.equals(e.campId) && dto.adgroupId.equals(e.adgroupId) && dto.crowHmId.equals(e.crowdId)) {
                                    dto.matrixPrice = e.matrixPrice;
                                    needUpdate = true;
                                }
                            }
                        }
                    } else if (e.mEventType == 3) {
                        if (mDataSrc instanceof GetCrowdHmDetailResponseData) {
                            GetCrowdHmDetailResponseData data = (GetCrowdHmDetailResponseData) mDataSrc;
                            for (AdzoneHmDTO dto : data.mAdzoneHmListFieldCompositeDTO.mAdzoneHmDTOList) {
                                if (dto.campaignId.equals(e.campId) && dto.adgroupId.equals(e.adgroupId) && dto.adzoneHmId.equals(e.adzoneId)) {
                                    dto.matrixPrice = e.matrixPrice;
                                    needUpdate = true;
                                }
                            }
                        }
                    } else if (e.mEventType == 4) {
                        if (mDataSrc instanceof FindAdzoneHmDetailResponseData) {
                            FindAdzoneHmDetailResponseData data = (FindAdzoneHmDetailResponseData) mDataSrc;
                            for (CrowdHmDTO dto : data.mCrowdHmListFieldCompositeDTO.mCrowdHmDTOList) {
                                if (dto.campaignId.equals(e.campId) && dto.adgroupId.equals(e.adgroupId) && dto.crowHmId.equals(e.crowdId)) {
                                    dto.matrixPrice = e.matrixPrice;
                                    needUpdate = true;
                                }
                            }
                        }
                    }
                    if (needUpdate) {
                        mListImpl.notifyListDataSetChanged();
                    }
    }

    /**
     * An empty selection is taken as failed condition loading and leaves the request unchanged.
     * Campaign and adgroup lists also copy their own status into a status field, e.g. on a CAMP
     * list campStatus sets both status and campaignStatus. Each field then sits in its own try, so
     * a missing key or field skips only that field before the refresh starts.
     */
    void onFilterClick(ZzMgrFilter filter, View v) {
                Map<String, Integer> selectionMap = filter.getSelectedResult();

                if (selectionMap.size() == 0) {
                    Toast.makeText(getContext(), "加载条件筛选失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mCurrentListType == BizListType.CAMP) {
                    try {
                        ReflectUtils.setField(mCurrentRequest, "status", selectionMap.get("campStatus").longValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mCurrentListType == BizListType.ADG) {
                    try {
                        ReflectUtils.setField(mCurrentRequest, "status", selectionMap.get("adgStatus").longValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    ReflectUtils.setField(mCurrentRequest, "campaignStatus", selectionMap.get("campStatus").longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ReflectUtils.setField(mCurrentRequest, "adgroupStatus", selectionMap.get("adgStatus").longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ReflectUtils.setField(mCurrentRequest, "campaignPayType", selectionMap.get("payType").longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ReflectUtils.setField(mCurrentRequest, "campaignType", selectionMap.get("type").longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mListImpl.startManuallyDataRefresh();
    }

    /**
     * Shows the filter anchored at the toolbar of the context cast to Activity, with zero offsets.
     */
    void onFilterMenuItemClick(ZzMgrFilter filter, int position, View item, View holder) {
                filter.show(((Activity) getContext()).findViewById(ZzResources.IdResources.toolbar), 0, 0);
    }

    /**
     * Enters batch-delete mode: footer, checkboxes, hidden time button and delete toolbar. The
     * exit steps are stored in mEditFinishPendding, so a page-1 reload, onToolbarDeleteClick or a
     * batch delete each leave the mode and clear all temporary selections.
     */
    void onActionMenuItemClick(int position, View item, View holder) {
                View confirm = LayoutInflater.from(getContext()).inflate(ZzResources.LayoutIds.zz_mgr_footer_batch_del, null);
                BatchDelFooter footerWrapper = new BatchDelFooter(confirm);
                mListImpl.showFooter(footerWrapper);
                mListImpl.showCheckBox(BaseListCell.SelectStatus.SELECTOR);

                if (ActivityUtils2.getActivity(getContext()) instanceof ZzBaseActivity) {
                    ((ZzBaseActivity) ActivityUtils2.getActivity(getContext())).hideTimeSelBtn();
                }

                hookToolbarForDel();
                mEditFinishPendding = () -> {
                    mListImpl.hideCheckBox();
                    mListImpl.hideFooter();
                    clearTemplateSelection();

                    if (ActivityUtils2.getActivity(getContext()) instanceof ZzBaseActivity) {
                        ((ZzBaseActivity) ActivityUtils2.getActivity(getContext())).showTimeSelBtn();
                    }

                    unHookToolbar();
                };
                // Each check stores the state on the row when it is selectable, then refreshes the
                // footer count and button state.
                mListImpl.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
                    @Override
                    public void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell item, boolean checked) {
                        Object data = parent.getItemAtPosition(position);
                        if (data instanceof SelectableDTO) {
                            ((SelectableDTO) data).isTempSelected = checked;
                        }
                        footerWrapper.updateSelectionState();
                    }
                });
    }

    void onListUpdated() {
                    mListImpl.startManuallyDataRefresh();
    }

    /** The list refresh that RunRelay runs: the same manual refresh as after a field change. */
    void refreshList() {
        mListImpl.startManuallyDataRefresh();
    }

    /**
     * Opens the field chooser anchored at the toolbar; when its list updates, a relay built for
     * this view is notified.
     */
    void onFieldMenuItemClick(int position, View item, View holder) {
                UserFieldWrapper wrapper = UserFieldWrapper.create(LayoutInflater.from(getContext()));
                wrapper.setTitle("报表指标选择");
                wrapper.show(((Activity) getContext()).findViewById(ZzResources.IdResources.toolbar), 0, 0);
                wrapper.startFetchData(15, "allField");
                wrapper.setOnListUpdatedListener(ListUpdatedRelay.create(this));
    }

    /**
     * Index i maps to entry i of mMenuListenerList, which buildMenu fills in the same order as the
     * menu items.
     */
    void onBubbleMenuItemClick(int index, View item, View holder) {
                mMenuListenerList.get(index).onItemClick(index, item, holder);
    }

    /**
     * Leaves delete mode by running the stored cleanup, which also discards the current
     * selections.
     */
    void onToolbarDeleteClick(View v) {
                clearEditFinishPendding();
    }

    /**
     * Footer shown during batch-delete mode: the checkbox text shows the selection count and acts
     * as select-all, and confirm is enabled only while something is selected. The constructor uses
     * both annotated views right after super, so they must already be bound by then.
     */
    class BatchDelFooter extends BaseViewWrapper {

        @BindView(ZzResources.IdResources.desc_and_select_all)
        CheckBox descAndSelectAll;
        @BindView(ZzResources.IdResources.confirm)
        View confirm;

        protected BatchDelFooter(View rootView) {
            super(rootView);
            updateSelectionState();

            confirm.setOnClickListener(BatchDeleteClickRelay.create(this));

            descAndSelectAll.setOnClickListener(v -> {
                toggleSelectAll();
            });
        }

        /**
         * Only CreativeDTO rows become delete keys; other selected rows count toward the non-empty
         * check but are not sent. Delete mode is left right after the request starts, without
         * waiting for its result, and the list is refetched only on success.
         */
        void batchDelete() {
                    ArrayList<SelectableDTO> selectedList = new ArrayList<SelectableDTO>();
                    for (Object item : mDataBlocks) {
                        if (item instanceof SelectableDTO && ((SelectableDTO) item).isTempSelected) {
                            selectedList.add((SelectableDTO) item);
                        }
                    }
                    if (selectedList.isEmpty()) {
                        Toast.makeText(getContext(), "请先选择关键词", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ZzDeleteCreativeRequest request = new ZzDeleteCreativeRequest();
                    request.creativeDTOList = new ArrayList<>(selectedList.size());
                    for (SelectableDTO test : selectedList) {
                        if (test instanceof CreativeDTO) {
                            CreativeKeyDTO clone = new CreativeKeyDTO();
                            clone.campaignId = ((CreativeDTO) test).campaignId;
                            clone.adgroupId = ((CreativeDTO) test).adgroupId;
                            clone.creativeId = ((CreativeDTO) test).creativeId;
                            request.creativeDTOList.add(clone);
                        }
                    }
                    KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                            Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ZzDeleteCreativeResponse.class);
                            Toast.makeText(getContext(), "批量删除成功", Toast.LENGTH_SHORT).show();
                            mListImpl.startManuallyDataRefresh();
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {
                            Toast.makeText(getContext(), "服务器开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }).startRequest();

                    clearEditFinishPendding();
        }

        /**
         * Follows the checkbox's new checked state: checked marks every selectable row, unchecked
         * clears them all. The recount afterwards may uncheck the box again, e.g. 5 rows of which
         * 4 are selectable leaves it unchecked with 4 selected.
         */
        void toggleSelectAll() {
            if (descAndSelectAll.isChecked()) {
                if (mDataBlocks == null) {
                    return;
                }
                for (Object dto : mDataBlocks) {
                    if (dto instanceof SelectableDTO) {
                        ((SelectableDTO) dto).isTempSelected = true;
                    }
                }
            } else {
                clearTemplateSelection();
            }
            mListImpl.notifyListDataSetChanged();
            updateSelectionState();
        }

        /**
         * The box is checked only when the count equals the row count; with mDataBlocks null it
         * shows 0 and stays unchecked, while an empty list gives 0 == 0 and checks it.
         */
        protected void updateSelectionState() {
            int selectedSize = countSelect();
            descAndSelectAll.setText(String.format("已选%d项", selectedSize));
            descAndSelectAll.setChecked(mDataBlocks != null && selectedSize == mDataBlocks.size());

            if (selectedSize > 0) {
                confirm.setEnabled(true);
            } else {
                confirm.setEnabled(false);
            }
        }
    }
}
