/*
 * Shows the user's followed keywords as a table whose header and rows scroll sideways together,
 * loads it page by page from a remote list service, and fetches bid prices for each loaded batch
 * in a second request. It also lets the user select rows and unfollow them. Construction inflates
 * and binds the layout, wires the helper modules to this page's listeners, and immediately
 * requests page one. Touches on the header or any row pass through one listener that replays them
 * into every visible scroll view and into a gesture detector that turns taps into header or row
 * clicks. Several pieces of state tie refresh, load-more, edit mode and unfollowing together: the
 * page-one response `data`, `mCurrentPage`, the three task fields and the `limitPtr`/`inLimit`
 * flags. A new list request resets to page 1 and cancels any pending load-more.
 */
package com.taobao.kepler.ui.view.myfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.taobao.kepler.network.response.ConcernKeywordResponse;
import com.taobao.kepler.network.response.ConcernKeywordResponseData;
import com.taobao.kepler.network.response.FindPagedConcernedKeywordListResponse;
import com.taobao.kepler.network.response.FindPagedConcernedKeywordListResponseData;
import com.taobao.kepler.network.response.GetComputerAndMobilePriceByKeywordListResponse;
import com.taobao.kepler.network.response.GetComputerAndMobilePriceByKeywordListResponseData;
import com.taobao.kepler.network.response.AdgroupKeywordPrice;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.activity.MgrKwActivity;
import com.taobao.kepler.ui.activity.MsgSettingActivity;
import com.taobao.kepler.ui.activity.MyFollowActivity;
import com.taobao.kepler.ui.adapter.KwFilterModule;
import com.taobao.kepler.ui.adapter.StarBottomBar;
import com.taobao.kepler.ui.adapter.StarHeaderModule;
import com.taobao.kepler.ui.adapter.StarKwListAdapter;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.ui.view.LimitLinearLayout;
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
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Needs a Context that is a BaseActivity, because init casts it without a check. The filter popup
 * and edit mode also cast it to MyFollowActivity to reach its toolbar.
 */
public class MyFollowKeywordPage extends FrameLayout {

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;
    @BindView(R.id.loadmore)
    LoadMoreListViewContainer loadmore;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip_img_2)
    ImageView tipImg2;
    @BindView(R.id.tip_img_linear_wrapper)
    LinearLayout tipImgWrapper;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.tip_action)
    Button tipAction;
    @BindView(R.id.tipContainer)
    LimitLinearLayout tipContainer;
    @BindView(R.id.star_bottom_bar)
    LinearLayout vStarBottomBar;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;

    /**
     * Set true when each gesture goes down, and cleared on ACTION_UP or once the finger moves
     * mainly vertically. While it is true, checkCanDoRefresh refuses to refresh, so sideways
     * column swipes don't start a pull-to-refresh.
     */
    private boolean limitPtr = false;

    private static final String TAG = MyFollowKeywordPage.class.getSimpleName();

    protected String getPageName() {
        return getResources().getString(R.string.page_star_kw);
    }

    public MyFollowKeywordPage(Context context) {
        super(context);
        init(context);
    }

    public MyFollowKeywordPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyFollowKeywordPage(Context context, AttributeSet attrs, int defStyledAttrs) {
        super(context, attrs, defStyledAttrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with no parent and bound before addView, so every @BindView field
        // is filled before the no-argument init below reads them.
        View rootView = inflate(context, R.layout.activity_star_kw, null);
        ButterKnife.bind(this, rootView);//初始化注解 获取组件
        addView(rootView);
        // Must run after binding, because it hands the bound views to the modules and starts the
        // first request.
        init();
    }

    private StarHeaderModule starHeaderModule;
    private PopupActionModule popupActionModule;
    private KwFilterModule filterModule;

    private KwGestureListener onItemClickListener;
    private GestureDetectorCompat gestureDetector;
    private StarKwListAdapter starKwListAdapter;
    private DialogHelper mDialogHepler;
    private StarBottomBar starBottomBar;
    private KPRemoteBusiness getConcernKwTask;
    private KPRemoteBusiness loadmoreKwTask;
    private KPRemoteBusiness cancleStarTask;

    /**
     * Page number last requested. getConcernKwList resets it to 1, loadmoreKw increments it before
     * sending, and a failed load-more decrements it again so the same page is asked for next time.
     */
    private int mCurrentPage = 1;
    /**
     * Touch position at ACTION_DOWN, kept by updateLimitPtr to measure how far the finger has
     * moved since.
     */
    private float startX, startY;

    private void init() {
        mDialogHepler = ((BaseActivity)getContext()).getDialogHelper();
        onItemClickListener = new KwGestureListener();
        // The detector is never attached to a view. It only sees the events that
        // onSyncTouchListener passes to it.
        gestureDetector = new GestureDetectorCompat(getContext(), onItemClickListener);

        popupActionModule = new PopupActionModule(getContext(), getActionMenu());
        popupActionModule.setOnPopupMenuClickListener(onPopupMenuClickListener);

        filterModule = new KwFilterModule(getContext(), topContainer);
        filterModule.setOnFilterClickListener(onFilterClickListener);

        starHeaderModule = new StarHeaderModule(header);
        starHeaderModule.setHeaderType(StarHeaderModule.HEADER_TYPE_KW);
        // The header and the adapter rows share onSyncTouchListener, so a touch on either one
        // drives the same fan-out to all scroll views.
        starHeaderModule.setOnSyncTouchListener(onSyncTouchListener);
        starHeaderModule.setOnStarHeaderClickListener(onStarHeaderClickListener);

        starBottomBar = new StarBottomBar(getContext(), vStarBottomBar);
        starBottomBar.setOnStarBottomBarListener(onStarBottomBarListener);

        ptr.setPtrHandler(ptrHandler);

        loadmore.setLoadMoreHandler(loadMoreHandler);
        loadmore.useDefaultFooter();

        starKwListAdapter = new StarKwListAdapter(getContext());
        starKwListAdapter.setOnSyncTouchListener(onSyncTouchListener);
        starKwListAdapter.setOnSyncScrollListener(onSyncScrollListener);
        starKwListAdapter.setOnSelChangeListener(onSelChangeListener);
        listview.setAdapter(starKwListAdapter);

        // inLimit is kept up to date by the LimitLinearLayout callbacks registered here, and
        // ptrHandler reads it to block refresh.
        tipContainer.setLimitView(tipImgWrapper);
        tipContainer.setOnLimitTouchListener(onLimitTouchListener);

        // The first load passes false, so the page-loading dialog shows and the list stays hidden
        // until the response arrives.
        getConcernKwList(false);
    }

    /**
     * Handles each touch on the header or a row in four steps: it updates the pressed highlight,
     * updates limitPtr, records the touched view for the gesture listener, and then replays the
     * same event into the header's scroll view and every visible row's scroll view so all columns
     * move by the same amount. It returns true, so this listener consumes the event.
     */
    private View.OnTouchListener onSyncTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            updatePressStatus(v, event);
            updateLimitPtr(event);

            // Must be set before the detector sees the event, because onSingleTapUp reads this
            // view's tag to decide between a header click and a row click.
            onItemClickListener.setTouchedView((SyncedHorizontalScrollView) v);
            gestureDetector.onTouchEvent(event);
            starHeaderModule.getScrollView().onTouchEvent(event);
            // Only rows that are laid out now can be synced here. A row created later is aligned
            // to the header in onGenNewItem.
            int childCount = listview.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = listview.getChildAt(i);
                Object tag = childAt.getTag();
                if (tag != null && tag instanceof  StarKwListAdapter.StarKwItemVH) {
                    StarKwListAdapter.StarKwItemVH vh = (StarKwListAdapter.StarKwItemVH) tag;
                    vh.hsv.onTouchEvent(event);
                }
            }
            return true;
        }
    };

    /**
     * 新创建的行与表头保持相同的横向滚动位置
     */
    private StarKwListAdapter.OnSyncScrollListener onSyncScrollListener = new StarKwListAdapter.OnSyncScrollListener() {
        // Moves a newly made row to the header's current offset. For example, if the header is
        // scrolled 240px to the right, the new row starts at 240px instead of 0.
        @Override
        public void onGenNewItem(SyncedHorizontalScrollView newVh) {
            SyncedHorizontalScrollView hv = starHeaderModule.getScrollView();
            if (hv != null && newVh != null) {
                newVh.scrollTo(hv.getScrollX(), hv.getScrollY());
            }
        }
    };

    private StarKwListAdapter.OnSelChangeListener onSelChangeListener = new StarKwListAdapter.OnSelChangeListener() {
        // Turns the bottom bar's unfollow button on while at least one row is selected, and off
        // when none are.
        @Override
        public void onSelChange(boolean anySel) {
            if (anySel) {
                starBottomBar.enableCancle();
            } else {
                starBottomBar.disableCancle();
            }
        }
    };

    /**
     * In edit mode, Back leaves edit mode and consumes the key. In any other case the key goes to
     * the default handling.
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
     * Reads the tag of the last touched scroll view: -1 means the header, and 0 or more is the
     * row's position in data.keywordList.
     */
    private class KwGestureListener extends GestureDetector.SimpleOnGestureListener {

        private SyncedHorizontalScrollView touchedView;

        public void setTouchedView(SyncedHorizontalScrollView touchedView) {
            this.touchedView = touchedView;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Blocks pull-to-refresh from the start of every gesture. updateLimitPtr lifts the
            // block again once the movement turns vertical or the finger is lifted.
            limitPtr = true;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // -2 means no tagged view was found. It goes to onListItemClick, whose bounds check
            // ignores negative indices. A tag of 3, for example, opens or selects row 3.
            int index = -2;
            if (touchedView != null && touchedView.getTag() != null) {
                index = (int) touchedView.getTag();
            }
            if (index == -1) {
                starHeaderModule.processHeaderItemClick(e);
            } else {
                onListItemClick(index);
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Chooses header or row highlighting by the scroll view's tag, with the same -1 rule as the
     * gesture listener. Untagged views get no highlight.
     */
    private void updatePressStatus(View v, MotionEvent event) {
        if (v != null && v instanceof SyncedHorizontalScrollView) {
            SyncedHorizontalScrollView hsv = (SyncedHorizontalScrollView) v;
            Object tag = hsv.getTag();
            if (tag != null) {
                int index = (int) tag;
                if (index == -1) {
                    updateHeaderStatus(hsv, event);
                } else {
                    updateListItemStatus(hsv, event);
                }
            }
        }
    }

    /**
     * Hit-tests the raw screen point against each cell of the header's single LinearLayout child.
     * The first cell that contains the point is pressed on ACTION_DOWN and unpressed on any other
     * action. For example, a cell at screen x 100 that is 80px wide covers x 100 to 180, so a
     * touch at rawX 150 hits it.
     */
    private void updateHeaderStatus(SyncedHorizontalScrollView hsv, MotionEvent event) {
        int childCount = hsv.getChildCount();
        if (childCount == 1) {
            LinearLayout ll = (LinearLayout) hsv.getChildAt(0);
            int llCount = ll.getChildCount();
            float rX = event.getRawX();
            float rY = event.getRawY();
            int[] locs = new int[2];
            for (int i = 0; i < llCount; i++) {
                View item = ll.getChildAt(i);
                item.getLocationOnScreen(locs);
                float left = locs[0];
                float top = locs[1];
                float right = left + item.getWidth();
                float buttom = top + item.getHeight();
                if (left <= rX && rX <= right) {
                    if (top <= rY && rY <= buttom) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            item.setPressed(true);
                        } else {
                            item.setPressed(false);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Highlights the row's parent view rather than the scroll view, so the whole row shows as
     * pressed.
     */
    private void updateListItemStatus(SyncedHorizontalScrollView hsv, MotionEvent event) {
        View pv = (View) hsv.getParent();
        if (pv != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pv.setPressed(true);
            } else {
                pv.setPressed(false);
            }
        }
    }

    /**
     * Measures movement from the ACTION_DOWN point. For example, going from (200,300) to (260,320)
     * gives moveX 60 and moveY 20. That is neither more than 50 down nor more vertical than
     * horizontal, so refresh stays blocked. Moving to (210,380) gives moveY 80, which lifts the
     * block.
     */
    private void updateLimitPtr(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            return;
        }
        if (action == MotionEvent.ACTION_UP) {
            limitPtr = false;
            return;
        }

        float moveX = event.getX() - startX;
        float moveY = event.getY() - startY;
        // An upward drag also lifts the block when it is more vertical than horizontal, for
        // example moveY -80 with moveX 10.
        if (moveY > 50 || Math.abs(moveY) > Math.abs(moveX)) {//纵向移动时解除对下拉刷新的限制
            limitPtr = false;
        }
    }

    private void onListItemClick(int index) {
        // Indices outside the loaded keyword list are ignored, which covers the header sentinel
        // and the case where nothing has loaded yet.
        if (data != null && data.keywordList != null && index >= 0 && index < data.keywordList.size()) {
            if (starKwListAdapter.isEditMode) {
                starKwListAdapter.selItem(index);
            } else {
                KeywordReport kw = data.keywordList.get(index);
                try {
                    // The three ids are strings in the report. A null or non-numeric id makes
                    // parseLong throw; the exception is logged and the tap does nothing.
                    gotoKw(Long.parseLong(kw.campaignId), Long.parseLong(kw.adgroupId), Long.parseLong(kw.keywordId));
                } catch (Exception e) {
                    Log.e(TAG, "goto kw detail page fail", e);
                }
            }
        }
    }

    /**
     * Opens the keyword detail screen, passing the three ids as long extras under the keys
     * campaignId, adgroupId and keywordId, and then applies a slide-left transition.
     */
    private void gotoKw(Long campaignId, Long adgroupId, Long keywordId) {
        Intent intent = new Intent();
        intent.setClass(getContext(), MgrKwActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("campaignId", campaignId);
        bundle.putLong("adgroupId", adgroupId);
        bundle.putLong("keywordId", keywordId);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
        ((BaseActivity)getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The order of entries sets the index that onPopupMenuClickListener gets: 0 for filter and 1
     * for unfollow.
     */
    private List<Menu> getActionMenu() {
        List<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(R.drawable.filter_white, "筛选"));
        menuList.add(new Menu(R.drawable.star_white, "取消关注"));
        return menuList;
    }

    private PopupActionModule.OnPopupMenuClickListener onPopupMenuClickListener
            = new PopupActionModule.OnPopupMenuClickListener() {
        @Override
        public void onClick(int index) {
            // Index 0 shows the filter panel under the activity's toolbar. Index 1 switches edit
            // mode on or off.
            if (index == 0) {
                filterModule.show(((MyFollowActivity)getContext()).toolbar);
            } else if (index == 1) {
                if(starKwListAdapter.isEditMode) {
                    closeEditMode();
                } else {
                    openEditMode();
                }

            }
        }
    };

    /**
     * Called by the load-more container when the list nears its end. It asks for the next page
     * with the current sort and filter.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            loadmoreKw();
        }
    };

    private StarHeaderModule.OnStarHeaderClickListener onStarHeaderClickListener
            = new StarHeaderModule.OnStarHeaderClickListener() {
        @Override
        public void onOption(View anchorView) {
            // Shifts the popup 10dp to the left of the options anchor, converted to pixels for the
            // current screen.
            int xoff = -DimenUtils.dp2px(10.0F, getContext());
            int yoff = 0;
            popupActionModule.show(anchorView, yoff, xoff);
        }

        @Override
        public void onSort() {
            // The adapter is told the new sort column and direction first, and then the list is
            // requested again from page 1 with the header's current key and type.
            starKwListAdapter.updateSortIndex(starHeaderModule.getCurIndex(), starHeaderModule.getCurSortType());
            getConcernKwList(false);
        }
    };

    private KwFilterModule.OnConfirmListener onFilterClickListener = new KwFilterModule.OnConfirmListener() {
        @Override
        public void onConfirm() {
            // Confirming a filter reloads from page 1, so pages loaded under the old filter are
            // dropped.
            getConcernKwList(false);
        }
    };

    /**
     * Enters selection mode. It shows the header's left column, switches the adapter, and raises
     * the list's bottom margin by 48dp so the bottom bar doesn't cover the last rows. It also puts
     * the toolbar in close mode with a listener whose back action leaves edit mode. The margin
     * change is relative to its current value, so open and close must alternate to return it to
     * where it started.
     */
    private void openEditMode() {
        starHeaderModule.showLeft(true);
        starKwListAdapter.isEditMode = true;
        starKwListAdapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams loadmoreLayParams = (RelativeLayout.LayoutParams) loadmore.getLayoutParams();
        loadmoreLayParams.setMargins(loadmoreLayParams.leftMargin, loadmoreLayParams.topMargin,
                loadmoreLayParams.rightMargin, loadmoreLayParams.bottomMargin + DimenUtils.dp2px(48.0F, getContext()));
        loadmore.setLayoutParams(loadmoreLayParams);
        starBottomBar.show();
        ((MyFollowActivity)getContext()).toolbar.setCloseMode();
        ((MyFollowActivity)getContext()).toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                closeEditMode();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {
                MsgSettingActivity.launchActivity(getContext(), true);
            }
        });
    }

    /**
     * Undoes openEditMode. It clears selections before leaving, takes the same 48dp off the bottom
     * margin, and gives the toolbar back the activity's default listener.
     */
    private void closeEditMode() {
        starHeaderModule.showLeft(false);
        starKwListAdapter.clearSel();
        starKwListAdapter.isEditMode = false;
        starKwListAdapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams loadmoreLayParams = (RelativeLayout.LayoutParams) loadmore.getLayoutParams();
        loadmoreLayParams.setMargins(loadmoreLayParams.leftMargin, loadmoreLayParams.topMargin,
                loadmoreLayParams.rightMargin, loadmoreLayParams.bottomMargin - DimenUtils.dp2px(48.0F, getContext()));
        loadmore.setLayoutParams(loadmoreLayParams);
        starBottomBar.hide();
        ((MyFollowActivity)getContext()).toolbar.setGoBackMode();
        ((MyFollowActivity)getContext()).toolbar.setOnToolbarActionListener(((MyFollowActivity)getContext()).defaultOnToolbarActionListener);
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is allowed only when no horizontal gesture or limit-area touch is in
            // progress and the ListView itself can still be pulled down, meaning it is scrolled to
            // the top.
            return limitPtr || inLimit ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull refresh passes true, so no page-loading dialog appears and the list stays
            // visible while it loads.
            getConcernKwList(true);
        }
    };

    /**
     * True between the LimitLinearLayout's inLimit and outLimit callbacks, and blocks
     * pull-to-refresh for that time.
     */
    private boolean inLimit;

    private LimitLinearLayout.LimitTouchListener onLimitTouchListener = new LimitLinearLayout.LimitTouchListener() {
        @Override
        public void inLimit() {
            inLimit = true;
        }

        @Override
        public void outLimit() {
            inLimit = false;
        }
    };

    /**
     * Response for page one, replaced only when a page-one request succeeds. Row clicks, price
     * merging and updateUI all read it.
     */
    private FindPagedConcernedKeywordListResponseData data;

    /**
     * @param isPullRefresh 是否由下拉刷新触发，为 false 时显示页面加载
     */
    public void getConcernKwList(boolean isPullRefresh) {
        // Cancels both the pending page-one request and the pending load-more request, so a reply
        // built with the old sort or filter can't replace or append to the new list.
        if (getConcernKwTask != null && !getConcernKwTask.isTaskCanceled()) {
            getConcernKwTask.cancelRequest();
        }
        if (loadmoreKwTask != null && !loadmoreKwTask.isTaskCanceled()) {
            loadmoreKwTask.cancelRequest();
        }

        FindPagedConcernedKeywordListRequest request = new FindPagedConcernedKeywordListRequest();
        mCurrentPage = 1;
        request.pageNo = "" + mCurrentPage;

        // Sort comes from the header and status, device and time come from the filter. loadmoreKw
        // copies the same five fields, so later pages match page one.
        request.sortField = starHeaderModule.getCurKey();
        request.orderBy = starHeaderModule.getCurType();
        request.status = filterModule.getCurStatus();
        request.device = filterModule.getCurDevice();
        request.reportTime = filterModule.getCurTime();
        getConcernKwTask = KPRemoteBusiness.build(request).registeListener(new GetConcernKwListener());
        getConcernKwTask.startRequest();
        // Only a non-pull load hides the list and tips behind the page-loading dialog.
        if (!isPullRefresh) {
            mDialogHepler.showPageLoading();
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the page-one response. When it has keywords, it starts the price request, tells the
     * load-more footer that the result is not empty and more pages may follow, and shows the list.
     * Otherwise it tells the footer the result is empty with no more pages and shows the two-image
     * empty-state tip.
     */
    private void updateUI() {
        starHeaderModule.setData(data.fieldList);
        if (data != null && data.keywordList != null && data.keywordList.size() > 0) {
            //获取价格数据
            getComputerAndMobilePriceByKeywordList(data.keywordList);
            loadmore.loadMoreFinish(false, true);
            tipContainer.setVisibility(View.GONE);
            data.toMap(data.keywordList);
            starKwListAdapter.setData(data.keywordList);
            // Setting the adapter again makes the ListView rebuild its rows from the new page.
            listview.setAdapter(starKwListAdapter);
            starKwListAdapter.notifyDataSetChanged();
            listview.setVisibility(View.VISIBLE);
        } else {
            loadmore.loadMoreFinish(true, false);
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.VISIBLE);
            tipImg.setImageResource(R.drawable.my_follow_keyword_empty_data_1);
            tipImg2.setImageResource(R.drawable.my_follow_keyword_empty_data_2);
            tipImg2.setVisibility(View.VISIBLE);
            tipContent.setVisibility(View.GONE);
            tipAction.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the ids of one batch of keywords in a single price request. The task is not kept in a
     * field, so refreshes don't cancel it. Only onSuccessWrap is overridden here; its result goes
     * through updateData, and any other outcome leaves the rows without prices.
     */
    private void getComputerAndMobilePriceByKeywordList(List<KeywordReport> keywordList) {
        GetComputerAndMobilePriceByKeywordListRequest request = new GetComputerAndMobilePriceByKeywordListRequest();
        for (KeywordReport keywordReport : keywordList) {
            request.keywordIdList.add(keywordReport.keywordId);
        }
        KPRemoteBusiness.build(request).registeListener(new AbsRemoteListener() {
            @Override
            public void onSuccessWrap(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                GetComputerAndMobilePriceByKeywordListResponse response = (GetComputerAndMobilePriceByKeywordListResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetComputerAndMobilePriceByKeywordListResponse.class);
                if (response != null && response.getData() != null) {
                    GetComputerAndMobilePriceByKeywordListResponseData responseData = response.getData();
                    updateData(responseData.result);
                }
            }
        }).startRequest();
    }

    /**
     * Matches each price entry to a keyword through data.mMap, keyed by the id as a string, and
     * copies the adgroup name, bid and mobile price onto that keyword. Entries with an unknown id
     * are skipped. The loop stops at the shorter of the two lists: 25 prices and 20 keywords
     * process the first 20 price entries.
     */
    private void updateData(List<AdgroupKeywordPrice> result) {
        if (result != null && data.mMap != null) {
            for (int i = 0; i < result.size() && i < data.keywordList.size(); i++) {
                KeywordReport keywordReport = data.mMap.get("" + result.get(i).keywordId);
                if(keywordReport != null) {
                    keywordReport.adgroupName = result.get(i).adgroupName;
                    keywordReport.bidPriceFormat = result.get(i).bidPrice;
                    keywordReport.mobilePrice = result.get(i).mobilePrice;
                }
            }
            starKwListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isBiz picks the business-error image and false picks the system-error image. The retry
     * button hides the tip and reloads from page 1 with the loading dialog.
     */
    private void showErr(boolean isBiz) {
        listview.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        tipImg.setImageResource(isBiz ? R.drawable.mtop_biz_err : R.drawable.mtop_sys_err);
        tipImg2.setVisibility(View.GONE);
        tipContent.setVisibility(View.VISIBLE);
        tipAction.setVisibility(View.VISIBLE);
        tipContent.setText("遇到了错误，请稍后重试");
        tipAction.setText("点击重试");
        tipAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                getConcernKwList(false);
            }
        });
    }

    /**
     * Only cancels an earlier load-more, so a page-one request already in flight keeps running.
     */
    private void loadmoreKw() {
        if (loadmoreKwTask != null && !loadmoreKwTask.isTaskCanceled()) {
            loadmoreKwTask.cancelRequest();
        }
        FindPagedConcernedKeywordListRequest request = new FindPagedConcernedKeywordListRequest();
        // Increments before use: after page 1 this sends "2", and a failure rolls it back to 1.
        request.pageNo = "" + (++mCurrentPage);
        request.sortField = starHeaderModule.getCurKey();
        request.orderBy = starHeaderModule.getCurType();
        request.status = filterModule.getCurStatus();
        request.device = filterModule.getCurDevice();
        request.reportTime = filterModule.getCurTime();
        loadmoreKwTask = KPRemoteBusiness.build(request).registeListener(new LoadMoreKwListener());
        loadmoreKwTask.startRequest();
    }

    /**
     * With nothing selected it shows a tip and sends nothing. Otherwise it cancels any pending
     * unfollow request, sends the selected keywords by POST and shows a progress dialog, which
     * CancleStarListener dismisses.
     */
    private void cancleStar() {
        if (starKwListAdapter.getSelCount() == 0) {
            mDialogHepler.showTips("请先选择关键词");
        } else {
            if (cancleStarTask != null && !cancleStarTask.isTaskCanceled()) {
                cancleStarTask.cancelRequest();
            }
            ConcernSeniorKeywordRequest request = new ConcernSeniorKeywordRequest();
            request.concernKeywordList = starKwListAdapter.getSelKws();
            cancleStarTask = KPRemoteBusiness.build(request, MethodEnum.POST).registeListener(new CancleStarListener());
            cancleStarTask.startRequest();
            mDialogHepler.showProgress("请稍后...");
        }
    }

    /**
     * Appends later pages. Each callback also ends any pull-refresh animation that is running.
     */
    private class LoadMoreKwListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            ptr.refreshComplete();
            // Rolls back the page count so the next load-more asks for the failed page again.
            mCurrentPage--;
            loadmore.loadMoreError(-1, "网络异常");
        }

        @Override
        public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object handler) {
            ptr.refreshComplete();
            FindPagedConcernedKeywordListResponse loadmoreKwListResponse = (FindPagedConcernedKeywordListResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), FindPagedConcernedKeywordListResponse.class);
            Object payload = loadmoreKwListResponse.getData();
            // A payload of any other type leaves the list and the footer unchanged.
            if (payload instanceof FindPagedConcernedKeywordListResponseData) {
                FindPagedConcernedKeywordListResponseData responseData = (FindPagedConcernedKeywordListResponseData) payload;
                if (responseData != null && responseData.keywordList != null && responseData.keywordList.size() > 0) {
                    starKwListAdapter.addData(responseData.keywordList);
                    // Rebuilds data's id lookup from data.keywordList before the price request for
                    // the new batch, whose results updateData looks up through that same map.
                    data.toMap(data.keywordList);
                    getComputerAndMobilePriceByKeywordList(responseData.keywordList);
                    starKwListAdapter.notifyDataSetChanged();
                    loadmore.loadMoreFinish(false, true);
                } else {
                    // An empty page tells the footer there are no more pages, so load-more stops
                    // asking.
                    loadmore.loadMoreFinish(false, false);
                }
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
            ptr.refreshComplete();
            mCurrentPage--;
            loadmore.loadMoreError(-2, "系统开小差");
        }
    }

    /**
     * Handles page-one results. Every callback dismisses the loading dialog and ends pull-refresh,
     * so both the dialog path and the pull path are closed whatever the outcome.
     */
    private class GetConcernKwListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            loadmore.loadMoreError(-1, "网络异常");
            showErr(false);
        }

        @Override
        public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object handler) {

            mDialogHepler.dismiss();
            ptr.refreshComplete();
            FindPagedConcernedKeywordListResponse getConcernKwListResponse = (FindPagedConcernedKeywordListResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), FindPagedConcernedKeywordListResponse.class);
            Object payload = getConcernKwListResponse.getData();
            if (payload instanceof FindPagedConcernedKeywordListResponseData) {
                data = (FindPagedConcernedKeywordListResponseData) payload;
                // The id lookup is built before updateUI, so prices arriving from the request it
                // starts can be matched.
                data.toMap(data.keywordList);
                updateUI();
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            loadmore.loadMoreError(-2, "系统开小差");
            showErr(true);
        }
    }

    /**
     * Both success outcomes leave edit mode and reload the list. A system or business error only
     * shows a tip and keeps edit mode and the selection.
     */
    private class CancleStarListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }

        @Override
        public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object handler) {
            mDialogHepler.dismiss();
            ConcernKeywordResponse convert = (ConcernKeywordResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), ConcernKeywordResponse.class);
            // This local data is the unfollow reply, not the page-one list field of the same name.
            ConcernKeywordResponseData data = (ConcernKeywordResponseData) convert.getData();
            // The reply reports success with the string "1". Any other value is shown together
            // with the reply's tip text.
            if(TextUtils.equals("1", data.success)) {
                mDialogHepler.showTips("取消关注成功");
                closeEditMode();
                starKwListAdapter.clearSel();
                getConcernKwList(false);
            } else {
                mDialogHepler.showTips("取消关注失败: " + data.tip);
                closeEditMode();
                getConcernKwList(false);
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }
    }

    /**
     * Select-all works as a toggle: when every row is already selected it clears the selection,
     * and otherwise it selects all rows.
     */
    private StarBottomBar.StarBottomBarListener onStarBottomBarListener
            = new StarBottomBar.StarBottomBarListener() {
        @Override
        public void onSelAll() {
            if (starKwListAdapter.isSelAll()) {
                starKwListAdapter.clearSel();
            } else {
                starKwListAdapter.selAll();
            }
        }

        @Override
        public void onCancleStar() {
            // Asks for confirmation first. The "back" button leaves edit mode and closes the
            // dialog, and the "unfollow" button runs cancleStar with the current selection.
            mDialogHepler.confirm("提醒", "确定要取消关注吗?", "返回",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeEditMode();
                            mDialogHepler.dismiss();
                        }
                    }, "取消关注", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancleStar();
                        }
                    });
        }
    };
}
