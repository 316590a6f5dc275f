/*
 * Stacks a pull-to-refresh container holding the page content under a full-size loading view in
 * one frame, and switches between loading, content, error and empty states. One reload listener
 * serves both the retry click on the loading view and the pull-to-refresh gesture. Each result
 * method first tells the drag container the refresh is done, then updates the loading view and
 * hides or shows the content. create builds the wrapper and fills the fields that init and the
 * state methods read.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.ui.view.PageLoadingView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandlerEx;

/**
 * Kepler Page Structure:
 * <FrameLayout>
 * <    <DragAndRefresh>
 * <      <Content>
 * <    </DragAndRefresh>
 * <    <PageLoadingView>
 * </FrameLayout>
 */
public class KPContentContainerWrapper extends ViewWrapper{
    private PageLoadingView mLoadingView;
    private DragAndRefresh mDrag;
    /**
     * Shared by the loading view's retry click and the start of a pull refresh; while it is null,
     * neither one does anything.
     */
    private View.OnClickListener mReloadListener;
    private View mContent;
    /**
     * Optional scroll view for the pull-down check; when set, it takes priority over the content.
     */
    private View mPtrDragView;
    private Runnable mOnRefreshCompleteListener;
    /**
     * When false, checkCanDoRefresh refuses every pull, whatever the content's scroll position.
     */
    private boolean mDragEnable = true;

    protected KPContentContainerWrapper(View view) {
        super(view);
    }

    public static KPContentContainerWrapper create(View content, ViewGroup parent){
        FrameLayout frameLayout = new FrameLayout(content.getContext());
        DragAndRefresh drag = DragAndRefresh.create(content, parent);
        frameLayout.addView(drag.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the drag container, so it is drawn on top of it at full size.
        PageLoadingView loadingView = new PageLoadingView(content.getContext());
        frameLayout.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        KPContentContainerWrapper wrapper = new KPContentContainerWrapper(frameLayout);
        wrapper.mDrag = drag;
        wrapper.mLoadingView = loadingView;
        wrapper.mContent = content;
        // init reads mDrag and mLoadingView, so it runs only after those fields are filled.
        wrapper.init();
        return wrapper;
    }

    public DragAndRefresh getDrag(){
        return mDrag;
    }

    private void init() {
        mLoadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    mReloadListener.onClick(v);
                    // After a retry the page returns to the loading state and keeps the content
                    // hidden until finishLoad or a show method runs.
                    startLoading();
                }
            }
        });

        mDrag.setPtrHandler(new PtrHandlerEx() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // No pull is allowed while dragging is disabled or while the loading view is
                // showing on screen; isShown also checks the view's ancestors.
                if (!mDragEnable || mLoadingView.isShown()) {
                    return false;
                }
                if (mPtrDragView != null) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mPtrDragView, header);
                }
                // A load-more container is checked through its first child, taken as the scrolling
                // list; the cast requires the container to be a ViewGroup.
                if (mContent instanceof LoadMoreContainer) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, ((ViewGroup)mContent).getChildAt(0), header);
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Unlike the retry click, a pull keeps the content visible and does not call
                // startLoading.
                if(mReloadListener!=null){
                    mReloadListener.onClick(frame);
                }
            }

            @Override
            public void onRefreshComplete() {
                if(mOnRefreshCompleteListener != null){
                    mOnRefreshCompleteListener.run();
                }
            }
        });
    }

    public void setOnRefreshCompleteListener(Runnable runnable){
        mOnRefreshCompleteListener = runnable;
    }

    /**
     * 指定Scroll view
     * @param view
     */
    public void setPtrDragView(View view){
        mPtrDragView = view;
    }

    public void startLoading(){
        mLoadingView.startLoading();
        mContent.setVisibility(View.GONE);
    }

    /**
     * Ends any running pull refresh, then clears the loading view and shows the content again.
     */
    public void finishLoad(){
        mDrag.notifyRefreshCompleted();
        mLoadingView.finishLoad();
        mContent.setVisibility(View.VISIBLE);
    }

    public void showError(Throwable throwable){
        // Classifies the throwable through RxThrowable to choose the system-error or the other
        // error display.
        boolean isSysErr = RxThrowable.fromThrowable(throwable).isSysErr;
        showError(isSysErr);
    }

    public void showError(boolean isSysErr){
        mDrag.notifyRefreshCompleted();
        showError(isSysErr, null);
        mContent.setVisibility(View.GONE);
    }

    public void showError(boolean isSysErr, String tips){
        mDrag.notifyRefreshCompleted();
        mLoadingView.showError(isSysErr, tips);
        mContent.setVisibility(View.GONE);
    }

    public void showEmpty(){
        mDrag.notifyRefreshCompleted();
        mLoadingView.showEmpty();
        mContent.setVisibility(View.GONE);
    }

    /**
     * 不带图片的 Empty 页面
     */
    public void showEmpty2(){
        mDrag.notifyRefreshCompleted();
        mLoadingView.showEmpty2();
        mContent.setVisibility(View.GONE);
    }

    public void setOnReloadListener(View.OnClickListener listener){
        mReloadListener = listener;
    }

    public void setDragEnable(boolean enable){
        mDragEnable = enable;
    }

    /**
     * A handler set here goes straight to the drag container, so it does not get the drag-enable,
     * loading-view and reload-listener logic from init.
     */
    public void setPtrHandler(PtrHandler handler){
        mDrag.setPtrHandler(handler);
    }

}
