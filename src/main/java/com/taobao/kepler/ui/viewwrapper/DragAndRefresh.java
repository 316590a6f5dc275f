/*
 * Wraps any content view in an inflated pull-to-refresh layout. create puts the content inside a
 * FrameLayout container and installs a shared default handler whose refresh ends as soon as it
 * begins. Callers that need a real refresh replace that handler through setPtrHandler and call
 * notifyRefreshCompleted when their work ends.
 */
package com.taobao.kepler.ui.viewwrapper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources2.LayoutIds;

import butterknife.BindView;

import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import app.loading.BaseViewHolder2;

public class DragAndRefresh extends BaseViewHolder2 {

    /**
     * Holds no state, so one static instance serves every wrapper.
     */
    public static final PtrHandler pullHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            frame.refreshComplete();
        }
    };

    @BindView(1847)
    FrameLayout contentContainer;

    @BindView(2020)
    PtrUniversalLayout ptr;

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // Casts the content view passed by the frame to FrameLayout and tests its first child
        // rather than the container itself. A content view that is not a FrameLayout throws
        // ClassCastException.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, ((FrameLayout) content).getChildAt(0), header);
    }

    public static DragAndRefresh create(View content, ViewGroup parent) {
        // attachToRoot is false, so the returned wrapper's view is not yet inside parent, and the
        // caller must add it.
        ViewGroup dragAndRefreshRootView = (ViewGroup)LayoutInflater.from(content.getContext()).inflate( LayoutIds.drag_and_refresh, parent, false);
        DragAndRefresh dragAndRefresh = new DragAndRefresh(dragAndRefreshRootView);

        dragAndRefresh.contentContainer.addView( content );
        dragAndRefresh.ptr.setPtrHandler( pullHandler );

        return dragAndRefresh;
    }

    public static DragAndRefresh create(BaseViewHolder2 contentHolder, ViewGroup parent) {
        return create( contentHolder.getView(), parent );
    }

    public DragAndRefresh(View root) {
        super(root);
    }

    public PtrUniversalLayout getPtr() {
        return ptr;
    }

    public void notifyRefreshCompleted() {
        ptr.refreshComplete();
    }

    public void setPtrHandler(PtrHandler handler) {
        ptr.setPtrHandler( handler );
    }
}
