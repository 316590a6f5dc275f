/*
 * Wraps a content view for page loading. create stacks a pull-to-refresh container holding the
 * content and a full-size loading view in a FrameLayout, then returns a holder for that wrapper.
 * The state methods move between loading, content, empty and error by updating the loading view
 * and hiding or showing the content, and most of them also end the pull refresh. bindListeners
 * sends both the loading view's reload tap and a pull-down refresh to the one reloadListener, and
 * decides when a pull may start.
 */
package app.loading;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandlerEx;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.ui.view.PageLoadingView;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * 最外围包装的是一个FrameLayout，里头放了两个View，第一个是drag，第二个是loadingView(即一直处于加载菊花的View)
 */
public class PageLoadingHolder extends BaseViewHolder2 {
    /**
     * contentView is the caller's view, hidden or shown by the state methods; ptrDragView, when
     * set, is checked instead of it when deciding whether a pull may start.
     */
    public View contentView, ptrDragView;
    /**
     * Read on every pull check, so setDragEnable takes effect on the next pull.
     */
    public boolean dragEnabled = true;
    public DragAndRefresh dragAndRefresh;

    public PageLoadingView loadingView;
    public Runnable refreshCompleteListener;
    public View.OnClickListener reloadListener;

    public PageLoadingHolder(View rootView) {
        super(rootView);
    }

    /**
     * The loading view is added after the drag container, so it sits above it. bindListeners runs
     * last because it uses the loading view and drag container assigned just before it.
     */
    public static PageLoadingHolder create(View content, ViewGroup parent) {
        ViewGroup wrapper = new FrameLayout(content.getContext());

        DragAndRefresh dragAndRefresh = DragAndRefresh.create(content, parent);
        wrapper.addView(dragAndRefresh.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        PageLoadingView loadingView = new PageLoadingView(content.getContext());
        wrapper.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        PageLoadingHolder holder = new PageLoadingHolder(wrapper);
        holder.dragAndRefresh = dragAndRefresh;
        holder.loadingView = loadingView;
        holder.contentView = content;

        holder.bindListeners();

        return holder;
    }

    public void finishLoad() {//结束刷新，显示内容
        dragAndRefresh.notifyRefreshCompleted();
        loadingView.finishLoad();
        contentView.setVisibility(View.VISIBLE);
    }

    public final void bindListeners() {
        loadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reloadListener the retry tap does nothing; otherwise the listener runs
                // first, then the spinner is shown and the content hidden.
                if (reloadListener != null) {
                    reloadListener.onClick(v);
                    startLoading();
                }
            }
        });

        dragAndRefresh.setPtrHandler(new PtrHandlerEx() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // No pull starts while dragging is disabled or while the loading view is visible
                // on screen.
                if (!dragEnabled || loadingView.isShown()) {
                    return false;
                }

                // Choosing the view that decides the pull: ptrDragView if set, then the first
                // child of a LoadMoreContainer, then the content itself.
                if (ptrDragView != null) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, ptrDragView, header);
                }

                if (contentView instanceof LoadMoreContainer) {
                    // The cast assumes a LoadMoreContainer is a ViewGroup.
                    View item = ((ViewGroup)contentView).getChildAt(0);
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, item, header);
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, contentView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (reloadListener != null) {
                    // A pull calls the same listener as the retry tap but passes the frame as the
                    // view, so the listener should not depend on which view it receives.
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

    /**
     * Reduces the throwable to its isSysErr flag; no message is passed on.
     */
    public void showError(Throwable e) {
        showError(RxThrowable.fromThrowable(e).isSysErr);
    }

    /**
     * Unlike the other state methods, this leaves any pull refresh running.
     */
    public void startLoading() {
        loadingView.startLoading();
        contentView.setVisibility(View.GONE);
    }

    public void showError(boolean isSysErr) {
        dragAndRefresh.notifyRefreshCompleted();
        // Passes a null message, leaving the error text to the loading view.
        showError(isSysErr, null);
        contentView.setVisibility(View.GONE);
    }

    public void showError(boolean isSysErr, String errMsg) {
        dragAndRefresh.notifyRefreshCompleted();
        loadingView.showError(isSysErr, errMsg);
        contentView.setVisibility(View.GONE);
    }

    public DragAndRefresh getDrag() {
        return dragAndRefresh;
    }

    public void setDragEnable(boolean enable) {
        dragEnabled = enable;
    }

    /**
     * Replaces the handler installed by bindListeners, so dragEnabled, ptrDragView and both
     * listeners no longer affect pull-to-refresh.
     */
    public void setPtrHandler(PtrHandler checkContent) {
        dragAndRefresh.setPtrHandler(checkContent);
    }

    /**
     * 设置用于判断能否下拉的view
     */
    public void setPtrDragView(View ptr) {
        // Checked before contentView on the next pull; setting null goes back to the content-based
        // check.
        ptrDragView = ptr;
    }

    public void setOnRefreshCompleteListener(Runnable refreshCompleteListener) {
        this.refreshCompleteListener = refreshCompleteListener;
    }

    /**
     * The handlers read this when a tap or pull happens, so it may be set after create.
     */
    public void setOnReloadListener(View.OnClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }
}
