/*
 * Shows the ad groups the user follows as a list whose metric columns scroll sideways in step with
 * a header row, with sorting, filtering, pull-to-refresh and an edit mode for unfollowing in bulk.
 * init wires the header, filter, popup, bottom bar and adapter modules to listeners, then starts
 * the first load. getConcernAdgList builds its request from the header's sort state and the
 * filter's choices. GetConcernAdgListener stores the result in data and calls updateUI, which
 * fills the list and then asks for keyword counts per row. A touch on any synced scroll view is
 * replayed on the header and every visible row. The gesture detector turns taps into header clicks
 * or row clicks, while limitPtr and the adapter's isEditMode hold the shared state.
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
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.AdgroupReport;
import com.taobao.kepler.network.request.ConcernAdgroupRequest;
import com.taobao.kepler.network.request.FindConcernedAdgroupListRequest;
import com.taobao.kepler.network.request.GetKeywordCountByAdgroupIdListRequest;
import com.taobao.kepler.network.response.ConcernAdgroupResponse;
import com.taobao.kepler.network.response.ConcernAdgroupResponseData;
import com.taobao.kepler.network.response.FindConcernedAdgroupListResponse;
import com.taobao.kepler.network.response.FindConcernedAdgroupListResponseData;
import com.taobao.kepler.network.response.GetKeywordCountByAdgroupIdListResponse;
import com.taobao.kepler.ui.adapter.AdgFilterModule;
import com.taobao.kepler.ui.adapter.StarAdgListAdapter;
import com.taobao.kepler.ui.adapter.StarBottomBar;
import com.taobao.kepler.ui.adapter.StarHeaderModule;
import com.taobao.kepler.utils.DisplayUtils;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;
import com.taobao.kepler.ui.view.popup.Menu;
import com.taobao.kepler.ui.view.popup.PopupActionModule;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Relies on mDialogHepler from CustBaseActivity for the page loading, progress, confirm and tip
 * dialogs.
 */
public class StarAdgActivity extends CustBaseActivity {
    private static final String TAG = StarAdgActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.header)
    RelativeLayout      header;

    @BindView(R.id.listview)
    ListView            listview;

    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;

    // star bottom
    @BindView(R.id.star_bottom_bar)
    LinearLayout        vStarBottomBar;

    // tip
    @BindView(R.id.tipContainer)
    LinearLayout   tipContainer;
    @BindView(R.id.tip_img)
    ImageView      tipImg;
    @BindView(R.id.tip_content)
    TextView       tipContent;
    @BindView(R.id.tip_action)
    Button         tipAction;

    @BindView(R.id.topContainer)
    RelativeLayout topContainer;

    private StarAdgListAdapter starAdgListAdapter;
    private PopupActionModule       popupActionModule;
    private AdgFilterModule         filterModule;
    private StarBottomBar           starBottomBar;
    private StarHeaderModule        starHeaderModule;

    private GestureDetectorCompat gestureDetector;
    private GestureListener       onItemClickListener;
    /**
     * Position of the last ACTION_DOWN in the touched view's own coordinates; updateLimitPtr
     * measures the drag from here.
     */
    private float                 startX;
    private float                 startY;
    /**
     * Set to true by GestureListener.onDown on every down event, and back to false on an up or a
     * mainly vertical move; while it is true, checkCanDoRefresh refuses pull-to-refresh, so a
     * sideways column swipe does not start a reload.
     */
    private boolean               limitPtr = false;

    /**
     * Each task field keeps the request in flight so that the next call of the same kind can
     * cancel it before starting a new one.
     */
    private KPRemoteBusiness    getConcernAdgTask;
    private KPRemoteBusiness    cancleStarTask;
    private KPRemoteBusiness    getKwCountTask;
    /**
     * Latest list response; updateUI renders it, and onListItemClick uses a tapped position as an
     * index into its adgroupList.
     */
    private FindConcernedAdgroupListResponseData data;

    // listener
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {

        @Override
        public void onTitleAction() {
        }

        @Override
        public void onGoBackAction() {
            // In edit mode the toolbar's back action leaves edit mode instead of closing the page,
            // the same rule onKeyDown applies to the hardware back key.
            if (starAdgListAdapter.isEditMode) {
                closeEditMode();
            } else {
                finish();
            }
        }

        @Override
        public void onAssistAction() {
        }

        @Override
        public void onRightImgAction() {
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is blocked while limitPtr is set; otherwise it is allowed only when the
            // library helper finds listview, not the passed content view, scrolled to its top.
            return limitPtr ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Passing true keeps the list visible and skips the page loading dialog, since the
            // pull header already shows progress.
            getConcernAdgList(true);
        }
    };

    /**
     * Attached to the header scroll view and to every row scroll view; it consumes each event and
     * replays it on the header and on every visible row's scroll view, so all columns move
     * together.
     */
    private View.OnTouchListener onSyncTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            updatePressStatus(v, event);
            updateLimitPtr(event);
            // The touched view must be recorded before the detector runs, because onSingleTapUp
            // reads its tag to tell the header (-1) from a row position.
            onItemClickListener.setScrollView((SyncedHorizontalScrollView) v);
            gestureDetector.onTouchEvent(event);
            starHeaderModule.getScrollView().onTouchEvent(event);
            // Only rows currently attached to the ListView receive the event; rows created later
            // are aligned by onGenNewItem instead.
            final int childCount = listview.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = listview.getChildAt(i);
                Object tag = child.getTag();
                if (tag != null && tag instanceof StarAdgListAdapter.StarAdgItemVH) {
                    ((StarAdgListAdapter.StarAdgItemVH) tag).hsv.onTouchEvent(event);
                }
            }
            // Returning true stops the touched view's own onTouchEvent; it still gets the event
            // through the replay above, as a row in the loop or as the header.
            return true;
        }
    };

    private StarAdgListAdapter.SyncScrollListener onSyncScrollListener = new StarAdgListAdapter.SyncScrollListener() {
        @Override
        public void onGenNewItem(SyncedHorizontalScrollView view) {
            // When the adapter reports a newly generated row, the row copies the header's current
            // scroll offset so it lines up with columns that are already scrolled.
            SyncedHorizontalScrollView headerSV = starHeaderModule.getScrollView();
            if (headerSV != null && view != null) {
                view.scrollTo(headerSV.getScrollX(), headerSV.getScrollY());
            }
        }
    };

    private StarAdgListAdapter.SelChangeListener onSelChangeListener = new StarAdgListAdapter.SelChangeListener() {
        @Override
        public void onSelChange(boolean isSelAll) {
            // The bottom bar's cancel button is enabled only when the adapter reports that every
            // item is selected.
            if (isSelAll) {
                starBottomBar.enableCancle();
            } else {
                starBottomBar.disableCancle();
            }
        }
    };

    private PopupActionModule.OnPopupMenuClickListener onPopupMenuClickListener = new PopupActionModule
            .OnPopupMenuClickListener() {
        @Override
        public void onClick(int position) {
            // Positions follow the order in getActionMenu: 0 opens the filter and 1 toggles edit
            // mode.
            if (position == 0) {
                filterModule.show(toolbar);
            } else if (position == 1) {
                if (starAdgListAdapter.isEditMode) {
                    closeEditMode();
                } else {
                    openEditMode();
                }
            }
        }
    };

    private StarHeaderModule.OnStarHeaderClickListener onStarHeaderClickListener = new StarHeaderModule.OnStarHeaderClickListener() {
        @Override
        public void onOption(View option) {
            // The popup is anchored to the tapped option view and raised by 10 dp, converted to
            // pixels for the current screen.
            popupActionModule.show(option, 0, -DisplayUtils.dp2px(10, StarAdgActivity.this));
        }

        @Override
        public void onSort() {
            // The sort state goes to the adapter first, then the list reloads behind a full
            // loading screen; getConcernAdgList reads the same header state for sortField and
            // orderBy.
            starAdgListAdapter.updateSortIndex(starHeaderModule.getCurIndex(), starHeaderModule.getCurSortType());
            getConcernAdgList(false);
        }
    };

    private AdgFilterModule.FilterConfirmListener onFilterClickListener = new AdgFilterModule.FilterConfirmListener() {
        @Override
        public void onConfirm() {
            getConcernAdgList(false);
        }
    };

    private StarBottomBar.StarBottomBarListener onStarBottomBarListener = new StarBottomBar
            .StarBottomBarListener() {
        @Override
        public void onSelAll() {
            // Works as a toggle: a full selection is cleared, and anything less becomes a full
            // selection.
            if (starAdgListAdapter.isSelAll()) {
                starAdgListAdapter.clearSel();
            } else {
                starAdgListAdapter.selAll();
            }
        }

        @Override
        public void onCancleStar() {
            // The first button leaves edit mode and closes the dialog without any request; the
            // second calls cancleStar, which either shows a tip when nothing is selected or starts
            // the unfollow request.
            mDialogHepler.confirm("提醒", "确定要取消关注吗?", "返回", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeEditMode();
                    mDialogHepler.dismiss();
                }
            }, "取消关注", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    cancleStar();
                }
            });
        }
    };

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_star_adg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_adg);
        // Views must be bound before init, because init dereferences the bound fields right away.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // The detector and its listener are created first, since onSyncTouchListener uses both as
        // soon as any scroll view is touched.
        onItemClickListener = new GestureListener();
        gestureDetector = new GestureDetectorCompat(this, onItemClickListener);

        toolbar.setTitle(getResources().getString(R.string.title_star_adg));
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        popupActionModule = new PopupActionModule(this, getActionMenu());
        popupActionModule.setOnPopupMenuClickListener(onPopupMenuClickListener);

        filterModule = new AdgFilterModule(this, ptr);
        filterModule.setOnFilterClickListener(onFilterClickListener);

        starHeaderModule = new StarHeaderModule(header);
        starHeaderModule.setOnSyncTouchListener(onSyncTouchListener);
        starHeaderModule.setOnStarHeaderClickListener(onStarHeaderClickListener);

        starBottomBar = new StarBottomBar(this, vStarBottomBar);
        starBottomBar.setOnStarBottomBarListener(onStarBottomBarListener);

        ptr.setPtrHandler(ptrHandler);

        starAdgListAdapter = new StarAdgListAdapter(this);
        // Rows get the same touch listener as the header, so a swipe on either one feeds the
        // shared sync logic.
        starAdgListAdapter.setOnSyncTouchListener(onSyncTouchListener);
        starAdgListAdapter.setOnSyncScrollListener(onSyncScrollListener);
        starAdgListAdapter.setOnSelChangeListener(onSelChangeListener);
        listview.setAdapter(starAdgListAdapter);

        // The first load is queued on ptr to run about 100 ms later on the main thread, after
        // onCreate has returned, rather than being called inline.
        ptr.postDelayed(new Runnable() {
            @Override public void run() {
                getConcernAdgList(false);
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back in edit mode only leaves edit mode and consumes the key; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && starAdgListAdapter.isEditMode) {
            closeEditMode();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * A scroll view's tag holds its position: -1 marks the header and any other value a row. An
     * untagged view gets no press feedback.
     */
    private void updatePressStatus(View scrollView, MotionEvent event) {
        if (scrollView != null && scrollView instanceof SyncedHorizontalScrollView) {
            SyncedHorizontalScrollView hsv = (SyncedHorizontalScrollView) scrollView;
            Object tag = hsv.getTag();
            if (tag != null) {
                int pos = (int) tag;
                if (pos == -1) {
                    updateHeaderStatus(hsv, event);
                } else {
                    updateListItemStatus(hsv, event);
                }
            }
        }
    }

    /**
     * Compares the raw screen point with each header cell's on-screen bounds, so the horizontal
     * scroll offset does not matter. For example, a cell at x=100 with width 80 is hit for raw x
     * from 100 to 180. Only the first cell hit changes: a down presses it and any other action
     * releases it. Nothing happens unless the scroll view has exactly one child, which is cast to
     * LinearLayout.
     */
    private void updateHeaderStatus(SyncedHorizontalScrollView scrollView, MotionEvent event) {
        if (scrollView.getChildCount() != 1) {
            return;
        }
        LinearLayout ll = (LinearLayout) scrollView.getChildAt(0);
        final int childCount = ll.getChildCount();
        float x = event.getRawX();
        float y = event.getRawY();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View item = ll.getChildAt(i);
            item.getLocationOnScreen(location);
            float vx = location[0];
            float vy = location[1];
            float vw = item.getWidth();
            float vh = item.getHeight();
            if (vx <= x && x <= vx + vw && vy <= y && y <= vy + vh) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    item.setPressed(true);
                } else {
                    item.setPressed(false);
                }
                return;
            }
        }
    }

    /**
     * A row's press state is shown on the scroll view's parent view; a down presses it and any
     * other action, moves included, releases it.
     */
    private void updateListItemStatus(SyncedHorizontalScrollView scrollView, MotionEvent event) {
        View parent = (View) scrollView.getParent();
        if (parent != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                parent.setPressed(true);
            } else {
                parent.setPressed(false);
            }
        }
    }

    /**
     * Moves only ever clear the limit. For example, with a down at (100,200), a move to (160,210)
     * gives dx 60 and dy 10, so the limit stays and refresh remains blocked. A move to (105,240)
     * gives dy 40, more than |dx| 5, so limitPtr turns false.
     */
    private void updateLimitPtr(MotionEvent event) {
        int aciton = event.getAction();
        switch (aciton) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                limitPtr = false;
                break;
            default:
                float endX = event.getX();
                float endY = event.getY();
                float distanceX = endX - startX;
                float disntaceY = endY - startY;
                if (disntaceY > 50 || Math.abs(disntaceY) > Math.abs(distanceX)) {
                    limitPtr = false;
                }
                break;
        }
    }

    /**
     * Missing data or a position out of range is ignored; this also covers the -2 that
     * GestureListener passes when the touched view has no tag. In edit mode the position goes to
     * selItem. Otherwise the ids, held as strings, are parsed to longs, and a parse failure is
     * only logged.
     */
    private void onListItemClick(int position) {
        if (data == null || data.adgroupList == null || position < 0 || position >= data.adgroupList.size()) {
            return;
        }
        if (starAdgListAdapter.isEditMode) {
            starAdgListAdapter.selItem(position);
        } else {
            AdgroupReport adg = data.adgroupList.get(position);
            try {
                long campaignId = Long.parseLong(adg.campaignId);
                long adgrouId = Long.parseLong(adg.adgroupId);
                gotoAdg(campaignId, adgrouId);
            } catch (Exception e) {
                Log.e(TAG, "goto adg detail page fail", e);
            }
        }
    }

    /**
     * Receives events from gestureDetector, which onSyncTouchListener feeds, and sets scrollView
     * before each event so that taps can be routed by its tag.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener{
        private SyncedHorizontalScrollView scrollView;

        public void setScrollView(SyncedHorizontalScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Any down on a synced scroll view blocks pull-to-refresh until updateLimitPtr sees a
            // vertical move or an up.
            limitPtr = true;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // -2 marks a missing or untagged view; onListItemClick rejects it through its range
            // check.
            int pos = -2;
            if (scrollView != null && scrollView.getTag() != null) {
                pos = (int) scrollView.getTag();
            }
            if (pos == -1) {
                starHeaderModule.processHeaderItemClick(e);
            } else {
                onListItemClick(pos);
            }
            return super.onSingleTapUp(e);
        }

    }

    /**
     * MgrAdgActivity receives both ids as long extras under the keys campaignId and adgroupId, and
     * the page slides in from the left.
     */
    private void gotoAdg(Long campaignId, Long adgroupId) {
        Intent intent = new Intent();
        intent.setClass(this, MgrAdgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("campaignId", campaignId);
        bundle.putLong("adgroupId", adgroupId);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The order of the entries matters: onPopupMenuClickListener maps index 0 to the filter and
     * index 1 to edit mode.
     */
    private List<Menu> getActionMenu() {
        List<Menu> items = new ArrayList<Menu>();
        items.add(new Menu(R.drawable.filter_white, "筛选"));
        items.add(new Menu(R.drawable.star_white, "取消关注"));
        return items;
    }

    /**
     * The list's bottom margin grows by 48 dp so the bottom bar does not cover the last rows.
     * closeEditMode subtracts the same amount, so each open has to be paired with exactly one
     * close, or the margin drifts.
     */
    private void openEditMode() {
        starHeaderModule.showLeft(true);
        starAdgListAdapter.isEditMode = true;
        starAdgListAdapter.notifyDataSetChanged();
        // 调整listview的下边距
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listview.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin + DisplayUtils.dp2px(48, this));
        listview.setLayoutParams(lp);

        starBottomBar.show();
        toolbar.setCloseMode();
    }

    private void closeEditMode() {
        starHeaderModule.showLeft(false);
        // The selection is cleared before edit mode ends, so the next edit session starts with
        // nothing selected.
        starAdgListAdapter.clearSel();
        starAdgListAdapter.isEditMode = false;
        starAdgListAdapter.notifyDataSetChanged();
        // 还原listview的下边距
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listview.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin - DisplayUtils.dp2px(48, this));
        listview.setLayoutParams(lp);

        starBottomBar.hide();
        toolbar.setGoBackMode();
    }

    /**
     * Any list request still running is cancelled first, so only the newest response updates the
     * page. The sort key and order come from the header; status, device and report time come from
     * the filter. With isRefresh false, the page loading dialog is shown and the list and tip are
     * hidden until a listener restores one of them.
     */
    public void getConcernAdgList(boolean isRefresh) {
        if (getConcernAdgTask != null && !getConcernAdgTask.isTaskCanceled()) {
            getConcernAdgTask.cancelRequest();
        }

        FindConcernedAdgroupListRequest request = new FindConcernedAdgroupListRequest();
        request.sortField = starHeaderModule.getCurKey();
        request.orderBy = starHeaderModule.getCurType();

        request.status = filterModule.getCurStatus();
        request.device = filterModule.getCurDevice();
        request.reportTime = filterModule.getCurTime();

        getConcernAdgTask = KPRemoteBusiness.build(request).registeListener(new GetConcernAdgListener());
        getConcernAdgTask.startRequest();

        if (!isRefresh) {
            mDialogHepler.showPageLoading();
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or missing data shows the empty-state tip, whose button hides the tip and reloads.
     * Otherwise the header columns come from fieldList and the rows from adgroupList. The adapter
     * is set on the list again, and keyword counts are fetched afterwards for the rows now shown.
     */
    private void updateUI() {
        if (data == null || data.adgroupList == null || data.adgroupList.size() <= 0) {
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.VISIBLE);
            tipImg.setImageResource(R.drawable.mtop_empty);
            tipContent.setText("没有查询到数据");
            tipAction.setText("点击重试");
            tipAction.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    tipContainer.setVisibility(View.GONE);
                    getConcernAdgList(false);
                }
            });
            return;
        }
        tipContainer.setVisibility(View.GONE);
        starHeaderModule.setData(data.fieldList);
        starAdgListAdapter.setData(data.adgroupList);
        listview.setAdapter(starAdgListAdapter);
        starAdgListAdapter.notifyDataSetChanged();
        listview.setVisibility(View.VISIBLE);
        getKwCount(data.adgroupList);
    }

    private void showErr(boolean isBizErr) {
        listview.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        // isBizErr picks the business-error image over the system-error image; the retry button
        // hides the tip and reloads the list.
        tipImg.setImageResource(isBizErr ? R.drawable.mtop_biz_err : R.drawable.mtop_sys_err);
        tipContent.setText("遇到了错误，请稍后重试");
        tipAction.setText("点击重试");
        tipAction.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                getConcernAdgList(false);
            }
        });
    }

    /**
     * Collects the adgroupId of every shown row in list order and replaces any count request still
     * running; the result arrives in GetKwCountListener.
     */
    private void getKwCount(List<AdgroupReport> adgroupList) {
        List<String> adgroupIds = new ArrayList<>();
        for (AdgroupReport a : adgroupList) {
            adgroupIds.add(a.adgroupId);
        }

        if (getKwCountTask != null && !getKwCountTask.isTaskCanceled()) {
            getKwCountTask.cancelRequest();
        }

        GetKeywordCountByAdgroupIdListRequest request = new GetKeywordCountByAdgroupIdListRequest();
        request.adgroupIdList = adgroupIds;
        getKwCountTask = KPRemoteBusiness.build(request).registeListener(new GetKwCountListener());
        getKwCountTask.startRequest();
    }

    private void cancleStar() {
        // An empty selection stops here with a tip and sends nothing; otherwise the request adds
        // no ids and deletes the selected ones.
        if (starAdgListAdapter.getSelCount() == 0) {
            mDialogHepler.showTips("请先选择宝贝");
            return;
        }

        if (cancleStarTask != null && !cancleStarTask.isTaskCanceled()) {
            cancleStarTask.cancelRequest();
        }

        ConcernAdgroupRequest request = new ConcernAdgroupRequest();
        request.addAdgroupIdList = new ArrayList<>();
        request.delAdgroupIdList = starAdgListAdapter.getSelIds();
        cancleStarTask = KPRemoteBusiness.build(request).registeListener(new CancleStarListener());
        cancleStarTask.startRequest();

        mDialogHepler.showProgress("请稍后...");
    }

    private class GetConcernAdgListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            // Each callback ends both the page loading dialog and the pull-to-refresh animation,
            // so neither is left spinning after a failure; false selects the system-error image.
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            showErr(false);
        }

        @Override
        public void onSuccess(int id, MtopResponse response, BaseOutDo data, Object handler) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();

            // The raw bytes are parsed again into the response type instead of using the passed
            // data object; a payload of any other type keeps the previous data and screen, with
            // only the loading cleared.
            Object responseData = MtopConvert.jsonToOutputDO(response.getBytedata(),
                    FindConcernedAdgroupListResponse.class).getData();
            if (responseData instanceof FindConcernedAdgroupListResponseData) {
                StarAdgActivity.this.data = (FindConcernedAdgroupListResponseData) responseData;
                updateUI();
            }
        }

        @Override
        public void onError(int id, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            showErr(true);
        }
    }

    /**
     * Both failure callbacks are empty, so rows keep whatever keyword counts they already had.
     */
    private class GetKwCountListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
        }

        @Override
        public void onSuccess(int id, MtopResponse response, BaseOutDo data, Object handler) {
            Object responseData = MtopConvert.jsonToOutputDO(response.getBytedata(),
                    GetKeywordCountByAdgroupIdListResponse.class).getData();
            if (responseData != null) {
                // The payload map goes to the adapter unchanged; an empty map causes no redraw.
                Map kwCountMap = (Map) responseData;
                if (kwCountMap.size() > 0) {
                    starAdgListAdapter.updateKwCount(kwCountMap);
                    starAdgListAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(int id, MtopResponse response, Object handler) {
        }
    }

    private class CancleStarListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }

        @Override
        public void onSuccess(int id, MtopResponse response, BaseOutDo data, Object handler) {
            mDialogHepler.dismiss();

            // success is compared as the string "1". Either outcome leaves edit mode and reloads
            // the list, so the rows show the server's current state.
            ConcernAdgroupResponseData d = (ConcernAdgroupResponseData) MtopConvert.jsonToOutputDO(
                    response.getBytedata(), ConcernAdgroupResponse.class).getData();
            if (TextUtils.equals("1", d.success)) {
                mDialogHepler.showTips("取消关注成功");
                closeEditMode();
                starAdgListAdapter.clearSel();
                getConcernAdgList(false);
            } else {
                mDialogHepler.showTips("取消关注失败: " + d.tip);
                closeEditMode();
                getConcernAdgList(false);
            }
        }

        @Override
        public void onError(int id, MtopResponse response, Object handler) {
            // Unlike the success path, a failure keeps edit mode and the selection, so the user
            // can try again.
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }
    }

}
