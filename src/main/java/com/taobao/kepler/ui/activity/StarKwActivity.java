/*
 * Shows the keywords the user has starred as a paged, sortable and filterable table, with a
 * horizontally scrolling column area in the header and in every row. Each page is requested with
 * the header's sort key and order plus the filter module's status, device and time. A second
 * request then fetches bid prices for that page's keyword ids and patches them into the shared
 * data through its id map. One touch listener, attached to the header and to each row's scroll
 * view, replays every event onto all of them so the columns move together, turns taps into header
 * or row clicks through a gesture detector, and decides whether pull-to-refresh may start. Edit
 * mode, toggled from the popup menu, lets rows be selected and unstarred in bulk, after which the
 * list is reloaded from page one.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.AbsRemoteListener;
import com.taobao.kepler.network.KPRemoteBusiness;
import app.report.model.KeywordReport;
import com.taobao.kepler.network.request.ConcernSeniorKeywordRequest;
import com.taobao.kepler.network.request.FindPagedConcernedKeywordListRequest;
import com.taobao.kepler.network.request.GetComputerAndMobilePriceByKeywordListRequest;
import com.taobao.kepler.network.response.AdgroupKeywordPrice;
import com.taobao.kepler.network.response.ConcernKeywordResponse;
import com.taobao.kepler.network.response.ConcernKeywordResponseData;
import com.taobao.kepler.network.response.FindPagedConcernedKeywordListResponse;
import com.taobao.kepler.network.response.FindPagedConcernedKeywordListResponseData;
import com.taobao.kepler.network.response.GetComputerAndMobilePriceByKeywordListResponse;
import com.taobao.kepler.network.response.GetComputerAndMobilePriceByKeywordListResponseData;
import com.taobao.kepler.ui.adapter.KwFilterModule;
import com.taobao.kepler.ui.adapter.StarBottomBar;
import com.taobao.kepler.ui.adapter.StarHeaderModule;
import com.taobao.kepler.ui.adapter.StarKwListAdapter;
import com.taobao.kepler.utils.DisplayUtils;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;
import com.taobao.kepler.ui.view.popup.Menu;
import com.taobao.kepler.ui.view.popup.PopupActionModule;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Uses the inherited mDialogHepler for the page loading, progress, tip and confirm dialogs.
 */
public class StarKwActivity extends CustBaseActivity{
    private static final String TAG = StarKwActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.tipContainer)
    LinearLayout tipContainer;
    @BindView(R.id.loadmore)
    LoadMoreListViewContainer loadmore;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.tip_action)
    Button tipAction;
    @BindView(R.id.star_bottom_bar)
    LinearLayout vStarBottomBar;
    /**
     * Pull-to-refresh container; a pull reloads page one silently through ptrHandler.
     */
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;

    private StarHeaderModule starHeaderModule;
    private PopupActionModule popupActionModule;
    private KwFilterModule filterModule;
    private StarBottomBar starBottomBar;

    /**
     * Handles of the first-page request and the load-more request, kept so a new request can
     * cancel one still in flight.
     */
    private KPRemoteBusiness getConcernKwTask;
    private KPRemoteBusiness loadmoreKwTask;
    /**
     * Handle of the last unstar request, cancelled if still running when another unstar starts.
     */
    private KPRemoteBusiness cancleStarTask;

    private StarKwListAdapter starKwListAdapter;

    /**
     * Latest first-page response. onListItemClick indexes its keywordList by row position, and
     * updateData finds keywords through its mMap, which toMap rebuilds after every load.
     */
    private FindPagedConcernedKeywordListResponseData data;

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_star_kw);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_kw);
        // Views must be bound before init, because init configures the toolbar, list and
        // containers.
        ButterKnife.bind(this);

        init();
    }

    // helper
    private void init(){
        onItemClickListener = new ItemGestureListener();
        gestureDetector = new GestureDetectorCompat(this, onItemClickListener);

        toolbar.setTitle(getResources().getString(R.string.title_star_kw));
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();

        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        popupActionModule = new PopupActionModule(this, getActionMenu());
        popupActionModule.setOnPopupMenuClickListener(onPopupMenuClickListener);

        filterModule = new KwFilterModule(this, topContainer);
        filterModule.setOnFilterClickListener(onFilterClickListener);

        starHeaderModule = new StarHeaderModule(header);
        starHeaderModule.setHeaderType(StarHeaderModule.HEADER_TYPE_KW);
        starHeaderModule.setOnSyncTouchListener(onSyncTouchListener);
        starHeaderModule.setOnStarHeaderClickListener(onStarHeaderClickListener);

        starBottomBar = new StarBottomBar(this,vStarBottomBar);
        starBottomBar.setOnStarBottomBarListener(onStarBottomBarListener);

        ptr.setPtrHandler(ptrHandler);

        loadmore.setLoadMoreHandler(loadMoreHandler);

        loadmore.useDefaultFooter();

        starKwListAdapter = new StarKwListAdapter(this);
        starKwListAdapter.setOnSyncTouchListener(onSyncTouchListener);
        starKwListAdapter.setOnSyncScrollListener(onSyncScrollListener);
        starKwListAdapter.setOnSelChangeListener(onSelChangeListener);

        listview.setAdapter(starKwListAdapter);

        getConcernKwList(false);
    }

    /**
     * In edit mode the back key only leaves edit mode, and returning true consumes the key so the
     * activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && starKwListAdapter.isEditMode) {
            closeEditMode();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 更新按压状态
     */
    private void updatePressStatus(View v, MotionEvent event){
        if(v == null || !(v instanceof SyncedHorizontalScrollView))
            return;

        SyncedHorizontalScrollView hsv = (SyncedHorizontalScrollView)v;
        Object tag = hsv.getTag();
        if(tag == null)
            return;
        // Unboxes the tag, so a tag that is not an Integer would throw ClassCastException here.
        int index = (int)tag;

        // header
        if(index == -1){
            updateHeaderStatus(hsv, event);
            return;
        }

        // list view
        updateListItemStatus(hsv, event);
    }

    /**
     * Hit-tests the raw screen point against each header cell's on-screen rectangle. Only a scroll
     * view with exactly one child is handled, and that child is cast to the cell row. Example: a
     * cell at left 100 with width 80 spans x 100 to 180, so a down at raw x 150 in its height
     * presses it. Only the first matching cell changes, pressed on ACTION_DOWN and unpressed on
     * any other action.
     */
    private void updateHeaderStatus(SyncedHorizontalScrollView hsv, MotionEvent event){
        if(hsv.getChildCount() != 1)
            return;
        LinearLayout root = (LinearLayout) hsv.getChildAt(0);
        int itemNum = root.getChildCount();
        final float x = event.getRawX();
        final float y = event.getRawY();
        for(int i=0; i<itemNum; i++){
            View item = root.getChildAt(i);
            int[] location = new int[2];
            item.getLocationOnScreen(location);
            float left = location[0];
            float top = location[1];
            float right = left + item.getWidth();
            float bottom = top + item.getHeight();
            if(left <= x && x <= right && top <= y && y <= bottom){
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    item.setPressed(true);
                }else{
                    item.setPressed(false);
                }
                return;
            }
        }
    }

    /**
     * For a row, the scroll view's parent is pressed, so the whole row highlights rather than a
     * single cell.
     */
    private void updateListItemStatus(SyncedHorizontalScrollView hsv, MotionEvent event){
        View parent = (View) hsv.getParent();
        if(parent == null)
            return;
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            parent.setPressed(true);
        }else{
            parent.setPressed(false);
        }
    }

    /**
     * Set true on every gesture down by ItemGestureListener, and checkCanDoRefresh refuses a pull
     * while it is true. It is cleared on ACTION_UP or once the move turns vertical.
     */
    private boolean limitPtr = false;
    /**
     * Position of the last ACTION_DOWN, taken from getX and getY and so relative to the touched
     * view.
     */
    private float startX;
    private float startY;

    /**
     * 限制ptr的使用
     */
    private void updateLimitPtr(MotionEvent event){
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                limitPtr = false;
                break;

            default:
                float offsetX = event.getX() - startX;
                float offsetY = event.getY() - startY;
                if(offsetY > 50 || Math.abs(offsetY) > Math.abs(offsetX)){
                    limitPtr = false;
                }
                break;
        }
    }

    /**
     * Fed every event by onSyncTouchListener, so taps on the header and on rows are detected in
     * one place.
     */
    private GestureDetectorCompat gestureDetector;
    /**
     * pressedView is set by onSyncTouchListener before each event is passed on, so onSingleTapUp
     * knows which header or row scroll view the tap landed on.
     */
    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        private SyncedHorizontalScrollView pressedView;

        public void setPressedView(SyncedHorizontalScrollView view) {
            pressedView = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            limitPtr = true;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int index = -2;   // 默认为-2，以区分header的-1
            // If there is no pressed view or no tag, index stays -2, and onListItemClick rejects
            // it as out of range.
            if (pressedView != null && pressedView.getTag() != null)
                index = (int) pressedView.getTag();

            // header
            if (index == -1)
                starHeaderModule.processHeaderItemClick(e);
                // list view
            else
                onListItemClick(index);
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Created in init, together with gestureDetector, which it listens to.
     */
    private ItemGestureListener onItemClickListener;
    /**
     * 滑动列表条目点击事件
     */
    private void onListItemClick(int index){
        if(this.data == null)
            return;
        if(this.data.keywordList == null || this.data.keywordList.size() <=0)
            return;
        if(index < 0 || index >= this.data.keywordList.size())
            return;
        // 编辑模式，点击选中
        if(starKwListAdapter.isEditMode){
            starKwListAdapter.selItem(index);
            return;
        }
        // 非编辑模式，查看关键词
        KeywordReport item = this.data.keywordList.get(index);
        long cpId = 0;
        long adgId = 0;
        long kwId = 0;
        // Long.parseLong throws on a null or non-numeric id. The exception is logged and no
        // navigation happens.
        try{
            cpId = Long.parseLong(item.campaignId);
            adgId = Long.parseLong(item.adgroupId);
            kwId = Long.parseLong(item.keywordId);
            gotoKw(cpId, adgId, kwId);
        }catch (Exception e){
            Log.e(TAG, "goto kw detail page fail", e);
        }
    }

    /**
     * listener
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {
        }

        @Override
        public void onGoBackAction() {
            if(starKwListAdapter.isEditMode)
                closeEditMode();
            else
                finish();
        }

        @Override
        public void onAssistAction() {
        }

        @Override
        public void onRightImgAction() {
        }
    };

    /**
     * The pull-down check is made against listview itself rather than the content parameter, and
     * only when no horizontal gesture has set limitPtr.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            if(limitPtr)
                return false;
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
        }
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A silent reload keeps the current list on screen and shows no page loading dialog;
            // refreshComplete is called by the listener.
            getConcernKwList(true);
        }
    };

    /**
     * The container calls this when the list reaches its end, and each call requests the next
     * page.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            loadmoreKw();
        }
    };

    /**
     * Attached to the header and row scroll views. The order matters: press state and the
     * pull-to-refresh limit are updated and the pressed view is recorded before the gesture
     * detector sees the event. The event is then replayed on the header and on every visible row.
     * The cast to SyncedHorizontalScrollView assumes the listener is only attached to such views.
     */
    private View.OnTouchListener onSyncTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 更新点压状态
            updatePressStatus(v, event);
            // 限制ptr的使用
            updateLimitPtr(event);
            // 记录点击事件发生的view
            onItemClickListener.setPressedView((SyncedHorizontalScrollView) v);
            // 检测点击事件
            gestureDetector.onTouchEvent(event);
            // 同步header
            starHeaderModule.getScrollView().onTouchEvent(event);
            // 同步listview
            int count = listview.getChildCount();
            for(int i=0; i<count; i++){
                Object tag = listview.getChildAt(i).getTag();
                if(tag == null || !(tag instanceof StarKwListAdapter.StarKwItemVH))
                    continue;
                ((StarKwListAdapter.StarKwItemVH)tag).hsv.onTouchEvent(event);
            }
            return true;
        }
    };

    /**
     * Rows built or recycled while the columns are scrolled are moved to the header's current
     * offset so their columns line up.
     */
    private StarKwListAdapter.OnSyncScrollListener onSyncScrollListener = new StarKwListAdapter.OnSyncScrollListener() {
        @Override
        public void onGenNewItem(SyncedHorizontalScrollView item) {
            SyncedHorizontalScrollView head = starHeaderModule.getScrollView();
            if(head != null && item != null)
                item.scrollTo(head.getScrollX(), head.getScrollY());
        }
    };

    /**
     * selMore decides whether the bottom bar's unstar button is enabled.
     */
    private StarKwListAdapter.OnSelChangeListener onSelChangeListener = new StarKwListAdapter.OnSelChangeListener() {
        @Override
        public void onSelChange(boolean selMore) {
            if(selMore)
                starBottomBar.enableCancle();
            else
                starBottomBar.disableCancle();
        }
    };

    /**
     * Positions follow the order in getActionMenu: 0 opens the filter below the toolbar, and 1
     * toggles edit mode.
     */
    private PopupActionModule.OnPopupMenuClickListener onPopupMenuClickListener = new PopupActionModule.OnPopupMenuClickListener() {
        @Override
        public void onClick(int position) {
            if(position == 0)
                filterModule.show(toolbar);
            else if(position == 1){
                if(starKwListAdapter.isEditMode)
                    closeEditMode();
                else
                    openEditMode();
            }
        }
    };

    /**
     * onOption shows the popup 10dp above its default spot at the anchor. onSort passes the
     * header's column and sort type to the adapter, then reloads from page one with the new sort.
     */
    private StarHeaderModule.OnStarHeaderClickListener onStarHeaderClickListener = new StarHeaderModule.OnStarHeaderClickListener() {
        @Override
        public void onOption(View anchor) {
            popupActionModule.show(anchor, 0, -DisplayUtils.dp2px(10, StarKwActivity.this));
        }

        @Override
        public void onSort() {
            starKwListAdapter.updateSortIndex(starHeaderModule.getCurIndex(), starHeaderModule.getCurSortType());
            getConcernKwList(false);
        }
    };

    /**
     * Confirming a filter reloads from page one, since getConcernKwList reads the filter values
     * again.
     */
    private KwFilterModule.OnConfirmListener onFilterClickListener = new KwFilterModule.OnConfirmListener() {
        @Override
        public void onConfirm() {
            getConcernKwList(false);
        }
    };

    /**
     * onSelAll toggles between all selected and none selected. onCancleStar asks for confirmation
     * first: the first button leaves edit mode and closes the dialog, and the second runs
     * cancleStar.
     */
    private StarBottomBar.StarBottomBarListener onStarBottomBarListener = new StarBottomBar.StarBottomBarListener() {
        @Override
        public void onSelAll() {
            if(starKwListAdapter.isSelAll())
                starKwListAdapter.clearSel();
            else
                starKwListAdapter.selAll();
        }

        @Override
        public void onCancleStar() {
            mDialogHepler.confirm("提醒",
                    "确定要取消关注吗?",
                    "返回",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeEditMode();
                            mDialogHepler.dismiss();
                        }
                    },
                    "取消关注",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancleStar();
                        }
                    });
        }
    };

    // operator
    private void gotoKw(Long campaignId, Long adgroupId, Long keywordId){
        Intent intent = new Intent();
        intent.setClass(this, MgrKwActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("campaignId", campaignId);
        bundle.putLong("adgroupId", adgroupId);
        bundle.putLong("keywordId", keywordId);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 操作菜单
     */
    private List<Menu> getActionMenu(){

        List<Menu> menuItems = new ArrayList<Menu>();
        menuItems.add(new Menu(R.drawable.filter_white, "筛选"));
        menuItems.add(new Menu(R.drawable.star_white, "取消关注"));

        return menuItems;
    }

    /**
     * The list's bottom margin grows by 48dp to leave room for the bottom bar. closeEditMode
     * subtracts the same amount, so every close has to follow an open or the margin drifts.
     */
    private void openEditMode(){
        starHeaderModule.showLeft(true);
        starKwListAdapter.isEditMode = true;
        starKwListAdapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadmore.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin + DisplayUtils.dp2px(48, this));
        loadmore.setLayoutParams(lp);
        starBottomBar.show();
        toolbar.setCloseMode();
    }

    private void closeEditMode(){
        starHeaderModule.showLeft(false);
        // Selections are cleared before leaving, so they do not carry into the next edit session.
        starKwListAdapter.clearSel();
        starKwListAdapter.isEditMode = false;
        starKwListAdapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadmore.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin - DisplayUtils.dp2px(48, this));
        loadmore.setLayoutParams(lp);
        starBottomBar.hide();
        toolbar.setGoBackMode();
    }

    /**
     * 获取关键词列表数据
     */
    public void getConcernKwList(boolean silent){
        if(getConcernKwTask != null && !getConcernKwTask.isTaskCanceled())
            getConcernKwTask.cancelRequest();
        if(loadmoreKwTask != null && !loadmoreKwTask.isTaskCanceled())
            loadmoreKwTask.cancelRequest();

        FindPagedConcernedKeywordListRequest request = new FindPagedConcernedKeywordListRequest();
        mCurrentPage = 1;
        request.pageNo = "" + mCurrentPage;
        request.sortField = starHeaderModule.getCurKey();
        request.orderBy = starHeaderModule.getCurType();
        request.status = filterModule.getCurStatus();
        request.device = filterModule.getCurDevice();
        request.reportTime = filterModule.getCurTime();
        getConcernKwTask = KPRemoteBusiness.build(request).registeListener(new GetConcernKwListener());
        getConcernKwTask.startRequest();

        // A non-silent load hides the list and the tip area behind the page loading dialog, and
        // GetConcernKwListener dismisses the dialog.
        if(!silent){
            mDialogHepler.showPageLoading();
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty-state tip with a retry button when there are no keywords. Otherwise it
     * starts the price request and binds the header fields and keywords to the list.
     */
    private void updateUI(){
        if(data == null || data.keywordList == null || data.keywordList.size() <=0){
            // Reports an empty result with no more pages, so the load-more footer stops asking.
            loadmore.loadMoreFinish(true, false);
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.VISIBLE);
            tipImg.setImageResource(R.drawable.mtop_empty);
            tipContent.setText("没有查询到数据");
            tipAction.setText("点击重试");
            tipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipContainer.setVisibility(View.GONE);
                    getConcernKwList(false);
                }
            });
            return;
        }
        // 获取出价，并更新到UI
        getComputerAndMobilePriceByKeywordList(data.keywordList);
        loadmore.loadMoreFinish(false, true);
        tipContainer.setVisibility(View.GONE);
        starHeaderModule.setData(data.fieldList);
        data.toMap(data.keywordList);
        starKwListAdapter.setData(data.keywordList);
        listview.setAdapter(starKwListAdapter);
        starKwListAdapter.notifyDataSetChanged();
        listview.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the keyword ids of the given list only. On success the raw bytes are parsed, and a
     * missing response or data is ignored.
     */
    private void getComputerAndMobilePriceByKeywordList(List<KeywordReport> keywordList){
        GetComputerAndMobilePriceByKeywordListRequest request = new GetComputerAndMobilePriceByKeywordListRequest();
        for(KeywordReport kw : keywordList){
            request.keywordIdList.add(kw.keywordId);
        }
        KPRemoteBusiness.build(request).registeListener(new AbsRemoteListener() {
            @Override
            public void onSuccessWrap(int index, MtopResponse response, BaseOutDo object, Object tag) {
                GetComputerAndMobilePriceByKeywordListResponse response1 = (GetComputerAndMobilePriceByKeywordListResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), GetComputerAndMobilePriceByKeywordListResponse.class);
                if(response1 == null || response1.getData() == null)
                    return;
                GetComputerAndMobilePriceByKeywordListResponseData data = response1.getData();
                updateData(data.result);
            }
        }).startRequest();
    }

    /**
     * Each price is matched to a keyword by its id turned into a string, and ids not in the map
     * are skipped. The loop stops at the shorter of the price list and keywordList. Example: 3
     * prices against 20 keywords gives 3 passes, each copying ad group name, bid price and mobile
     * price.
     */
    private void updateData(List<AdgroupKeywordPrice> prices){
        if(prices == null || data.mMap == null)
            return;
        for(int i=0; i<prices.size() && i<data.keywordList.size(); i++){
            // 根据关键词id，更新出价
            KeywordReport dto = data.mMap.get("" + prices.get(i).keywordId);
            if(dto == null)
                continue;
            dto.adgroupName = prices.get(i).adgroupName;
            dto.bidPriceFormat = prices.get(i).bidPrice;
            dto.mobilePrice = prices.get(i).mobilePrice;
        }
        starKwListAdapter.notifyDataSetChanged();
    }

    /**
     * isBizErr picks the business-error image over the system-error one. The retry button hides
     * the tip and reloads page one with the loading dialog.
     */
    private void showErr(boolean isBizErr){
        listview.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        tipImg.setImageResource(isBizErr ? R.drawable.mtop_biz_err : R.drawable.mtop_sys_err);
        tipContent.setText("遇到了错误，请稍后重试");
        tipAction.setText("点击重试");
        tipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                getConcernKwList(false);
            }
        });
    }

    /**
     * Every outcome dismisses the loading dialog and ends the pull-to-refresh animation.
     */
    private class GetConcernKwListener implements IRemoteBaseListener{
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            // A success whose data is not the expected type is shown as a business error.
            FindPagedConcernedKeywordListResponse response = (FindPagedConcernedKeywordListResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindPagedConcernedKeywordListResponse.class);
            Object responseData = response.getData();
            if(responseData instanceof FindPagedConcernedKeywordListResponseData){
                // Replaces the whole data set, so pages loaded earlier are dropped from the list.
                data = (FindPagedConcernedKeywordListResponseData) responseData;
                data.toMap(data.keywordList);
                updateUI();
            } else {
                showErr(true);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            loadmore.loadMoreError(-2, "系统开小差");
            showErr(true);
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            loadmore.loadMoreError(-1, "网络异常");
            showErr(false);
        }
    }

    /**
     * Last page requested. getConcernKwList resets it to 1, loadmoreKw raises it before each
     * request, and every load-more failure lowers it again so a retry asks for the same page.
     * Example: page 1 is shown, load more asks for 2 and fails, the counter returns to 1, and the
     * next attempt asks for 2 again.
     */
    private int mCurrentPage = 1;
    /**
     * Only an earlier load-more request is cancelled; a first-page request in flight is left
     * running.
     */
    private void loadmoreKw(){
        if(loadmoreKwTask != null && !loadmoreKwTask.isTaskCanceled())
            loadmoreKwTask.cancelRequest();

        FindPagedConcernedKeywordListRequest request = new FindPagedConcernedKeywordListRequest();
        mCurrentPage ++;
        request.pageNo = "" + mCurrentPage;
        request.sortField = starHeaderModule.getCurKey();
        request.orderBy = starHeaderModule.getCurType();
        request.status = filterModule.getCurStatus();
        request.device = filterModule.getCurDevice();
        request.reportTime = filterModule.getCurTime();
        loadmoreKwTask = KPRemoteBusiness.build(request).registeListener(new LoadMoreKwListener());
        loadmoreKwTask.startRequest();
    }

    /**
     * Appends a page to the adapter. An empty page ends loading with no more pages and leaves the
     * page counter as it is.
     */
    private class LoadMoreKwListener implements IRemoteBaseListener{
        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            ptr.refreshComplete();
            FindPagedConcernedKeywordListResponse response = (FindPagedConcernedKeywordListResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindPagedConcernedKeywordListResponse.class);
            Object responseData = response.getData();
            if(responseData instanceof FindPagedConcernedKeywordListResponseData) {
                // This local data holds only the new page and shadows the field;
                // StarKwActivity.this.data below means the field.
                FindPagedConcernedKeywordListResponseData data = (FindPagedConcernedKeywordListResponseData) responseData;
                if(data == null || data.keywordList == null || data.keywordList.size() <=0){
                    loadmore.loadMoreFinish(false, false);
                    return;
                }
                starKwListAdapter.addData(data.keywordList);
                // The id map is rebuilt from the field's keywordList before prices for the new
                // page arrive, because updateData looks keywords up in it.
                StarKwActivity.this.data.toMap(StarKwActivity.this.data.keywordList);
                getComputerAndMobilePriceByKeywordList(data.keywordList);   // 加载更多成功后，更新出价
                starKwListAdapter.notifyDataSetChanged();
                loadmore.loadMoreFinish(false, true);
            } else {
                mCurrentPage --;
                loadmore.loadMoreError(-2, "系统开小差");
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            ptr.refreshComplete();
            mCurrentPage --;
            loadmore.loadMoreError(-2, "系统开小差");
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            ptr.refreshComplete();
            mCurrentPage --;
            loadmore.loadMoreError(-1, "网络异常");
        }
    }

    /**
     * 取消关注
     */
    private void cancleStar(){
        if(starKwListAdapter.getSelCount() == 0){
            mDialogHepler.showTips("请先选择关键词");
            return;
        }

        if(cancleStarTask != null && !cancleStarTask.isTaskCanceled())
            cancleStarTask.cancelRequest();

        ConcernSeniorKeywordRequest request = new ConcernSeniorKeywordRequest();
        request.concernKeywordList = starKwListAdapter.getSelKws();
        cancleStarTask = KPRemoteBusiness.build(request).registeListener(new CancleStarListener());
        cancleStarTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Network and system errors only show the failure tip and stay in edit mode. A parsed reply
     * leaves edit mode and reloads page one whether it succeeded or not.
     */
    private class CancleStarListener implements IRemoteBaseListener{
        @Override
        public void onSystemError(int errorCode, MtopResponse response, Object handle) {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }

        @Override
        public void onSuccess(int errorCode, MtopResponse response, BaseOutDo object, Object handle) {
            mDialogHepler.dismiss();
            ConcernKeywordResponse response1 = (ConcernKeywordResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), ConcernKeywordResponse.class);
            if(response1 == null || response1.getData() == null) {
                mDialogHepler.showTips("取消关注失败");
                return;
            }
            ConcernKeywordResponseData data = (ConcernKeywordResponseData) response1.getData();
            // Only the string "1" counts as success; TextUtils.equals treats a null success as a
            // mismatch, which leads to the failure branch with the server's tip.
            if(TextUtils.equals("1", data.success)) {
                mDialogHepler.showTips("取消关注成功");
                closeEditMode();
                starKwListAdapter.clearSel();
                getConcernKwList(false);
            }
            else {
                mDialogHepler.showTips("取消关注失败: " + data.tip);
                closeEditMode();
                getConcernKwList(false);
            }
        }

        @Override
        public void onError(int errorCode, MtopResponse response, Object handle) {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }
    }
}
