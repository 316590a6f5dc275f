/*
 * Shows one of five list kinds (campaign, adgroup, crowd, adzone, creative) as a sortable,
 * filterable, paged table. ListType's ordinal picks the request class in buildRequest, the
 * response class in RESPONSE_TYPES and the title in TYPE_NAMES. updateList fetches page 1,
 * ListListener stores the data in mDataSrc, refreshViews copies its rows into mDataBlocks behind a
 * type-specific adapter, and MoreListListener appends later pages. Sorting, filtering and time
 * selection change the shared mCurrentRequest before each reload, and event-bus updates patch
 * mDataSrc and redraw quietly. Creatives can be batch-deleted, and the table can go full-screen in
 * landscape.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.ValueParser;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.utils.ReflectUtils;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.widget.nav.ZNavBar;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzTimeSelBinding;
import com.taobao.kepler.zuanzhan.event.AdgroupStatusChangedEvent;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.e.ZzNavigator;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeKeyDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.SelectableDTO;
import com.taobao.kepler.zuanzhan.network.request.FindPagedAdzoneHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.FindPagedCrowdHmByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzDeleteCreativeRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedAdgroupByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedCampaignByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindPagedCreativeByConditionRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdzoneListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCreativeListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCrowdListConditionDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzMgrPagedListBaseRequest;
import com.taobao.kepler.zuanzhan.network.response.FindPagedAdzoneHmByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.FindPagedAdzoneHmByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.FindPagedCrowdHmByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.FindPagedCrowdHmByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzDeleteCreativeResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedAdgroupByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedAdgroupByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCampaignByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCampaignByConditionResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCreativeByConditionResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindPagedCreativeByConditionResponseData;
import com.taobao.kepler.zuanzhan.ui.common.TimeRangeParams;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEmptyListAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrAdgroupAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrAdzoneAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrBaseAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCampListAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCreativeAdapter;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzMgrCrowdAdapter;
import com.taobao.kepler.zuanzhan.ui.view.guide.FilterComponent;
import com.taobao.kepler.zuanzhan.ui.view.guide.LeftSwipeToSeeMoreComponent;
import com.taobao.kepler.zuanzhan.ui.view.guide.SwitchListTypeComponent;
import com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzBreadCrumbToolbar;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzMgrFilter;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * ARouter opens this activity for this path. The "content" extra it carries is read both by the
 * generated injector and by processIntent, which maps it to a list type.
 */
@Route(path = "/zuanshi/manager")
public class ZzMainTabMgrActivity extends ZzTabActivity {

    /**
     * Current list kind. Its ordinal indexes RESPONSE_TYPES and TYPE_NAMES, and the ordinal plus
     * one is the pageType sent with tracking events. StaticCacheManager saves and restores it
     * under the name "type", as it does the two fields marked below.
     */
    @StaticCacheField(name = "type")
    private ListType mCurrentListType;
    @BindView(ZzResources.IdResources.toolbar)
    ZNavBar toolbar;
    @BindView(ZzResources.IdResources.mgr_frag_content)
    FrameLayout contentRoot;
    /**
     * Table widget holding the header, rows, pull-to-refresh, load-more, bubble menu and checkbox
     * mode.
     */
    CheckableBaseList mList;
    /**
     * Request for the current list kind, reused across reloads. Sort, filter and time fields
     * written into it stay until buildRequest replaces it on a type change. updateList rebuilds it
     * only when it is null.
     */
    @StaticCacheField(name = "request")
    ZzMgrPagedListBaseRequest mCurrentRequest;
    /**
     * Data object of the last page-1 response. refreshViews picks the rendering path by its
     * runtime class, not by mCurrentListType. Load-more pages are not merged into it.
     */
    @StaticCacheField(name = "data")
    IMTOPDataObject mDataSrc;
    /**
     * mPenddingBusiness is the in-flight page-1 request and is null when none is pending;
     * handleHeaderClick uses this to ignore sort taps mid-load. mLoadmoreBusiness is the last
     * load-more request. updateList cancels both before starting a new load.
     */
    private KPRemoteBusiness mPenddingBusiness, mLoadmoreBusiness;
    private TextView mTitle;
    private ImageView mIndic;
    private View mTitleWrap;
    private PopupWindow mPopWin;
    private ZzMgrBaseAdapter mAdapter;
    /**
     * Rows currently shown, shared by reference with the adapter. Page 1 is copied from mDataSrc
     * and load-more pages are appended. A quiet refresh refills it from mDataSrc, so afterwards it
     * holds page-1 rows only. It is null after an empty result, which makes the next non-empty
     * result create a fresh list and adapter.
     */
    private List<Object> mDataBlocks;
    /**
     * Action that leaves batch-delete mode. It is non-null only while that mode is active, and
     * clearEditFinishPendding runs it once.
     */
    private Runnable mEditFinishPendding;
    /**
     * Click handlers in the same order as the bubble-menu items buildMenu registers.
     * onMenuItemClick looks one up by the tapped item's index.
     */
    private List<BubbleMenu.OnItemClickListener> mMenuListenerList;
    /**
     * Filter popup. buildMenu recreates it on every call, so earlier selections in it do not carry
     * over.
     */
    private ZzMgrFilter mFilter;
    /**
     * Raw "content" extra. The ARouter injector sets it, and processIntent sets it again.
     */
    @Autowired
    public String content;
    // feature: auto highlight sort column header
    int highlightCol = -1;

    /**
     * Indexed by ListType.ordinal(), so the order must match the enum. For example, ADZONE
     * (ordinal 3) parses with FindPagedAdzoneHmByConditionResponse.
     */
    private static final Class[] RESPONSE_TYPES = {
            ZzFindPagedCampaignByConditionResponse.class,
            ZzFindPagedAdgroupByConditionResponse.class,
            FindPagedCrowdHmByConditionResponse.class,
            FindPagedAdzoneHmByConditionResponse.class,
            ZzFindPagedCreativeByConditionResponse.class
    };

    /**
     * Toolbar titles, also indexed by ListType.ordinal().
     */
    private static final String[] TYPE_NAMES = {"计划列表", "单元列表", "定向列表", "资源位列表", "创意列表"};

    /**
     * Most recently created guide overlay. Each step of the first-run chain replaces it, and it is
     * dismissed when the bubble menu closes during the filter step.
     */
    private
    @Nullable
    Guide guide;


    /**
     * Floating button that rotates the screen to landscape. It is hidden for empty or failed
     * loads, in landscape and in batch-delete mode.
     */
    private ImageView goToLandscapeImage;

    //-----------------------------------sel date----------------------------------------------------
    private TimeRangeParams mTimeSel;
    /**
     * Date button. Its label shows the choice held in mTimeSel, which is either a preset report
     * time or a start/end range, along with the list of presets. It is hidden in landscape and in
     * batch-delete mode.
     */
    private ZzTimeSelBinding mTimeSelBinding;
    //-----------------------------------sel date----------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTimeSel must exist before refreshViews and buildMenu read it further down.
        mTimeSel = new TimeRangeParams();
        setContentView(ZzResources.LayoutIds.zz_activity_manager);
        ButterKnife.bind(this);
        // Title view (name plus arrow) placed in the toolbar. Tapping it opens the type popup, and
        // the first guide highlights it.
        mTitleWrap = LayoutInflater.from(this).inflate(ZzResources.LayoutIds.zz_mgr_bar_title, null);
        // Default kind; processIntent may override it from the content extra.
        mCurrentListType = ListType.CAMP; //init
        processIntent(getIntent());

        mTitle = (TextView) mTitleWrap.findViewById(ZzResources.IdResources.mgr_bar_title);
        mIndic = (ImageView) mTitleWrap.findViewById(ZzResources.IdResources.mgr_bar_indic);
        toolbar.setTitle(mTitleWrap);
        // The main screen uses neither toolbar button. Batch delete and landscape later show the
        // left one as an exit.
        toolbar.getRightBtn().setVisibility(View.GONE);
        toolbar.getLeftBtn().setVisibility(View.GONE);

        // Inserted as the first child of contentRoot, so any other children are drawn above it.
        mList = CheckableBaseList.create(LayoutInflater.from(this), contentRoot, true);
        mList.setOnItemClickListener(this::handleListItemClick);
        contentRoot.addView(mList.getView(), 0);
        mList.setDataInteractiveListener(new CheckableBaseList.DataInteractiveListener() {
            @Override
            public void onRefreshBegin(boolean byUser) {
                // Pull-to-refresh reloads page 1 with a full rebuild and reports errors, but skips
                // the loading dialog.
                updateList(false, false, false);
            }

            @Override
            public void onLoadMoreData(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreView) {
                // Asks for the page after those already shown, e.g. page 3 when loadedPages is 2.
                // updateList resets pageNo to 1 for the next full load.
                mCurrentRequest.pageNo = loadedPages + 1;
                mLoadmoreBusiness = KPRemoteBusiness.build(mCurrentRequest)
                        .registeListener(new MoreListListener(RESPONSE_TYPES[mCurrentListType.ordinal()])).startRequest();
            }

            @Override
            public void onRefreshCompleted() {
                // Runs after each completed refresh; showGuide does nothing once the guide
                // preference is set.
                showGuide();
            }
        });
        // Must run before the restore below. refreshViews reaches prepareEmpty or prepareNonEmpty,
        // and both change goToLandscapeImage.
        addGoToLandscapeButton();
        mList.enableLoadMoreFeature();
        mTitleWrap.setOnClickListener(this::showTypeSelectPop);
        mList.setHeaderClickListner(this::handleHeaderClick);

        initTimeSelBtn();
        // When restoreAndClear returns true, the cached data is drawn at once as one loaded page.
        if (StaticCacheManager.restoreAndClear(this)) {
            loadedPages = 1;
            refreshViews(false);
        }
        // Built after the restore so the menu and filter conditions match the restored list kind.
        buildMenu();
        mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
        // Without data, a normal refresh starts. With restored data, the restored request is
        // dropped and a default one is built for the type. Page 1 then reloads quietly: needDiff
        // redraws in place, and ignoreError keeps the restored rows if the load fails.
        if (null == mDataSrc) {
            mList.startManuallyDataRefresh();
        } else {
            mCurrentRequest = null;
            updateList(true, true);
        }

        // These subscriptions patch the shown rows when an adgroup is renamed or a price changes
        // elsewhere.
        registerRxBusEvent();
    }

    /**
     * Opens the detail screen for a row, in portrait only, and passes the current time selection
     * along. Adzone and crowd rows with otherCampaignType 1 are not opened.
     */
    void handleListItemClick(AdapterView view, int position, BaseListCell cell) {
        if (!isLandscape()) {
            Object object = view.getItemAtPosition(position);
            boolean navigable = true;
            if (object instanceof AdzoneHmDTO && ((AdzoneHmDTO) object).otherCampaignType == 1) {
                navigable = false;
            }
            if (object instanceof CrowdHmDTO && ((CrowdHmDTO) object).otherCampaignType == 1) {
                navigable = false;
            }
            if (navigable) {
                ZzNavigator.build(this).navTo(view.getItemAtPosition(position), mTimeSel);
            }
        }
    }

    /**
     * Closes any previous popup, then opens the list-type popup under the toolbar. It flips the
     * arrow up and ticks the current type; onPopDismiss flips the arrow back.
     */
    void showTypeSelectPop(View view) {
        SysUtils.dismissPop(mPopWin);
        mIndic.setImageResource(ZzResources.DrawableIds.indic_up_black);
        View popView = LayoutInflater.from(this).inflate(ZzResources.LayoutIds.zz_main_mgr_sel_pop, null, true);
        // Touching the dimmed area closes the popup. Returning false leaves the touch unconsumed.
        popView.findViewById(ZzResources.IdResources.mask_view).setOnTouchListener(this::onMaskTouch);
        popView.findViewById(ZzResources.IdResources.item_camp).setOnClickListener(this::selectCampType);
        popView.findViewById(ZzResources.IdResources.item_adg).setOnClickListener(this::selectAdgType);
        popView.findViewById(ZzResources.IdResources.item_crowd).setOnClickListener(this::selectCrowdType);
        popView.findViewById(ZzResources.IdResources.item_adzone).setOnClickListener(this::selectAdzoneType);
        popView.findViewById(ZzResources.IdResources.item_creative).setOnClickListener(this::selectCreativeType);
        switch (mCurrentListType) {
            case CAMP:
                popView.findViewById(ZzResources.IdResources.mgr_list_tick1).setVisibility(View.VISIBLE);
                break;
            case ADG:
                popView.findViewById(ZzResources.IdResources.mgr_list_tick2).setVisibility(View.VISIBLE);
                break;
            case CROWD:
                popView.findViewById(ZzResources.IdResources.mgr_list_tick3).setVisibility(View.VISIBLE);
                break;
            case ADZONE:
                popView.findViewById(ZzResources.IdResources.mgr_list_tick4).setVisibility(View.VISIBLE);
                break;
            case CREATIVE:
                popView.findViewById(ZzResources.IdResources.mgr_list_tick5).setVisibility(View.VISIBLE);
                break;
        }
        // The background drawable is set so that touches outside the popup can dismiss it.
        mPopWin = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setBackgroundDrawable(ContextCompat.getDrawable(this, ZzResources.ColorRes.transparent));
        mPopWin.setOnDismissListener(this::onPopDismiss);
        SysUtils.compatPopupShowAsDropDown(this, mPopWin, toolbar);
    }

    boolean onMaskTouch(View view, MotionEvent motionEvent) {
        SysUtils.dismissPop(mPopWin);
        return false;
    }

    void selectCampType(View view) {
        SysUtils.dismissPop(mPopWin);
        // Nothing happens when the kind is unchanged. Otherwise onListTypeChanged must run before
        // updateList: updateList sends mCurrentRequest and parses with the new kind's
        // RESPONSE_TYPES entry, so a leftover request would be sent under the wrong parser.
        // Tracking reports ordinal plus one, e.g. 1 for CAMP.
        if (mCurrentListType != ListType.CAMP) {
            mCurrentListType = ListType.CAMP;
            onListTypeChanged();
            mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
            updateList(false, false);
            KeplerZzUtWidget.utWidget(this, "Page_Type_Commit", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        }
    }

    /**
     * Same flow as selectCampType; ADG reports pageType 2.
     */
    void selectAdgType(View view) {
        SysUtils.dismissPop(mPopWin);
        if (mCurrentListType != ListType.ADG) {
            mCurrentListType = ListType.ADG;
            onListTypeChanged();
            mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
            updateList(false, false);
            KeplerZzUtWidget.utWidget(this, "Page_Type_Commit", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        }
    }

    /**
     * Same flow; CROWD reports pageType 3.
     */
    void selectCrowdType(View view) {
        SysUtils.dismissPop(mPopWin);
        if (mCurrentListType != ListType.CROWD) {
            mCurrentListType = ListType.CROWD;
            onListTypeChanged();
            mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
            updateList(false, false);
            KeplerZzUtWidget.utWidget(this, "Page_Type_Commit", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        }
    }

    /**
     * Same flow; ADZONE reports pageType 4.
     */
    void selectAdzoneType(View view) {
        SysUtils.dismissPop(mPopWin);
        if (mCurrentListType != ListType.ADZONE) {
            mCurrentListType = ListType.ADZONE;
            onListTypeChanged();
            mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
            updateList(false, false);
            KeplerZzUtWidget.utWidget(this, "Page_Type_Commit", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        }
    }

    /**
     * Same flow; CREATIVE reports pageType 5 and is the only kind that gets the delete menu item.
     */
    void selectCreativeType(View view) {
        SysUtils.dismissPop(mPopWin);
        if (mCurrentListType != ListType.CREATIVE) {
            mCurrentListType = ListType.CREATIVE;
            onListTypeChanged();
            mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
            updateList(false, false);
            KeplerZzUtWidget.utWidget(this, "Page_Type_Commit", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        }
    }

    void onPopDismiss() {
        mIndic.setImageResource(ZzResources.DrawableIds.indic_down_black);
    }

    /**
     * Sort tap, ignored while a page-1 load is pending. HighLightEntryAndSwitchOrder returns the
     * item with its switched order, and its order and key go into mCurrentRequest. The reload
     * redraws in place, reports errors and shows the loading dialog.
     */
    void handleHeaderClick(BaseListCellHeader header, int index, BaseListCellHeader.HeaderItem content) {
        if (null == mPenddingBusiness) {
            content = header.HighLightEntryAndSwitchOrder(content);
            mCurrentRequest.orderBy = content.order;
            mCurrentRequest.sortField = content.key;
            KeplerZzUtWidget.utWidget(ZzMainTabMgrActivity.class, "Target_Orderby_Click", "pageType", String.valueOf(mCurrentListType.ordinal() + 1), "targetKey", String.valueOf(content.key));
            updateList(true, false, true);
        }
    }

    /**
     * Starts the first-run guide chain unless AppPreferences marks it as done. The mark is set
     * only when the last (filter) guide is dismissed, so an interrupted chain starts again after
     * the next completed refresh.
     */
    private void showGuide() {
        if (!AppPreferences.isMgrGuideZz()) {
            showSwitchListTypeGuide();
        }
    }

    /**
     * Step one highlights the title. Dismissing it through the component's iKnow view starts
     * showLeftSwipeGuide.
     */
    private void showSwitchListTypeGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTitleWrap)
                .setAlpha(150)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setMaskEntireScreen(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showLeftSwipeGuide();
            }
        });

        SwitchListTypeComponent component = SwitchListTypeComponent.create(LayoutInflater.from(this));
        builder.addComponent(component);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0F));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(component.iKnow);
        guide.show(this);
    }

    /**
     * Step two highlights the header's horizontal scroll area. On dismiss it opens the bubble menu
     * with a listener that starts the filter guide, and that listener dismisses the current guide
     * if the menu closes.
     */
    private void showLeftSwipeGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mList.mHeader.headScrollView)
                .setAlpha(150)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setMaskEntireScreen(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                mList.setOnMenuShownListener(new CheckableBaseList.MenuStateListener() {
                    @Override
                    public void onMenuShown(PopupWindow popupWindow) {
                        LinearLayout cotent = (LinearLayout) popupWindow.getContentView().findViewById(ZzResources.IdResources.content);
                        // buildMenu registers the filter item first, and child 0 of the menu
                        // content is taken as its view.
                        View filterView = cotent.getChildAt(0);
                        showFilterGuide(filterView);
                    }

                    @Override
                    public void onMenuDismiss() {
                        if (guide != null) {
                            guide.dismiss();
                        }
                    }
                });
                mList.showBubbleMenu();
            }
        });

        LeftSwipeToSeeMoreComponent component = LeftSwipeToSeeMoreComponent.create(LayoutInflater.from(this));
        builder.addComponent(component);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0F));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(component.iKnow);
        guide.show(this);
    }

    /**
     * Step three highlights the filter entry inside the popup window and masks the whole screen.
     * Dismissing it marks the chain done and removes the menu listener, so later menu openings
     * show no guide.
     */
    private void showFilterGuide(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingTop(10)
                .setHighTargetPaddingBottom(10)
                .setIsInPopupWindow(true)
                .setMaskEntireScreen(true)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                AppPreferences.setMgrGuideZz(true);
                mList.setOnMenuShownListener(null);
            }
        });
        FilterComponent component = FilterComponent.create(LayoutInflater.from(this));
        builder.addComponent(component);
        builder.setHighTargetCorner(DensityUtils.dp2px(4.0F));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.setClickToDismiss(component.iKnow);
        guide.show(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads content when the activity is reused. Only a change of kind rebuilds the menu
        // and request and reloads with the loading dialog. processIntent may still clear the
        // static cache when the kind stays the same.
        super.onNewIntent(intent);
        ListType oldType = mCurrentListType;
        processIntent(intent);
        if (oldType != mCurrentListType) {
            onListTypeChanged();
            mTitle.setText(TYPE_NAMES[mCurrentListType.ordinal()]);
            updateList(false, false);
        }
    }

    /**
     * Only "camplist", "adzonelist" and "crowdlist" select a kind. Any other non-empty value still
     * clears the static cache but keeps the current kind, and an empty or absent extra changes
     * nothing. In onCreate, this clearing runs before restoreAndClear.
     */
    private void processIntent(Intent intent) {
        content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            StaticCacheManager.clear(this);
            if ("camplist".equals(content)) {
                mCurrentListType = ListType.CAMP;
            } else if ("adzonelist".equals(content)) {
                mCurrentListType = ListType.ADZONE;
            } else if ("crowdlist".equals(content)) {
                mCurrentListType = ListType.CROWD;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the breadcrumb toolbar state as the manager screen each time this screen resumes.
        ZzBreadCrumbToolbar.breadCrubmTitle = ZzBreadCrumbToolbar.Manager;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with StaticCacheManager.restoreAndClear in onCreate, whose result decides whether
        // cached data is drawn at once.
        StaticCacheManager.save(this);
    }

    //region rxjava
    private void registerRxBusEvent() {
        RxEventBus.getDefault().onEvent(AppEvents.AdgroupNameChangedEvent.class, getRxActivity())
                .subscribe(this::handleAdgroupNameChanged);
        RxEventBus.getDefault().onEvent(AdzoneDTOPriceEvent.class, getRxActivity())
                .subscribe(this::handleAdzonePriceChanged);
    }

    /**
     * Applies a rename only while adgroup data is shown. A row matches when both its adgroupId and
     * campaignId equal the event's, and every match is renamed. The rows are the same objects held
     * in mDataBlocks, and a quiet redraw runs only if something matched.
     */
    void handleAdgroupNameChanged(AppEvents.AdgroupNameChangedEvent event) {
        if (mDataSrc instanceof ZzFindPagedAdgroupByConditionResponseData) {
            boolean changed = false;
            for (AdgroupDTO adgroupDto : ((ZzFindPagedAdgroupByConditionResponseData) mDataSrc).adgroupList) {
                if (adgroupDto.adgroupId.equals(event.adgroupId) && adgroupDto.campaignId.equals(event.campaignId)) {
                    adgroupDto.adgroupName = event.newName;
                    changed = true;
                }
            }
            if (changed) {
                refreshViews(true);
            }
        }
    }

    /**
     * Same pattern for prices, and only when the shown data has the matching class. An adzone row
     * must match campId, adgroupId and adzoneId; a crowd row must match campId, adgroupId and
     * crowdId. Other event types or data classes leave changed false, so nothing is redrawn.
     */
    void handleAdzonePriceChanged(AdzoneDTOPriceEvent event) {
        boolean changed = false;
        // event type 2: adzone price, 1: crowd price
        if (event.mEventType == 2) {
            if (mDataSrc instanceof FindPagedAdzoneHmByConditionResponseData) {
                for (AdzoneHmDTO adzone : ((FindPagedAdzoneHmByConditionResponseData) mDataSrc).mAdzoneHmDTOList) {
                    if (adzone.campaignId.equals(event.campId) && adzone.adgroupId.equals(event.adgroupId) && adzone.adzoneHmId.equals(event.adzoneId)) {
                        adzone.matrixPrice = event.matrixPrice;
                        changed = true;
                    }
                }
            }
        } else if (event.mEventType == 1) {
            if (mDataSrc instanceof FindPagedCrowdHmByConditionResponseData) {
                for (CrowdHmDTO crowdHmDTO : ((FindPagedCrowdHmByConditionResponseData) mDataSrc).mCrowdHmDTOList) {
                    if (crowdHmDTO.campaignId.equals(event.campId) && crowdHmDTO.adgroupId.equals(event.adgroupId) && crowdHmDTO.crowHmId.equals(event.crowdId)) {
                        crowdHmDTO.matrixPrice = event.matrixPrice;
                        changed = true;
                    }
                }
            }
        }
        if (changed) {
            refreshViews(true);
        }
    }

    //endregion

    public void initTimeSelBtn() {
        // -2 is WRAP_CONTENT. The button is centered at the bottom, dimen_60 above the edge, and
        // added over the whole content by addContentView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = (int) getResources().getDimension(ZzResources.DimenRes.dimen_60);
        mTimeSelBinding = (ZzTimeSelBinding) SysUtils.inflateBinding(ZzResources.LayoutIds.time_select_btn);
        mTimeSelBinding.timeSelect.setOnClickListener(this::handleTimeSelClick);
        // The time picker's result arrives as AdgroupStatusChangedEvent. handleTimeSelected keeps
        // only events whose hash check passes for this activity's hashCode().
        RxEventBus.getDefault().onEvent(AdgroupStatusChangedEvent.class, ActivityUtils2.getRxActivity(getContext()))
                .subscribe(this::handleTimeSelected);
        addContentView(mTimeSelBinding.getRoot(), params);
    }

    /**
     * The picker opens only after refreshViews has filled mTimeSel.mReportTimeList from a
     * response, so the button does nothing before the first load.
     */
    void handleTimeSelClick(View view) {
        if (!CollectionUtils.isEmpty(mTimeSel.mReportTimeList)) {
            KeplerZzUtWidget.utWidget(this, "Calender_Click");
            launchDTO(this, ZzTimeSelectActivity.class, mTimeSel);
        }

    }

    /**
     * A preset (event.dto) sets mReportTime from dto.value and shows dto.name. A custom range
     * clears mReportTime, stores start and end, and shows them as yyyy/MM/dd. Either way the
     * request is updated and page 1 reloads with the loading dialog. buildMenu then runs for any
     * matching event, because the field-definition item depends on mTimeIndex being non-zero.
     */
    void handleTimeSelected(AdgroupStatusChangedEvent event) {
        if (event.hash(hashCode())) {
            if (event.dto != null) {
                mTimeSel.mReportTime = ValueParser.parserLongC(event.dto.value);
                mTimeSel.mTimeIndex = event.index;
                mTimeSelBinding.timeSelectDate.setText(event.dto.name);
                applyTimeSelToRequest();
                updateList(false, false);
                KeplerZzUtWidget.utWidget(getContext(), "Calender_Commit", "dateType", "" + mTimeSel.mReportTime);
            } else if (event.startTime != null) {
                mTimeSel.mReportTime = null;
                mTimeSel.mTimeIndex = event.index;
                mTimeSel.mStartTime = event.startTime;
                mTimeSel.mEndTime = event.endTime;
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                mTimeSelBinding.timeSelectDate.setText(format.format(mTimeSel.mStartTime) + " 至 " + format.format(mTimeSel.mEndTime));
                applyTimeSelToRequest();
                updateList(false, false);
                KeplerZzUtWidget.utWidget(getContext(), "Calender_Commit", "dateType", "-1");
            }
            buildMenu();
        }
    }

    /**
     * A report time and a range are exclusive: setting one nulls the other in mCurrentRequest.
     * With neither set, the request is left as it is. The range ends become strings through
     * mDateFormat, which is declared below but initialized with the instance, before any callback
     * runs.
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
     * Request date format (yyyy-MM-dd), which differs from the yyyy/MM/dd shown on the button.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Both steps depend only on mCurrentListType. buildRequest also reapplies the current time
     * selection to the new request.
     */
    private void onListTypeChanged() {
        buildMenu();
        buildRequest();
    }

    private void buildRequest() {
        switch (mCurrentListType) {
            case CAMP:
                buildDefaultCampaignListRequestByCondition();
                break;
            case ADG:
                buildDefaultAdgListRequestByCondition();
                break;
            case CROWD:
                buildDefaultCrowdListRequestByCondition();
                break;
            case ADZONE:
                buildDefaultAdzoneListRequestByCondition();
                break;
            case CREATIVE:
                buildDefaultCreativeListRequestByCondition();
                break;
            default:
                return;
        }
        // Runs only after a request was created. The new request starts with the current date
        // choice but without the previous request's sort and filter values.
        applyTimeSelToRequest();
    }

    /**
     * Rebuilds the bubble menu and its handler list in step, so an item's index selects its
     * handler. Filter is always index 0, delete is added only for creatives, and the
     * field-definition item only when mTimeIndex is non-zero. Example: creatives with a non-zero
     * time index give filter, delete and field definition, and index 2 calls onFieldDefClick. It
     * also recreates mFilter and fetches the condition data of the current kind.
     */
    private void buildMenu() {
        mMenuListenerList = new ArrayList<>();
        List<BubbleMenu.MenuItem2> mMenuItems = new ArrayList<BubbleMenu.MenuItem2>(4);
        mMenuItems.add(new BubbleMenu.MenuItem2(ZzResources.DrawableIds.mgr_menu_filter, "筛选"));
        mFilter = ZzMgrFilter.create(LayoutInflater.from(getContext()));
        switch (mCurrentListType) {
            case CAMP:
                mFilter.fetchConditions(ZzGetCampaignListConditionDataRequest.class);
                break;
            case ADG:
                mFilter.fetchConditions(ZzGetAdgroupListConditionDataRequest.class);
                break;
            case CROWD:
                mFilter.fetchConditions(ZzGetCrowdListConditionDataRequest.class);
                break;
            case ADZONE:
                mFilter.fetchConditions(ZzGetAdzoneListConditionDataRequest.class);
                break;
            case CREATIVE:
                mFilter.fetchConditions(ZzGetCreativeListConditionDataRequest.class);
                break;
        }
        mFilter.setOnConfirmClickListener(this::onFilterConfirm);
        mMenuListenerList.add(this::onFilterClick);
        if (mCurrentListType == ListType.CREATIVE) {
            mMenuItems.add(new BubbleMenu.MenuItem2(ZzResources.DrawableIds.mgr_menu_del, "删除"));
            mMenuListenerList.add(this::onDeleteMenuClick);
        }
        if (mTimeSel != null && mTimeSel.mTimeIndex != 0) {
            mMenuItems.add(new BubbleMenu.MenuItem2(ZzResources.DrawableIds.mgr_menu_field_def, "历史指标自定义"));
            mMenuListenerList.add(this::onFieldDefClick);
        }
        mList.registerMenu(mMenuItems, this::onMenuItemClick);
    }

    /**
     * An empty selection map shows a toast and does not reload. Otherwise each value is written by
     * reflection in its own try block. A request class without that field, or a key absent from
     * the map (null before longValue), skips only that one field. Campaigns and adgroups also get
     * their own status written into the generic status field.
     */
    void onFilterConfirm(View v) {
        KeplerZzUtWidget.utWidget(this, "Filter_Show", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        Map<String, Integer> result = mFilter.getSelectedResult();
        if (result.size() == 0) {
            Toast.makeText(getContext(), "加载条件筛选失败", Toast.LENGTH_SHORT).show();
        } else {
            if (mCurrentListType == ListType.CAMP) {
                try {
                    ReflectUtils.setField(mCurrentRequest, "status", result.get("campStatus").longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mCurrentListType == ListType.ADG) {
                try {
                    ReflectUtils.setField(mCurrentRequest, "status", result.get("adgStatus").longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                ReflectUtils.setField(mCurrentRequest, "campaignStatus", result.get("campStatus").longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ReflectUtils.setField(mCurrentRequest, "adgroupStatus", result.get("adgStatus").longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ReflectUtils.setField(mCurrentRequest, "campaignPayType", result.get("payType").longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ReflectUtils.setField(mCurrentRequest, "campaignType", result.get("type").longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The refresh sends mCurrentRequest with these values, because updateList keeps a
            // non-null request.
            mList.startManuallyDataRefresh();
        }
    }

    void onFilterClick(int index, View v, View container) {
        View anchor = ((Activity) getContext()).findViewById(ZzResources.IdResources.toolbar);
        mFilter.show(anchor, 0, 0);
    }

    /**
     * Enters batch-delete mode: the footer and checkboxes appear, the date and landscape buttons
     * hide, and the toolbar shows a plain title with the left button as exit. mEditFinishPendding
     * is set to restoreFromBatchDelete, so the left button, the back key or a confirmed delete
     * leaves the mode. Each checkbox change is copied into the row's isTempSelected before the
     * footer recounts.
     */
    void onDeleteMenuClick(int index, View v, View container) {
        KeplerZzUtWidget.utWidget(this, "Menu_Delete", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        View footerView = LayoutInflater.from(getContext()).inflate(ZzResources.LayoutIds.zz_mgr_footer_batch_del, null);
        final BatchDelFooter footer = new BatchDelFooter(footerView);
        mList.showFooter(footer);
        mList.showCheckBox(BaseListCell.SelectStatus.SELECTOR);
        if (mTimeSelBinding != null && mTimeSelBinding.getRoot() != null) {
            mTimeSelBinding.getRoot().setVisibility(View.GONE);
        }
        setLandscapeEnable(false);
        toolbar.setStyle(1);
        toolbar.getRightBtn().setVisibility(View.GONE);
        toolbar.getLeftBtn().setVisibility(View.VISIBLE);
        toolbar.getLeftBtn().setOnClickListener(this::onEditFinish);
        TextView titleView = new TextView(this);
        titleView.setText("删除");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(0xff4a4a4a);
        toolbar.setTitle(titleView);
        mEditFinishPendding = this::restoreFromBatchDelete;
        mList.setOnItemCheckedChangedListener(new CheckableBaseList.OnItemCheckedChangedListener() {
            @Override
            public void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell cell, boolean checked) {
                Object selected = parent.getItemAtPosition(position);
                if (selected instanceof SelectableDTO) {
                    ((SelectableDTO) selected).isTempSelected = checked;
                }
                footer.updateSelectionState();
            }
        });
    }

    void onEditFinish(View v) {
        clearEditFinishPendding();
    }

    /**
     * Undoes onDeleteMenuClick and clears isTempSelected on the shown rows, so the next session
     * starts with nothing selected. The toolbar title goes back to the type selector.
     */
    void restoreFromBatchDelete() {
        mList.hideCheckBox();
        mList.hideFooter();
        clearTemplateSelection();
        if (mTimeSelBinding != null && mTimeSelBinding.getRoot() != null) {
            mTimeSelBinding.getRoot().setVisibility(View.VISIBLE);
        }
        setLandscapeEnable(true);
        toolbar.getLeftBtn().setVisibility(View.GONE);
        toolbar.setTitle(mTitleWrap);
    }

    /**
     * Opens the report-field picker under the toolbar. Once its list updates, the table reloads,
     * and prepareHeaders rebuilds the headers from the new response's fieldList.
     */
    void onFieldDefClick(int i, View v, View container) {
        UserFieldWrapper wrapper = UserFieldWrapper.create(LayoutInflater.from(getContext()));
        wrapper.setTitle("报表指标选择");
        wrapper.show(((Activity) getContext()).findViewById(ZzResources.IdResources.toolbar), 0, 0);
        wrapper.startFetchData(15, "allField");
        wrapper.setOnListUpdatedListener(this::refreshAfterFieldSelect);
    }

    void refreshAfterFieldSelect() {
        mList.startManuallyDataRefresh();
    }

    /**
     * The index follows the order of items given to registerMenu, which mMenuListenerList mirrors.
     */
    void onMenuItemClick(int index, View v, View container) {
        mMenuListenerList.get(index).onItemClick(index, v, container);
    }

    /**
     * Each builder replaces mCurrentRequest with a fresh request of its kind, dropping earlier
     * sort, filter and page values. buildRequest applies the time selection afterwards.
     */
    public void buildDefaultCampaignListRequestByCondition() {
        mCurrentRequest = new ZzFindPagedCampaignByConditionRequest();

    }

    public void buildDefaultAdgListRequestByCondition() {
        mCurrentRequest = new ZzFindPagedAdgroupByConditionRequest();

    }

    public void buildDefaultCrowdListRequestByCondition() {
        mCurrentRequest = new FindPagedCrowdHmByConditionRequest();

    }

    public void buildDefaultAdzoneListRequestByCondition() {
        mCurrentRequest = new FindPagedAdzoneHmByConditionRequest();

    }

    public void buildDefaultCreativeListRequestByCondition() {
        mCurrentRequest = new ZzFindPagedCreativeByConditionRequest();

    }

    /**
     * showLoading follows !needDiff: a full rebuild shows the loading dialog, while an in-place
     * redraw does not. For example, updateList(true, true) loads without the dialog.
     */
    private void updateList(boolean needDiff, boolean ignoreError) {
        updateList(needDiff, ignoreError, !needDiff);
    }

    /**
     * Any pending page-1 or load-more request is cancelled first, since the new page-1 load
     * replaces the data those requests were for. pageNo is reset to 1 because load-more raises it.
     * The listener's response class comes from the kind current at send time.
     */
    private void updateList(boolean needDiff, boolean ignoreError, boolean showLoading) {
        if (mPenddingBusiness != null) {
            mPenddingBusiness.cancelRequest();
        }
        if (mLoadmoreBusiness != null) {
            mLoadmoreBusiness.cancelRequest();
        }
        if (mCurrentRequest == null) {
            buildRequest();
        }
        mCurrentRequest.pageNo = 1;
        mPenddingBusiness = KPRemoteBusiness.build(mCurrentRequest);
        mPenddingBusiness.registeListener(new ListListener(needDiff, ignoreError, RESPONSE_TYPES[mCurrentListType.ordinal()])).startRequest();
        if (showLoading) {
            getDialog().showPageLoading();
        }
    }

    /**
     * Adds the button to the window's decor view so it floats above the activity content. It sits
     * bottom-right, 84dp plus the navigation-bar height from the bottom and 15dp from the right,
     * and stays hidden until a non-empty load shows it.
     */
    private void addGoToLandscapeButton() {
        goToLandscapeImage = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        goToLandscapeImage.setLayoutParams(params);
        // params is the object already set on the view, so these later changes still apply when it
        // is laid out.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DensityUtils.dp2px(84) + DeviceInfoUtils.getNavigationBarHeight(this);
        params.rightMargin = DensityUtils.dp2px(15);
        goToLandscapeImage.setImageDrawable(ContextCompat.getDrawable(this, ZzResources.DrawableIds.go_to_landscape));
        ((ViewGroup) getWindow().getDecorView()).addView(goToLandscapeImage);
        goToLandscapeImage.setVisibility(View.GONE);
        goToLandscapeImage.setOnClickListener(this::onGoLandscapeClick);
    }

    /**
     * Only requests landscape; onConfigurationChanged adjusts the UI when the rotation arrives.
     */
    void onGoLandscapeClick(View view) {
        KeplerZzUtWidget.utWidget(this, "Landscape", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves batch-delete mode, then leaves landscape. The default handling runs
        // only when neither applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clearEditFinishPendding()) {
                return true;
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setLandscapeEnable(boolean value) {
        goToLandscapeImage.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the tab bar, the landscape and date buttons and the menu icon, and goes
        // full-screen without status-bar padding. It also turns the left button into an exit to
        // portrait. Portrait restores these and removes the left button's listener.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTabbar.setVisibility(View.GONE);
            setLandscapeEnable(false);
            toolbar.setStyle(3);
            toolbar.getRightBtn().setVisibility(View.GONE);
            toolbar.getLeftBtn().setVisibility(View.VISIBLE);
            toolbar.getLeftBtn().setOnClickListener(this::onExitLandscapeClick);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.cancelStatusBarPaddingOnKitkatAbove();
            mList.hideMenuIcon();
            if (mTimeSelBinding != null && mTimeSelBinding.getRoot() != null) {
                mTimeSelBinding.getRoot().setVisibility(View.GONE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTabbar.setVisibility(View.VISIBLE);
            setLandscapeEnable(true);
            toolbar.getLeftBtn().setVisibility(View.GONE);
            toolbar.getLeftBtn().setOnClickListener(null);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.useStatusBarPaddingOnKitkatAbove();
            mList.showMenuIcon();
            if (mTimeSelBinding != null && mTimeSelBinding.getRoot() != null) {
                mTimeSelBinding.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    void onExitLandscapeClick(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Picks the renderer by mDataSrc's class; quietly asks it to refill the existing list and
     * adapter where possible.
     */
    private void refreshViews(boolean quietly) {
        if (mDataSrc != null) {
            if (mDataSrc instanceof ZzFindPagedCampaignByConditionResponseData) {
                refreshCampViews((ZzFindPagedCampaignByConditionResponseData) mDataSrc, quietly);
            } else if (mDataSrc instanceof ZzFindPagedAdgroupByConditionResponseData) {
                refreshAdgViews((ZzFindPagedAdgroupByConditionResponseData) mDataSrc, quietly);
            } else if (mDataSrc instanceof FindPagedCrowdHmByConditionResponseData) {
                refreshCrowdViews((FindPagedCrowdHmByConditionResponseData) mDataSrc, quietly);
            } else if (mDataSrc instanceof FindPagedAdzoneHmByConditionResponseData) {
                refreshAdzoneViews((FindPagedAdzoneHmByConditionResponseData) mDataSrc, quietly);
            } else if (mDataSrc instanceof ZzFindPagedCreativeByConditionResponseData) {
                refreshCreativeViews((ZzFindPagedCreativeByConditionResponseData) mDataSrc, quietly);
            }
            // The preset date list is taken from the response's reportTimeList field by
            // reflection, and only while it is still null or empty. A response class without that
            // field leaves it empty, which keeps the date button inert.
            if (mTimeSel.mReportTimeList == null || mTimeSel.mReportTimeList.isEmpty()) {
                try {
                    mTimeSel.mReportTimeList = (List) ReflectUtils.getField(mDataSrc, "reportTimeList");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty result: pull-to-refresh is disabled and load-more is finished. If rows were shown, the
     * shared list is cleared and the current adapter notified, then mDataBlocks is dropped so the
     * next non-empty result builds a new adapter. If none were shown, an empty-list adapter is
     * installed.
     */
    private void prepareEmpty() {
        mList.setDragRefreshEnable(false);
        if (null != mDataBlocks) {
            mDataBlocks.clear();
            mList.notifyListDataSetChanged();
            mDataBlocks = null;
        } else {
            mList.setAdapter(new ZzEmptyListAdapter(getContext()));
        }
        mList.loadMoreFinish(true, false);
        goToLandscapeImage.setVisibility(View.GONE);
    }

    /**
     * Re-enables pull-to-refresh and resets load-more with loadMoreFinish(false, true). The
     * landscape button is shown only in portrait.
     */
    private void prepareNonEmpty() {
        mList.setDragRefreshEnable(true);
        mList.loadMoreFinish(false, true);
        goToLandscapeImage.setVisibility(isLandscape() ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds one header per field. The column whose key equals the request's sortField is
     * highlighted with its order, but only if orderBy is "asc" or "desc". highlightCol is reset to
     * -1 on every call and is used only by the campaign adapter. checkTally is passed through to
     * the list and is true only for campaigns.
     */
    private void prepareHeaders(List<MKeyValueDTO> fields, boolean checkTally) {
        List<BaseListCellHeader.HeaderItem> heads = new ArrayList<>(8);
        highlightCol = -1;
        for (MKeyValueDTO field : fields) {
            BaseListCellHeader.HeaderItem head = new BaseListCellHeader.HeaderItem();
            head.key = field.key;
            head.name = field.name;
            if (head.key.equals(mCurrentRequest.sortField)) {
                if (TextUtils.equals(mCurrentRequest.orderBy, "asc") || TextUtils.equals(mCurrentRequest.orderBy, "desc")) {
                    head.highlight = true;
                    try {
                        // Callers pass mDataSrc's own fieldList, so this is the field's position,
                        // e.g. 2 when sorting by the third field. indexOf uses equals, so the
                        // first equal field wins.
                        highlightCol = ((List<MKeyValueDTO>) ReflectUtils.getField(mDataSrc, "fieldList")).indexOf(field);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    head.order = mCurrentRequest.orderBy;
                }
            }
            heads.add(head);
        }
        mList.setHeadContents(heads, checkTally);
    }

    /**
     * Headers are set even for an empty result. With quietly and an existing mDataBlocks, the same
     * list object is refilled and the current adapter notified; otherwise a new list and adapter
     * are made. For example, a rename event calls refreshViews(true) and refills in place, while a
     * type switch reaches refreshViews(false) and gets a new adapter. Only this path stores its
     * adapter in mAdapter and passes highlightCol to it.
     */
    private void refreshCampViews(ZzFindPagedCampaignByConditionResponseData dataSrc, boolean quietly) {
        prepareHeaders(dataSrc.fieldList, true);
        if (dataSrc.campaignList == null || dataSrc.campaignList.size() == 0) {
            prepareEmpty();
            return;
        }
        prepareNonEmpty();

        boolean needClear = quietly && null != mDataBlocks;
        if (needClear) {
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(dataSrc.campaignList);
        if (needClear) {
            mList.notifyListDataSetChanged();
        } else {
            mAdapter = new ZzMgrCampListAdapter(this, mDataBlocks);
            mList.setAdapter(mAdapter);
        }
        mAdapter.setHightCol(highlightCol);
    }

    /**
     * Same flow as refreshCampViews for adgroup rows, with checkTally false and the adapter not
     * kept in mAdapter.
     */
    private void refreshAdgViews(ZzFindPagedAdgroupByConditionResponseData dataSrc, boolean quietly) {
        prepareHeaders(dataSrc.fieldList, false);
        if (dataSrc.adgroupList == null || dataSrc.adgroupList.size() == 0) {
            prepareEmpty();
            return;
        }
        prepareNonEmpty();

        boolean needClear = quietly && null != mDataBlocks;
        if (needClear) {
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(dataSrc.adgroupList);
        if (needClear) {
            mList.notifyListDataSetChanged();
        } else {
            mList.setAdapter(new ZzMgrAdgroupAdapter(this, mDataBlocks));
        }
    }

    /**
     * Same flow for crowd rows.
     */
    private void refreshCrowdViews(FindPagedCrowdHmByConditionResponseData dataSrc, boolean quietly) {
        prepareHeaders(dataSrc.fieldList, false);
        if (dataSrc.mCrowdHmDTOList == null || dataSrc.mCrowdHmDTOList.size() == 0) {
            prepareEmpty();
            return;
        }
        prepareNonEmpty();

        boolean needClear = quietly && null != mDataBlocks;
        if (needClear) {
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(dataSrc.mCrowdHmDTOList);
        if (needClear) {
            mList.notifyListDataSetChanged();
        } else {
            mList.setAdapter(new ZzMgrCrowdAdapter(this, mDataBlocks));
        }
    }

    private void refreshAdzoneViews(FindPagedAdzoneHmByConditionResponseData dataSrc, boolean quietly) {
        prepareHeaders(dataSrc.fieldList, false);
        if (dataSrc.mAdzoneHmDTOList == null || dataSrc.mAdzoneHmDTOList.size() == 0) {
            prepareEmpty();
            return;
        }
        prepareNonEmpty();

        boolean needClear = quietly && null != mDataBlocks;
        if (needClear) {
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(dataSrc.mAdzoneHmDTOList);
        if (needClear) {
            mList.notifyListDataSetChanged();
        } else {
            mList.setAdapter(new ZzMgrAdzoneAdapter(this, mDataBlocks));
        }
    }

    private void refreshCreativeViews(ZzFindPagedCreativeByConditionResponseData dataSrc, boolean quietly) {
        prepareHeaders(dataSrc.fieldList, false);
        if (dataSrc.creativeList == null || dataSrc.creativeList.size() == 0) {
            prepareEmpty();
            return;
        }
        prepareNonEmpty();

        boolean needClear = quietly && null != mDataBlocks;
        if (needClear) {
            mDataBlocks.clear();
        } else {
            mDataBlocks = new ArrayList<>(16);
        }
        mDataBlocks.addAll(dataSrc.creativeList);
        if (needClear) {
            mList.notifyListDataSetChanged();
        } else {
            mList.setAdapter(new ZzMgrCreativeAdapter(this, mDataBlocks));
        }
    }

    /**
     * Clears the pending marker and shows the error in the list, with systemError picking the
     * network wording. It also hides the landscape button.
     */
    private void showError(boolean systemError) {
        mPenddingBusiness = null;
        mList.notifyRefreshError(systemError, systemError ? "网络出错啦" : "系统开小差了");
        goToLandscapeImage.setVisibility(View.GONE);
    }

    /**
     * Runs the mode-exit action at most once and reports whether it ran, which lets onKeyDown
     * consume the back key.
     */
    private boolean clearEditFinishPendding() {
        if (mEditFinishPendding != null) {
            mEditFinishPendding.run();
            mEditFinishPendding = null;
            return true;
        }
        return false;
    }

    private void clearTemplateSelection() {
        if (mDataBlocks != null && mDataBlocks.size() > 0) {
            for (Object o : mDataBlocks) {
                if (o instanceof SelectableDTO) {
                    ((SelectableDTO) o).isTempSelected = false;
                }
            }
        }
    }

    /**
     * Rows that are not SelectableDTO are ignored, and null or empty data gives 0.
     */
    private int countSelect() {
        int count = 0;
        if (mDataBlocks != null && mDataBlocks.size() != 0) {
            for (Object o : mDataBlocks) {
                if (o instanceof SelectableDTO) {
                    count += ((SelectableDTO) o).isTempSelected ? 1 : 0;
                }
            }
        }
        return count;
    }

    /**
     * The declaration order fixes the ordinals used by RESPONSE_TYPES, TYPE_NAMES and the pageType
     * tracking values 1 to 5.
     */
    private enum ListType {CAMP, ADG, CROWD, ADZONE, CREATIVE}

    /**
     * Handles page-1 loads. Every outcome dismisses the loading dialog and clears
     * mPenddingBusiness. Errors reach the list only when mIgnoreError is false.
     */
    private class ListListener implements IRemoteBaseListener {

        private Class<? extends BaseOutDo> mResponseClass;
        private boolean mNeedDiff;
        private boolean mIgnoreError;

        public ListListener(boolean needDiff, boolean ignoreError, Class<? extends BaseOutDo> responseClass) {
            mNeedDiff = needDiff;
            mIgnoreError = ignoreError;
            mResponseClass = responseClass;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            getDialog().dismiss();
            mPenddingBusiness = null;
            if (mIgnoreError == false) {
                showError(true);
            }
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            getDialog().dismiss();
            mPenddingBusiness = null;
            mList.notifyRefreshComplete();
            // Parsed from the raw bytes with the class chosen when the request was sent. The data
            // then replaces mDataSrc, loadedPages resets to 1, and refreshViews runs with
            // mNeedDiff as quietly.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), mResponseClass);
            IMTOPDataObject data = (IMTOPDataObject) response.getData();
            mDataSrc = data;
            loadedPages = 1;
            refreshViews(mNeedDiff);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            getDialog().dismiss();
            mPenddingBusiness = null;
            if (mIgnoreError == false) {
                showError(false);
            }
        }
    }

    /**
     * Number of pages currently in mDataBlocks; onLoadMoreData asks for loadedPages + 1. A page-1
     * success or a restore resets it to 1, and only a non-empty load-more page raises it.
     */
    private int loadedPages = 0;

    /**
     * Handles load-more pages: picks the row list by payload class and appends it to mDataBlocks.
     * mDataSrc is left unchanged.
     */
    private class MoreListListener implements IRemoteBaseListener {

        private Class<? extends BaseOutDo> mResponseClass;

        public MoreListListener(Class<? extends BaseOutDo> responseClass) {
            mResponseClass = responseClass;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mList.loadMoreError(-1, "网络异常");
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), mResponseClass);
            Object payload = response.getData();
            List itemList = null;
            if (payload instanceof ZzFindPagedCampaignByConditionResponseData) {
                itemList = ((ZzFindPagedCampaignByConditionResponseData) payload).campaignList;
            } else if (payload instanceof ZzFindPagedAdgroupByConditionResponseData) {
                itemList = ((ZzFindPagedAdgroupByConditionResponseData) payload).adgroupList;
            } else if (payload instanceof FindPagedCrowdHmByConditionResponseData) {
                itemList = ((FindPagedCrowdHmByConditionResponseData) payload).mCrowdHmDTOList;
            } else if (payload instanceof FindPagedAdzoneHmByConditionResponseData) {
                itemList = ((FindPagedAdzoneHmByConditionResponseData) payload).mAdzoneHmDTOList;
            } else if (payload instanceof ZzFindPagedCreativeByConditionResponseData) {
                itemList = ((ZzFindPagedCreativeByConditionResponseData) payload).creativeList;
            }
            // A non-empty page is appended and counted, e.g. loadedPages 2 becomes 3 and the next
            // request asks for page 4. A null or empty list ends load-more.
            if (itemList != null && itemList.size() > 0) {
                mDataBlocks.addAll(itemList);
                ++loadedPages;
                mList.loadMoreFinish(false, true);
                mList.notifyListDataSetChanged();
            } else {
                // no more data.
                mList.loadMoreFinish(false, false);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mList.loadMoreError(-2, "系统开小差");
        }
    }

    /**
     * Footer of batch-delete mode. Its checkbox selects all rows and its text shows the selection
     * count; its confirm button deletes the selected creatives.
     */
    class BatchDelFooter extends BaseViewWrapper {

        @BindView(ZzResources.IdResources.desc_and_select_all)
        CheckBox descAndSelectAll;

        @BindView(ZzResources.IdResources.confirm)
        View confirm;

        protected BatchDelFooter(View itemView) {
            super(itemView);
            // Sets the initial count and checkbox state before the listeners are attached.
            updateSelectionState();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeplerZzUtWidget.utWidget(ZzMainTabMgrActivity.this, "Menu_Delete_Commit", "pageType", String.valueOf(mCurrentListType.ordinal() + 1));
                    // Selection is read from isTempSelected on the shown rows. Only CreativeDTO
                    // rows become CreativeKeyDTO entries carrying campaign, adgroup and creative
                    // ids.
                    ArrayList<SelectableDTO> items = new ArrayList<>();
                    for (Object o : mDataBlocks) {
                        if (o instanceof SelectableDTO && ((SelectableDTO) o).isTempSelected) {
                            items.add(((SelectableDTO) o));
                        }
                    }
                    if (items.isEmpty()) {
                        Toast.makeText(getContext(), "请先选择关键词", Toast.LENGTH_SHORT).show();
                    } else {
                        ZzDeleteCreativeRequest request = new ZzDeleteCreativeRequest();
                        request.creativeDTOList = new ArrayList<>(items.size());
                        for (SelectableDTO item : items) {
                            if (item instanceof CreativeDTO) {
                                CreativeKeyDTO dto = new CreativeKeyDTO();
                                dto.campaignId = ((CreativeDTO) item).campaignId;
                                dto.adgroupId = ((CreativeDTO) item).adgroupId;
                                dto.creativeId = ((CreativeDTO) item).creativeId;
                                request.creativeDTOList.add(dto);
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
                                mList.startManuallyDataRefresh();
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                Toast.makeText(getContext(), "服务器开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }).startRequest();
                        // Leaves delete mode right after sending, without waiting for the result.
                        // The success toast and list refresh follow only on success.
                        clearEditFinishPendding();
                    }
                }
            });
            descAndSelectAll.setOnClickListener(view -> toggleSelectAll());
        }

        /**
         * The checkbox has already toggled when this runs. Checked selects every SelectableDTO row
         * and unchecked clears them; the list then redraws so the row checkboxes match.
         */
        void toggleSelectAll() {
            if (descAndSelectAll.isChecked()) {
                if (null == mDataBlocks) {
                    return;
                }
                for (Object o : mDataBlocks) {
                    if (o instanceof SelectableDTO) {
                        ((SelectableDTO) o).isTempSelected = true;
                    }
                }
            } else {
                clearTemplateSelection();
            }
            mList.notifyListDataSetChanged();
            updateSelectionState();
        }

        /**
         * The checkbox is checked only when the count equals the number of shown rows, e.g. 5 of 5
         * but not 4 of 5. Confirm is enabled only when at least one row is selected.
         */
        protected void updateSelectionState() {
            int count = countSelect();
            descAndSelectAll.setText(String.format("已选%d项", count));
            descAndSelectAll.setChecked(mDataBlocks != null && count == mDataBlocks.size());
            if (count > 0) {
                confirm.setEnabled(true);
            } else {
                confirm.setEnabled(false);
            }
        }
    }

}
