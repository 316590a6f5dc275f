/*
 * Wraps a list widget whose header row and cell rows scroll horizontally together, with a floating
 * copy of the header that sticks once the list scrolls, selectable checkboxes, pull-to-refresh,
 * load-more, a header bubble menu and a footer. The constructor builds two headers, one inside the
 * list's header container and one in the floating container, and registers both with a scroll
 * synchronizer. Each row that attaches to the list is registered the same way and tracked in
 * cells, so checkbox mode reaches rows on screen and rows added later. Refresh, load-more, click
 * and check events go to listeners the caller sets, and each listener is read when its event
 * fires.
 */
package com.taobao.kepler.ui.ViewWrapper;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.ui.viewwrapper.BubbleMenu;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.MgrListView;
import com.taobao.kepler.ui.view.MgrLoadMoreListContainer;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;
import com.taobao.kepler.ui.view.SyncedScrollManager;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CheckableBaseList extends CellViewHolder {

    /**
     * item click listener
     */
    public interface OnItemClickListener {
        /**
         * position comes from baseList.getPositionForView, so it counts the header container added
         * as a list header; the adapter index is position minus baseList.getHeaderViewsCount().
         */
        void onItemClick(AdapterView<?> parent, int position, BaseListCell cell);
    }

    /**
     * checked listener
     */
    public interface OnItemCheckedChangedListener {
        /**
         * Only fired when the cell's view still maps to a valid list position.
         */
        void onItemCheckedChanged(AdapterView<?> parent, int position, BaseListCell cell, boolean newCheckedStatus);
    }

    /**
     * onRefreshBegin gets true from pull-down and from triggerDataRefresh, and false from
     * startManuallyDataRefresh.
     */
    public interface DataInteractiveListener {
        /**
         * refresh begin. do data loading
         * @param isPullDownRefresh true: pull down refresh or reload; false: manually started refresh
         */
        void onRefreshBegin(boolean isPullDownRefresh);
        /**
         * load more begin
         * @param loadContainer underlying load more container
         */
        void onLoadMoreData(LoadMoreContainer loadContainer);

        /**
         * the end of pull down refresh
         */
        void onRefreshCompleted();
    }

    /**
     * Told when the header's bubble menu has been shown (after the popup is laid out) and when it
     * is dismissed.
     */
    public interface MenuStateListener {
        /**
         * Only called if the popup is still showing when the posted check runs.
         */
        void onMenuShown(PopupWindow window);

        void onMenuDismiss();
    }

    /**
     * The list whose single header view is headerContainer; its attached children are watched to
     * register rows.
     */
    @BindView(R.id.camp_list)
    MgrListView baseList;

    /**
     * 加载更多
     */
    @BindView(R.id.loadmore)
    MgrLoadMoreListContainer loadMore;

    @BindView(R.id.content_root)
    FrameLayout content;

    /**
     * 列表底部
     */
    @BindView(R.id.footer)
    RelativeLayout footer;

    //悬停表头
    @BindView(R.id.float_header_container)
    FrameLayout floatContainer;

    /**
     * Its wrapper receives the pull-to-refresh handler and reload listener, and shows loading,
     * finished and error states.
     */
    @BindView(R.id.mgr_list_content_container)
    KPContentContainer contentContainer;

    /**
     * Kept so notifyListDataSetChanged and restDataList can notify it, which they do only when it
     * is a BaseAdapter.
     */
    private ListAdapter adapter;
    /**
     * Also read when a row attaches, so rows added while checkboxes are on get them too.
     */
    private boolean checkBoxShown = false;
    /**
     * When null or empty, showBubbleMenu returns without showing anything.
     */
    private List<BubbleMenu.MenuItem2> menuItems;


    /**
     * Read on every drag through checkCanDoRefresh, so changing it takes effect on the next pull.
     */
    private boolean dragRefreshEnabled = true;
    private PtrHandler ptrHandler = new in.srain.cube.views.ptr.PtrHandlerEx() {

        // pull down header needs to consume touch event if list not sticked on top
        @Override
        public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
            // Pulling starts only if the list is shown, drag refresh is enabled, the list allows
            // intercepting, and the list content can be pulled down.
            return baseList.isShown() && dragRefreshEnabled &&
                    baseList.isAllowIntercept() && in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, baseList, header);
        }

        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {
            if (dataInteractiveListener != null) {
                dataInteractiveListener.onRefreshBegin(true);
            }
        }

        @Override
        public void onRefreshComplete() {
            if (dataInteractiveListener != null) {
                dataInteractiveListener.onRefreshCompleted();
            }
        }
    };

    /**
     * Holds both header views and each attached row's cell_scroll_view.
     */
    private SyncedScrollManager scrollSynchronizer = new SyncedScrollManager();
    /**
     * Rows currently attached to the list; grows when a row view is added as a child and shrinks
     * when it is removed.
     */
    private List<BaseListCell> cells = new ArrayList<>(8);

    private BubbleMenu.OnItemClickListener menuClickListener;
    private OnItemClickListener itemClickListener;
    private OnItemCheckedChangedListener itemCheckedListener;
    private DataInteractiveListener dataInteractiveListener;
    /**
     * Status given to rows that attach while checkboxes are shown; set only by showCheckBox.
     */
    private BaseListCell.SelectStatus selectStatus;

    /**
     * The most recently created popup; each showBubbleMenu call replaces it.
     */
    private PopupWindow menuPopup;

    // headers
    private BaseListCellHeader headerTop;
    /**
     * Copy of the header placed in floatContainer, shown only while the list has scrolled past its
     * top header.
     */
    private BaseListCellHeader headerFloat;

    /** The header at the top of the list (headerTop); pages point guides at its views. */
    public BaseListCellHeader mHeader;

    private MenuStateListener menuStateListener;

    /**
     * Vertical layout that is the list's only header view; headerTop is its first child and views
     * from addHeaderView are inserted above it.
     */
    private LinearLayout headerContainer;


    /**
     * Bound fields such as floatContainer and baseList are used right after super(view), so they
     * must be populated by then.
     */
    private CheckableBaseList(View view, boolean darkTheme) {
        super(view);

        headerTop = BaseListCellHeader.create(LayoutInflater.from(this.getContext()), (ViewGroup) view, darkTheme);
        mHeader = headerTop;
        headerTop.setMenuOnClickListener(CheckableListFirstClickListener.create(this));
        headerFloat = BaseListCellHeader.create(LayoutInflater.from(this.getContext()), (ViewGroup) view, darkTheme);
        headerFloat.setMenuOnClickListener(CheckableListSecondClickListener.create(this));
        floatContainer.addView(headerFloat.getView());
        // Hidden until the scroll listener finds the top header scrolled away.
        floatContainer.setVisibility(View.GONE);

        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.addView(headerTop.getView());

        // Added here, before any setAdapter call, so the header is in place when an adapter is
        // set.
        baseList.addHeaderView(headerContainer);

        scrollSynchronizer.addAllScrollView(headerTop.getView());
        scrollSynchronizer.addAllScrollView(headerFloat.getView());

        // Fires as the list attaches and detaches row views, which also happens as rows are
        // recycled while scrolling.
        baseList.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(final View parent, final View child) {
                SyncedHorizontalScrollView scrollView = (SyncedHorizontalScrollView) child.findViewById(R.id.cell_scroll_view);
                if (scrollView != null) {
                    scrollSynchronizer.addScrollView(scrollView);

                    scrollSynchronizer.syncScroll(scrollView);

                    // A row's tag must be its BaseListCell; copying it to the body lets
                    // handleClick get the cell from the clicked view.
                    BaseListCell cell =(BaseListCell) child.getTag();
                    cell.body.setTag(child.getTag());
                    cell.body.setOnClickListener(CheckableBaseListClickListener.create(CheckableBaseList.this));
                    cell.setCheckedListener(CheckableBaseListCheckedListener.create(CheckableBaseList.this));
                    cells.add(cell);

                    // Rows attaching while checkbox mode is on get the same state showCheckBox
                    // gave existing rows.
                    if(checkBoxShown) {
                        cell.showCheckBox(true, 200L);
                        cell.setSelectStatus(selectStatus);
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                SyncedHorizontalScrollView scrollView = (SyncedHorizontalScrollView) child.findViewById(R.id.cell_scroll_view);
                if (scrollView != null) {
                    scrollSynchronizer.removeView(scrollView);
                    // Removes by equality on the tag, the same cell object added on attach.
                    cells.remove(child.getTag());
                }
            }
        });

        contentContainer.getWrapper().setPtrHandler(ptrHandler);
        contentContainer.getWrapper().setOnReloadListener(CheckableListThirdClickListener.create(this));
        // Decides on each scroll whether the floating header is shown.
        loadMore.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating header shows when rows are visible and either the first visible
                // item is past the header views or headerTop's top (container bottom minus its
                // height) is above the list top; e.g. bottom 60px, height 100px gives -40, so it
                // shows.
                if (visibleItemCount != 0 && (firstVisibleItem >= baseList.getHeaderViewsCount()
                        || headerContainer.getBottom() - headerTop.getView().getHeight() < 0)) {
                    // sticky visible
                    if (floatContainer.getVisibility() != View.VISIBLE) {
                        floatContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // sticky hide
                    if (floatContainer.getVisibility() == View.VISIBLE) {
                        floatContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    void showHeaderMenu() {
        showBubbleMenu(headerTop);
    }

    void showFloatHeaderMenu() {
        showBubbleMenu(headerFloat);
    }

    /**
     * The view's tag must be a BaseListCell, as set when the row attached.
     */
    void handleClick(View view) {
        if (itemClickListener != null) {
            BaseListCell clickedCell = (BaseListCell) view.getTag();
            itemClickListener.onItemClick(baseList, baseList.getPositionForView(clickedCell.getView()), clickedCell);
        }
    }

    void handleChecked(BaseListCell cell, boolean checked) {
        // Rows whose view is not in the list give INVALID_POSITION and are not reported.
        if(itemCheckedListener != null && baseList.getPositionForView(cell.getView()) != AdapterView.INVALID_POSITION) {
            itemCheckedListener.onItemCheckedChanged(baseList, baseList.getPositionForView(cell.getView()), cell, checked);
        }
    }

    /**
     * Reports true, the same as a pull-down refresh.
     */
    void triggerDataRefresh() {
        if (dataInteractiveListener != null) {
            dataInteractiveListener.onRefreshBegin(true);
        }
    }

    /**
     * enable load more feature, forwarding load requests to the dataInteractiveListener
     */
    public void enableLoadMoreFeature() {
        // Load-more does nothing until this is called; the handler reads dataInteractiveListener
        // when loading starts, so it may be set later.
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (dataInteractiveListener != null) {
                    dataInteractiveListener.onLoadMoreData(loadMoreContainer);
                }
            }
        });
        loadMore.useDefaultFooter();
    }

    /**
     * if disable, ptr refresh would not work
     *
     * @param enabled enabled
     */
    public void setDragRefreshEnable(boolean enabled) {
        // Only blocks pull gestures; startManuallyDataRefresh and triggerDataRefresh still work.
        dragRefreshEnabled = enabled;
    }

    public void loadMoreFinish(final boolean hasMore, final boolean success) {
        loadMore.loadMoreFinish(hasMore, success);
    }

    public void loadMoreError(final int errorCode, final String errorMessage) {
        loadMore.loadMoreError(errorCode, errorMessage);
    }

    /**
     * Each call inserts at index 0, so adding A then B gives B, A, headerTop.
     */
    public void addHeaderView(View view) {
        headerContainer.addView(view, 0);
    }


    public void setDataInteractiveListener(DataInteractiveListener listener) {
        dataInteractiveListener = listener;
    }

    public void notifyRefreshComplete() {
        contentContainer.getWrapper().finishLoad();
    }

    public void notifyRefreshError(boolean showRetry, String msg) {
        contentContainer.getWrapper().showError(showRetry, msg);
    }

    public void startManuallyDataRefresh() {
        startManuallyDataRefresh(0);
    }

    /**
     * Even with a delay of 0 the work is posted and runs later. If no listener is set when it
     * runs, neither the refresh nor the loading indicator starts.
     */
    public void startManuallyDataRefresh(long delay) {
        baseList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dataInteractiveListener != null) {
                    dataInteractiveListener.onRefreshBegin(false);
                    contentContainer.getWrapper().startLoading();
                }
            }
        }, delay);
    }

    /**
     * set item click listener
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * set item checked changed listener
     *
     * @param listener listener
     */
    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener listener) {
        itemCheckedListener = listener;
    }

    public static CheckableBaseList create(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent, false);
    }

    /**
     * @param darkTheme the headers take BaseListCellHeader's dark theme
     */
    public static CheckableBaseList create(LayoutInflater inflater, ViewGroup parent, boolean darkTheme) {
        // Inflated without attaching; parent only supplies layout parameters, so the caller adds
        // the view itself.
        View view = inflater.inflate(R.layout.mgr_common_list, parent, false);
        return new CheckableBaseList(view, darkTheme);
    }

    /**
     * The view is pinned in the floating header, which shows once the list has scrolled past its
     * header views.
     */
    public void setFixView(View view) {
        // Only the floating header gets this view.
        headerFloat.setFixView(view);
    }

    public void showMenuIcon() {
        headerTop.menuIcon.setVisibility(View.VISIBLE);
        headerFloat.menuIcon.setVisibility(View.VISIBLE);
    }

    public void hideMenuIcon() {
        headerTop.menuIcon.setVisibility(View.GONE);
        headerFloat.menuIcon.setVisibility(View.GONE);
    }

    public boolean isMenuIconVisible() {
        // Reads only headerTop, which the show and hide methods keep in step with headerFloat.
        return headerTop.menuIcon.getVisibility() == View.VISIBLE;
    }

    public void setOnMenuShownListener(MenuStateListener listener) {
        menuStateListener = listener;
    }

    /**
     * register the header menu items
     *
     * @param listener listener
     */
    public void registerMenu(List<BubbleMenu.MenuItem2> items, BubbleMenu.OnItemClickListener listener) {
        // The list is kept as given; menu positions index into it when an item is clicked.
        this.menuItems = items;
        this.menuClickListener = listener;
    }

    /**
     * show the bubble menu of the top header
     *
     */
    public void showBubbleMenu() {
        if (headerTop != null) {
            showBubbleMenu(headerTop);
        }
    }

    public void showBubbleMenu(BaseListCellHeader header) {
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        // A new menu and popup are built on every call.
        BubbleMenu menu = BubbleMenu.create(LayoutInflater.from(this.getContext()));
        for (BubbleMenu.MenuItem2 item : menuItems) {
            menu.addItem(item);
        }
        menu.setOnMenuItemClickListener(new BubbleMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view, View itemView) {
                // The popup is dismissed before the listener runs.
                dismisPopupMenu();
                if (menuClickListener != null) {
                    menuClickListener.onItemClick(pos, view, itemView);
                    // Tracking runs only with a registered listener; any exception it throws is
                    // printed and does not reach the caller.
                    try {
                        if (! TextUtils.isEmpty(KeplerUtWidget.toOpName(menuItems.get(pos).name))) {
                            KeplerUtWidget.utWidget(KeplerUtWidget.toClazz(CheckableBaseList.this.getContext()), KeplerUtWidget.toOpName(menuItems.get(pos).name));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Measured before showing because its width is needed for the horizontal offset.
        menu.getView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int calWidth = menu.getView().getMeasuredWidth();
        int actHeight = DensityUtils.dp2px(25, this.getContext());
        int actMargin = DensityUtils.dp2px(1, this.getContext());
        menuPopup = new PopupWindow(menu.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set lets a tap outside dismiss the
        // popup.
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.color.transparent));

        menuPopup.setOnDismissListener(CheckableListDismissListener.create(this));
        // x aligns the popup's right edge 1dp inside the icon's right edge, and y moves its top
        // from below the icon to 25dp under the icon's top; e.g. width 300, icon 48, margin 3
        // gives x = -255.
        menuPopup.showAsDropDown(header.menuIcon, -calWidth + header.menuIcon.getWidth() - actMargin
                , actHeight + -header.menuIcon.getHeight());
        // Posted so the listener finds the popup's views laid out.
        header.menuIcon.post(CheckableListRunnable.create(this));
    }

    void notifyMenuDismissed() {
        if (menuStateListener != null) {
            menuStateListener.onMenuDismiss();
        }
    }

    /**
     * Reads menuPopup when it runs, so the newest popup is checked; one dismissed in the meantime
     * is not reported.
     */
    void notifyMenuShown() {
        final PopupWindow shown = menuPopup;
        if (menuStateListener != null && shown != null && shown.isShowing()) {
            menuStateListener.onMenuShown(shown);
        }
    }

    /**
     * Does nothing if no popup was ever shown.
     */
    public void dismisPopupMenu() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    public void showCheckBox(BaseListCell.SelectStatus status) {
        // Ignored while checkboxes are already shown, so a new status does not reach rows until
        // hideCheckBox is called first.
        if (!checkBoxShown) {
            headerTop.marginScrollView(52);
            headerFloat.marginScrollView(52);

            for(BaseListCell cell: cells) {
                cell.showCheckBox(true, 200L);
                cell.setSelectStatus(status);
            }
            selectStatus = status;
            checkBoxShown = true;
        }
    }

    public void hideCheckBox() {
        // selectStatus is kept, and showCheckBox replaces it next time.
        if(checkBoxShown) {
            headerTop.marginScrollView(0);
            headerFloat.marginScrollView(0);

            for(BaseListCell cell : cells) {
                cell.showCheckBox(false, 200L);
            }

            checkBoxShown = false;
        }
    }

    public void setHeadContents(List<BaseListCellHeader.HeaderItem> list) {
        setHeadContents(list, true);
    }

    /**
     * Both headers get the same contents so the floating copy matches the top one.
     */
    public void setHeadContents(List<BaseListCellHeader.HeaderItem> list, boolean clickable) {
        headerTop.setHeadContents(list, clickable);
        headerFloat.setHeadContents(list, clickable);
    }

    public void showFooter(BaseViewWrapper holder) {
        footer.setVisibility(View.VISIBLE);
        footer.removeAllViews();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; earlier footer content is
        // removed first.
        footer.addView(holder.getView(), -1, -2);
    }

    public void  hideFooter() {
        footer.setVisibility(View.GONE);
        footer.removeAllViews();
    }

    public void setHeaderClickListner(BaseListCellHeader.HeaderClickListener listner) {
        headerTop.setHeaderClickListener(listner);
        headerFloat.setHeaderClickListener(listner);
    }

    public void setAdapter(ListAdapter adapter) {
        baseList.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void notifyListDataSetChanged() {
        // Adapters that are not a BaseAdapter are not notified.
        if (adapter instanceof  BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    public void restDataList() {
        if (adapter instanceof  BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
            // Position 0 is the header container, so this returns the list to its very top.
            baseList.setSelection(0);
        }
    }

}
