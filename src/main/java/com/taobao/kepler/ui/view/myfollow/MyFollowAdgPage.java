/*
 * Shows the user's followed ad groups as a table with a horizontally scrolling header and rows,
 * plus pull-to-refresh, filtering, sorting and an edit mode for unfollowing them.
 * getConcernAdgList builds a request from the header's sort state and the filter module's state.
 * GetConcernAdgListener stores the response in data and calls updateUI, which draws the header and
 * the list and then asks for keyword counts for the listed ad group ids. Touches on the header or
 * any row go through onSyncTouchListener, which replays each event to every horizontal scroller so
 * the columns move together, and feeds a gesture detector that turns taps into header or row
 * clicks. The flags limitPtr and inLimit decide whether a pull may start a refresh. The host
 * context must be a BaseActivity, and a MyFollowActivity wherever the toolbar is used.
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
import android.widget.ScrollView;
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
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.MsgSettingActivity;
import com.taobao.kepler.ui.activity.MyFollowActivity;
import com.taobao.kepler.ui.adapter.AdgFilterModule;
import com.taobao.kepler.ui.adapter.StarAdgListAdapter;
import com.taobao.kepler.ui.adapter.StarBottomBar;
import com.taobao.kepler.ui.adapter.StarHeaderModule;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.ui.view.LimitLinearLayout;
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
 * Hosts the inflated activity_star_adg layout as its single child and owns all listeners, remote
 * tasks and view state for the page.
 */
public class MyFollowAdgPage extends FrameLayout {

    private static final String TAG = MyFollowAdgPage.class.getSimpleName();

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.tipContainer)
    LimitLinearLayout tipContainer;
    @BindView(R.id.tip_action)
    Button tipAction;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.star_bottom_bar)
    LinearLayout vStarBottomBar;
    /**
     * Wraps the bound vStarBottomBar layout and is only shown while edit mode is on.
     */
    private StarBottomBar starBottomBar;

    private StarHeaderModule starHeaderModule;
    private AdgFilterModule filterModule;
    private PopupActionModule popupActionModule;
    private ItemGestureListener onItemClickListener;
    private GestureDetectorCompat gestureDetector;
    private StarAdgListAdapter starAdgListAdapter;

    /**
     * Latest successfully parsed list response, or null until the first success; onListItemClick
     * uses it to map a tapped row index to an ad group.
     */
    private FindConcernedAdgroupListResponseData data;
    /**
     * Each remote task is kept so that a new request of the same kind cancels the one still in
     * flight, and only the latest result reaches the UI.
     */
    private KPRemoteBusiness getConcernAdgTask;
    private DialogHelper mDialogHepler;
    private KPRemoteBusiness getKwCountTask;
    private KPRemoteBusiness cancleStarTask;
    @BindView(R.id.tip_img_scroller) ScrollView tipImgScroller;

    public MyFollowAdgPage(Context context) {
        super(context);
        init(context);
    }

    public MyFollowAdgPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyFollowAdgPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View parent = inflate(context, R.layout.activity_star_adg, null);
        ButterKnife.bind(this, parent);
        addView(parent);

        init();
    }

    protected String getPageName() {
        return getResources().getString(R.string.page_star_adg);
    }

    /**
     * The context is cast to BaseActivity here, so this view throws ClassCastException in any
     * other host.
     */
    private void init() {
        mDialogHepler = ((BaseActivity) getContext()).getDialogHelper();

        onItemClickListener = new ItemGestureListener();
        gestureDetector = new GestureDetectorCompat(getContext(), onItemClickListener);

        popupActionModule = new PopupActionModule(getContext(), getActionMenu());
        popupActionModule.setOnPopupMenuClickListener(onPopupMenuClickListener);

        filterModule = new AdgFilterModule(getContext(), ptr);
        filterModule.setOnFilterClickListener(onFilterClickListener);
        // 创建表头组件
        starHeaderModule = new StarHeaderModule(header);
        starHeaderModule.setOnSyncTouchListener(onSyncTouchListener);
        starHeaderModule.setOnStarHeaderClickListener(onStarHeaderClickListener);

        starBottomBar = new StarBottomBar(getContext(), vStarBottomBar);
        starBottomBar.setOnStarBottomBarListener(onStarBottomBarListener);

        ptr.setPtrHandler(ptrHandler);

        starAdgListAdapter = new StarAdgListAdapter(getContext());
        starAdgListAdapter.setOnSyncTouchListener(onSyncTouchListener);
        starAdgListAdapter.setOnSyncScrollListener(onSyncScrollListener);
        starAdgListAdapter.setOnSelChangeListener(onSelChangeListener);
        listview.setAdapter(starAdgListAdapter);

        tipContainer.setLimitView(tipImg);
        tipContainer.setOnLimitTouchListener(onLimitTouchListener);

        // After 100 ms the header module is built again on the same header view and the first load
        // runs with isRefresh false, so the page loading overlay shows and the list stays hidden
        // until a response arrives.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 重新创建表头组件
                starHeaderModule = new StarHeaderModule(header);
                starHeaderModule.setOnSyncTouchListener(onSyncTouchListener);
                starHeaderModule.setOnStarHeaderClickListener(onStarHeaderClickListener);

                getConcernAdgList(false);
            }
        }, 100);
    }

    /**
     * Back in edit mode only leaves edit mode and consumes the key; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && starAdgListAdapter.isEditMode) {
            closeEditMode();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Set true by ItemGestureListener.onDown and cleared on ACTION_UP or by a mostly vertical
     * drag, so a horizontal column swipe cannot start pull-to-refresh; startX and startY hold the
     * touch-down position that updateLimitPtr measures against.
     */
    private boolean limitPtr = false;
    private float startX;
    private float startY;

    /**
     * Shared by the header scroller and every row scroller, so one drag moves the header and all
     * visible rows by the same amount.
     */
    private View.OnTouchListener onSyncTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            updatePressStatus(view, event);

            updateLimitPtr(event);

            // The gesture listener reads this scroller's integer tag on tap to tell the header
            // from a row, so it must be set before the detector sees the event.
            onItemClickListener.setScrollView((SyncedHorizontalScrollView) view);
            gestureDetector.onTouchEvent(event);
            starHeaderModule.getScrollView().onTouchEvent(event);

            // Only children whose tag is a StarAdgItemVH get the event, and each one forwards it
            // to its own horizontal scroller.
            final int childCount = listview.getChildCount();
            for (int i = 0; i < childCount; i++) {
                Object tag = listview.getChildAt(i).getTag();
                if (tag != null && tag instanceof StarAdgListAdapter.StarAdgItemVH) {
                    ((StarAdgListAdapter.StarAdgItemVH) tag).hsv.onTouchEvent(event);
                }
            }
            // Always consumes the event, so the touched scroller sees nothing beyond the replayed
            // copies above.
            return true;
        }
    };

    /**
     * A row view that the adapter creates or reuses is scrolled to the header's current offset, so
     * it lines up with columns that were already scrolled sideways.
     */
    private StarAdgListAdapter.SyncScrollListener onSyncScrollListener = new StarAdgListAdapter.SyncScrollListener() {
        @Override
        public void onGenNewItem(SyncedHorizontalScrollView v) {
            SyncedHorizontalScrollView scrollView = starHeaderModule.getScrollView();
            if (scrollView != null && v != null) {
                v.scrollTo(scrollView.getScrollX(), scrollView.getScrollY());
            }
        }
    };

    /**
     * The bottom bar's cancel action is enabled only when the adapter reports isSelAll as true.
     */
    private StarAdgListAdapter.SelChangeListener onSelChangeListener = new StarAdgListAdapter.SelChangeListener() {
        @Override
        public void onSelChange(boolean isSelAll) {
            if (isSelAll) {
                starBottomBar.enableCancle();
            } else {
                starBottomBar.disableCancle();
            }
        }
    };

    /**
     * Indexes follow the order of getActionMenu: 0 opens the filter panel under the activity
     * toolbar, and 1 toggles edit mode.
     */
    private PopupActionModule.OnPopupMenuClickListener onPopupMenuClickListener
            = new PopupActionModule.OnPopupMenuClickListener() {
        @Override
        public void onClick(int index) {
            if (index == 0) {
                filterModule.show(((MyFollowActivity) getContext()).toolbar);
            } else if (index == 1) {
                if (starAdgListAdapter.isEditMode) {
                    closeEditMode();
                } else {
                    openEditMode();
                }
            }
        }
    };

    /**
     * onOption opens the popup at the tapped view, shifted up by 10 dp; onSort passes the new
     * column and direction to the adapter and then reloads the list with the loading overlay.
     */
    private StarHeaderModule.OnStarHeaderClickListener onStarHeaderClickListener
            = new StarHeaderModule.OnStarHeaderClickListener() {
        @Override
        public void onOption(View v) {
            popupActionModule.show(v, 0, -DimenUtils.dp2px(10, getContext()));
        }

        @Override
        public void onSort() {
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

    /**
     * Toggles selection: when everything is already selected it clears it, otherwise it selects
     * all.
     */
    private StarBottomBar.StarBottomBarListener onStarBottomBarListener = new StarBottomBar.StarBottomBarListener() {
        @Override
        public void onSelAll() {
            if (starAdgListAdapter.isSelAll()) {
                starAdgListAdapter.clearSel();
            } else {
                starAdgListAdapter.selAll();
            }
        }

        // The dialog's "返回" button leaves edit mode and closes the dialog, while "取消关注" sends the
        // unfollow request.
        @Override
        public void onCancleStar() {
            mDialogHepler.confirm("提醒", "确定要取消关注吗?", "返回", new View.OnClickListener() {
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

    /**
     * A refresh may start only when no horizontal gesture holds limitPtr, the touch is not inside
     * the tip image limit area, and PtrDefaultHandler finds the list scrolled to its top.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            if (!limitPtr && !inLimit) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }
            return false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Passes true, so no loading overlay is shown and the current list stays visible
            // during the pull.
            getConcernAdgList(true); // 拉取数据
        }
    };

    /**
     * Tracks whether the current touch is inside the tip image area given to
     * tipContainer.setLimitView; while it is true, pull-to-refresh is refused.
     */
    private boolean inLimit;
    private LimitLinearLayout.LimitTouchListener onLimitTouchListener = new LimitLinearLayout.LimitTouchListener() {
        @Override
        public void inLimit() {
            MyFollowAdgPage.this.inLimit = true;
        }

        @Override
        public void outLimit() {
            MyFollowAdgPage.this.inLimit = false;
        }
    };

    /**
     * Turns taps on a synced scroller into clicks, reading the tapped row from the tag of the
     * scroller stored in setScrollView.
     */
    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        private SyncedHorizontalScrollView scrollView;

        public void setScrollView(SyncedHorizontalScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Any touch-down blocks pull-to-refresh until updateLimitPtr sees an up event or a
            // vertical drag.
            limitPtr = true;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // -2 stands for a scroller with no tag; the header is tagged -1, and onListItemClick
            // ignores any negative index, so an untagged tap does nothing. A row tagged 3 leads to
            // onListItemClick(3).
            int index = -2;
            if (scrollView != null && scrollView.getTag() != null) {
                index = (Integer) scrollView.getTag();
            }
            if (index == -1) { // 表示表头
                starHeaderModule.processHeaderItemClick(e);
            } else {
                onListItemClick(index);
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Only SyncedHorizontalScrollView views with a non-null tag are handled; the tag must be an
     * Integer, with -1 meaning the header and any other value meaning a list row.
     */
    private void updatePressStatus(View view, MotionEvent event) {
        if (view != null && view instanceof SyncedHorizontalScrollView) {
            SyncedHorizontalScrollView v = (SyncedHorizontalScrollView) view;
            Object tag = v.getTag();
            if (tag != null) {
                int index = (Integer) tag;
                if (index == -1) { // 表头
                    updateHeaderStatus(v, event);
                } else {
                    // 列表行
                    updateListItemStatus(v, event);
                }
            }
        }
    }

    /**
     * Hit-tests the raw screen point against the on-screen rectangle of each header column. For
     * example, a column at left 100 with width 80 is hit for rawX from 100 to 180. The first hit
     * column is pressed on ACTION_DOWN and released on any other action, MOVE included.
     */
    private void updateHeaderStatus(SyncedHorizontalScrollView view, MotionEvent event) {
        if (view.getChildCount() != 1) { // 只处理仅有一个子容器的情况
            return;
        }

        LinearLayout container = (LinearLayout) view.getChildAt(0);
        final int count = container.getChildCount();
        final float x = event.getRawX();
        final float y = event.getRawY();
        int[] location = new int[2];
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            child.getLocationOnScreen(location);
            final float left = location[0];
            final float top = location[1];
            final float width = child.getWidth();
            final float height = child.getHeight();

            if (left <= x && x <= left + width && top <= y && y <= top + height) { // 命中
                if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
                    child.setPressed(true);
                } else { // 放开松手
                    child.setPressed(false);
                }
                return;
            }
        }
    }

    /**
     * A row shows its pressed state on the scroller's parent, so the whole row highlights rather
     * than just the scrolled part.
     */
    private void updateListItemStatus(SyncedHorizontalScrollView view, MotionEvent event) {
        View parent = (View) view.getParent();
        if (parent != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
                parent.setPressed(true);
            } else { // 放开松手
                parent.setPressed(false);
            }
        }
    }

    /**
     * On a move, any downward offset over 50 px or any motion more vertical than horizontal gives
     * pull-to-refresh back. A drag of dx 30, dy 40 clears limitPtr, while dx 120, dy 20 keeps it
     * set.
     */
    private void updateLimitPtr(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            limitPtr = false;
        } else { // 移动中
            float offsetX = event.getX() - startX;
            float offsetY = event.getY() - startY;
            if (offsetY > 50 || Math.abs(offsetY) > Math.abs(offsetX)) { // 开始下拉
                limitPtr = false;
            }
        }
    }

    /**
     * Taps beyond the loaded list, or before any data arrived, are ignored; in edit mode a tap
     * toggles the row's selection instead of opening it.
     */
    private void onListItemClick(int index) {
        // 判断有没有设置报表数据
        if (null == data || null == data.adgroupList || index < 0 || index >= data.adgroupList.size()) {
            return;
        }
        if (starAdgListAdapter.isEditMode) {
            starAdgListAdapter.selItem(index);
        } else {
            AdgroupReport adgroup = data.adgroupList.get(index);
            try {
                // Both ids are held as strings and parsed here, so a non-numeric or null id throws
                // and is logged instead of opening the page.
                gotoAdg(Long.parseLong(adgroup.campaignId), Long.parseLong(adgroup.adgroupId));
            } catch (Exception e) {
                Log.e(TAG, "goto adg detail page fail", e);
            }
        }
    }

    /**
     * MgrAdgActivity receives the two ids as long extras named "campaignId" and "adgroupId", and
     * opens with the push-left transition.
     */
    private void gotoAdg(Long campaignId, Long adgroupId) {
        Intent intent = new Intent();
        intent.setClass(getContext(), MgrAdgActivity.class);
        Bundle bundle = new Bundle();

        bundle.putLong("campaignId", campaignId);
        bundle.putLong("adgroupId", adgroupId);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
        ((BaseActivity) getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The order of the entries fixes the indexes handled in onPopupMenuClickListener: 0 is filter
     * and 1 is unfollow.
     */
    private List<Menu> getActionMenu() {
        List<Menu> list = new ArrayList<Menu>();
        list.add(new Menu(R.drawable.filter_white, "筛选"));
        list.add(new Menu(R.drawable.star_white, "取消关注"));
        return list;
    }

    /**
     * Adds 48 dp to the list's bottom margin for the bottom bar; closeEditMode removes the same
     * amount, so open and close calls must stay paired or the margin drifts.
     */
    private void openEditMode() {
        starHeaderModule.showLeft(true);
        starAdgListAdapter.isEditMode = true;
        starAdgListAdapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listview.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin + DimenUtils.dp2px(48, getContext()));
        listview.setLayoutParams(lp);
        starBottomBar.show();
        ((MyFollowActivity) getContext()).toolbar.setCloseMode();
        ((MyFollowActivity) getContext()).toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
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
     * Clears the selection before leaving edit mode, then gives the activity's default toolbar
     * listener back.
     */
    private void closeEditMode() {
        starHeaderModule.showLeft(false);
        starAdgListAdapter.clearSel();
        starAdgListAdapter.isEditMode = false;
        starAdgListAdapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listview.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin - DimenUtils.dp2px(48, getContext()));
        listview.setLayoutParams(lp);
        starBottomBar.hide();
        ((MyFollowActivity) getContext()).toolbar.setGoBackMode();
        ((MyFollowActivity) getContext()).toolbar.setOnToolbarActionListener(((MyFollowActivity) getContext()).defaultOnToolbarActionListener);
    }

    /**
     * Any pending list request is cancelled first. Sort comes from the header module and status,
     * device and time come from the filter module, so every sort or filter change is applied by
     * calling this again.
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

        // A normal load hides both the list and the tip area behind the loading overlay; a pull
        // refresh keeps them so the content stays in place.
        if (!isRefresh) {
            mDialogHepler.showPageLoading();
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The header is drawn from fieldList before the rows; an empty or missing adgroupList shows
     * only the empty-data image, with no text or retry button.
     */
    private void updateUI() {
        // 先绘制表头
        starHeaderModule.setData(data.fieldList);

        if (data == null || data.adgroupList == null || data.adgroupList.size() <= 0) {
            listview.setVisibility(View.GONE);
            tipContainer.setVisibility(View.VISIBLE);
            tipImg.setImageResource(R.drawable.my_follow_adg_empty_data);
			tipContent.setVisibility(View.GONE);
			tipAction.setVisibility(View.GONE);
        } else {
            tipContainer.setVisibility(View.GONE);

            starAdgListAdapter.setData(data.adgroupList);
            listview.setAdapter(starAdgListAdapter);
            starAdgListAdapter.notifyDataSetChanged();
            listview.setVisibility(View.VISIBLE);

            // Keyword counts are fetched only after rows are shown, because they are merged into
            // the adapter later.
            getKwCount(data.adgroupList);
        }
    }

    /**
     * biz is true for business errors from onError and false for system errors; the retry button
     * hides the tip and reloads with the loading overlay.
     */
    private void showErr(boolean biz) {
        listview.setVisibility(View.GONE);

        tipContainer.setVisibility(View.VISIBLE);
        tipImg.setImageResource(biz ? R.drawable.mtop_biz_err : R.drawable.mtop_sys_err);
        tipContent.setVisibility(View.VISIBLE);
        tipAction.setVisibility(View.VISIBLE);

        tipContent.setText("遇到了错误，请稍后重试");
        tipAction.setText("点击重试");
        tipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                getConcernAdgList(false);
            }
        });
    }

    /**
     * Each callback dismisses the dialog and completes the refresh, so the overlay and the pull
     * header are reset however the request ends.
     */
    private class GetConcernAdgListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            showErr(false);
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            // The body is parsed again from raw bytes into FindConcernedAdgroupListResponse; if
            // its data is not the expected type, data and the views are left as they were.
            BaseOutDo object = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindConcernedAdgroupListResponse.class);
            Object data = object.getData();
            if (data instanceof FindConcernedAdgroupListResponseData) {
                MyFollowAdgPage.this.data = (FindConcernedAdgroupListResponseData) data;
                updateUI();
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            ptr.refreshComplete();
            showErr(true);
        }
    }

    /**
     * Sends the adgroupId of each listed report, in list order, after cancelling any earlier count
     * request; failures leave the counts unchanged.
     */
    private void getKwCount(List<AdgroupReport> list) {
        List<String> reportList = new ArrayList<>();
        for (AdgroupReport r : list) {
            reportList.add(r.adgroupId);
        }

        if (getKwCountTask != null && !getKwCountTask.isTaskCanceled()) {
            getKwCountTask.cancelRequest();
        }

        GetKeywordCountByAdgroupIdListRequest request = new GetKeywordCountByAdgroupIdListRequest();
        request.adgroupIdList = reportList;
        getKwCountTask = KPRemoteBusiness.build(request).registeListener(new GetKwCountListener());
        getKwCountTask.startRequest();
    }

    private class GetKwCountListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int code, MtopResponse response, Object handler) {
        }

        /**
         * The data is treated as a raw Map handed to the adapter; an empty map causes no redraw.
         */
        @Override
        public void onSuccess(int code, MtopResponse response, BaseOutDo baseOutDo, Object handler) {
            BaseOutDo object = MtopConvert.jsonToOutputDO(response.getBytedata(), GetKeywordCountByAdgroupIdListResponse.class);
            Object data = object.getData();
            if (data != null) {
                Map map = (Map) data;
                if (map.size() > 0) {
                    starAdgListAdapter.updateKwCount(map);
                    starAdgListAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
        }
    }

    /**
     * With nothing selected only a tip is shown. Otherwise the request adds nothing and deletes
     * the selected ids, and a progress dialog stays up until CancleStarListener dismisses it.
     */
    private void cancleStar() {
        if (starAdgListAdapter.getSelCount() == 0) {
            mDialogHepler.showTips("请先选择宝贝");
        } else {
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
    }

    /**
     * A success value of "1" shows a success tip, leaves edit mode, clears the selection and
     * reloads. Any other value shows the server's tip, then still leaves edit mode and reloads, so
     * the list shows what the server kept.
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

            BaseOutDo object = MtopConvert.jsonToOutputDO(response.getBytedata(), ConcernAdgroupResponse.class);
            ConcernAdgroupResponseData r = (ConcernAdgroupResponseData) object.getData();
            if (TextUtils.equals("1", r.success)) {
                mDialogHepler.showTips("取消关注成功");
                closeEditMode();
                starAdgListAdapter.clearSel();
                getConcernAdgList(false);
            } else {
                mDialogHepler.showTips("取消关注失败: " + r.tip);
                closeEditMode();
                getConcernAdgList(false);
            }
        }

        @Override
        public void onError(int code, MtopResponse response, Object handler) {
            mDialogHepler.dismiss();
            mDialogHepler.showTips("取消关注失败");
        }
    }

}
