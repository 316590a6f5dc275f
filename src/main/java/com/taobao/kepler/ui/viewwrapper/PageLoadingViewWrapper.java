/*
 * Wraps a content view in a pull-to-refresh container with a loading, error and empty panel
 * stacked on top, and switches between the two. create builds the stack in a FrameLayout and wires
 * the listeners. One reload listener serves both the panel's reload button and pull-down refresh.
 * Each state method ends any running refresh, updates the panel, and hides or shows the content
 * view. The setters are read only when events fire, so they can be called at any time after
 * create.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.ui.view.PageLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandlerEx;

public class PageLoadingViewWrapper extends BaseViewWrapper {

    PageLoadingView loadingView;
    View.OnClickListener reloadListener;
    Runnable refreshCompleteListener;
    View contentView;
    View ptrDragView;
    /**
     * Starts true, so pulling is allowed until setDragEnable(false) is called.
     */
    boolean dragEnabled = true;

    private DragAndRefresh dragAndRefresh;

    protected PageLoadingViewWrapper(View view) {
        super(view);
    }

    public static PageLoadingViewWrapper create(View v, ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(v.getContext());
        final DragAndRefresh dragAndRefresh = DragAndRefresh.create(v, parent);
        frameLayout.addView(dragAndRefresh.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PageLoadingView pageLoadingView = new PageLoadingView(v.getContext());

        // The panel is added after the DragAndRefresh, so it draws above the content. Both fill
        // the frame.
        frameLayout.addView(pageLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PageLoadingViewWrapper pageLoadingViewWrapper = new PageLoadingViewWrapper(frameLayout);
        pageLoadingViewWrapper.dragAndRefresh = dragAndRefresh;
        pageLoadingViewWrapper.loadingView = pageLoadingView;
        pageLoadingViewWrapper.contentView = v;
        // Must come after the fields are assigned, because bindListeners immediately dereferences
        // loadingView and dragAndRefresh.
        pageLoadingViewWrapper.bindListeners();
        return pageLoadingViewWrapper;
    }

    public DragAndRefresh getDrag() {
        return dragAndRefresh;
    }

    private void bindListeners() {
        loadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onClick(v);
                    // After a manual reload the panel returns to the loading state and the content
                    // is hidden. With no reload listener set, the button does nothing.
                    startLoading();
                }
            }
        });
        dragAndRefresh.setPtrHandler(new PtrHandlerEx() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View innerView, View header) {
                // A pull is refused while dragging is disabled or the panel is showing. Otherwise
                // the checks run in order: the explicit drag view, then the first child of a
                // load-more container, then the content view itself.
                if (!dragEnabled || loadingView.isShown()) return false;
                if (ptrDragView != null) {//拖动view不为空
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, ptrDragView, header);
                }
                if (contentView instanceof in.srain.cube.views.loadmore.LoadMoreContainer) {//holder为load more列表,拖动第一个childview
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, ((ViewGroup) contentView).getChildAt(0), header);
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, contentView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down refresh reuses the reload listener and passes the PtrFrameLayout as
                // the clicked view. Unlike the reload button, it does not call startLoading, so
                // the content stays visible.
                if (reloadListener != null) {
                    reloadListener.onClick(frame);
                }
            }

            @Override
            public void onRefreshComplete() {
                if (refreshCompleteListener != null) {
                    refreshCompleteListener.run();
                }
            }
        });
    }

    /**
     * Run from the internal handler's onRefreshComplete. If it is null, nothing runs.
     */
    public void setOnRefreshCompleteListener(Runnable runnable) {
        refreshCompleteListener = runnable;
    }

    /**
     * When set, this view, not the content view, decides whether a pull can start.
     */
    public void setPtrDragView(View ptrDragView) {
        this.ptrDragView = ptrDragView;
    }

    public void startLoading() {
        loadingView.startLoading();
        // The content is hidden rather than removed, so finishLoad can show it again.
        contentView.setVisibility(View.GONE);
    }

    public void finishLoad() {
        // Ends any pull refresh first, so the refresh header does not stay open once the content
        // reappears.
        dragAndRefresh.notifyRefreshCompleted();
        loadingView.finishLoad();
        contentView.setVisibility(View.VISIBLE);
    }

    public void showError(Throwable e) {
        // The flag passed on as the network-error argument is the RxThrowable's isSysErr.
        RxThrowable throwable = RxThrowable.fromThrowable(e);
        showError(throwable.isSysErr);
    }

    public void showError(boolean isNetworkError) {
        dragAndRefresh.notifyRefreshCompleted();
        // Delegates with a null message, which leaves the panel's default text to the
        // PageLoadingView.
        showError(isNetworkError, null);
        contentView.setVisibility(View.GONE);
    }

    public void showError(boolean isNetworkError, String message) {
        dragAndRefresh.notifyRefreshCompleted();
        loadingView.showError(isNetworkError, message);
        contentView.setVisibility(View.GONE);
    }


    /**
     * showEmpty and showEmpty2 differ only in which PageLoadingView empty state they call. Both
     * end the refresh and hide the content.
     */
    public void showEmpty() {
        dragAndRefresh.notifyRefreshCompleted();
        loadingView.showEmpty();
        contentView.setVisibility(View.GONE);
    }

    public void showEmpty2() {
        dragAndRefresh.notifyRefreshCompleted();
        loadingView.showEmpty2();
        contentView.setVisibility(View.GONE);
    }


    public void setOnReloadListener(View.OnClickListener onReloadListener) {
        reloadListener = onReloadListener;
    }

    /**
     * Read on every pull check, so a change applies to the next drag without rebinding.
     */
    public void setDragEnable(boolean enable) {
        dragEnabled = enable;
    }

    public void setPtrHandler(PtrHandler handler) {
        dragAndRefresh.setPtrHandler(handler);
    }
}
