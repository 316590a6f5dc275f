/*
 * Pull-to-refresh container that installs a UniversalHeader as its header view and UI listener,
 * and tunes trigger ratio, hold offset and close timing. It keeps its own reference to the handler
 * given to setPtrHandler, so that when the base layout reports refresh completion, it can forward
 * that to handlers that implement PtrHandlerEx.
 */
package com.taobao.kepler.ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.kepler.utils.DimenUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandlerEx;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrUniversalLayout extends PtrFrameLayout {
    public UniversalHeader universalHeader;
    private PtrHandler ptrHandler;

    public PtrUniversalLayout(Context context) {
        this(context,null);
    }

    public PtrUniversalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrUniversalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        universalHeader = new UniversalHeader(context);
        setHeaderView(universalHeader);
        // Registered as a UI handler as well, so the header receives the reset, prepare, begin,
        // position and complete callbacks.
        addPtrUIHandler(universalHeader);
        // A PtrHandlerEx hears when a refresh has completed.
        addPtrUIHandler(new PtrUIHandler() {
            public void onUIReset(PtrFrameLayout frame) {}
            public void onUIRefreshPrepare(PtrFrameLayout frame) {}
            public void onUIRefreshBegin(PtrFrameLayout frame) {}
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                if (ptrHandler instanceof PtrHandlerEx) {
                    ((PtrHandlerEx) ptrHandler).onRefreshComplete();
                }
            }
        });

        // Refresh triggers once the pull passes a quarter of the header height, so a 200px header
        // needs a 50px pull.
        setRatioOfHeaderHeightToRefresh(0.25f);
        // While loading, the header is held at 100dp, converted to pixels for the current screen
        // density.
        setOffsetToKeepHeaderWhileLoading(DimenUtils.dp2px(100, getContext()));
        setLoadingMinTime(0);
        setDurationToClose(200); //动画回弹
        setDurationToCloseHeader(200);
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler);
        // Saved for the completion listener; until this is called the field is null and completion
        // is not forwarded.
        this.ptrHandler = ptrHandler;
    }
}
