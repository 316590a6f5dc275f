/*
 * Keeps the current ViewConfig and mirrors its width and height into this view's layout params. In
 * surface mode it pushes the same size onto each child as well.
 */
package com.alibaba.triver.cannal_engine.engine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.App;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;

/**
 * The view a widget renders into, sized as the widget's view config says.
 */
public class WidgetRootView extends FrameLayout {
    private TRWidgetInstance.ViewConfig mViewConfig;

    public WidgetRootView(Context context, App app) {
        super(context);
    }

    /**
     * Always installs fresh FrameLayout params, replacing any earlier ones; getViewConfig stays
     * null until this or updateSize runs.
     */
    public void initLayoutParams(TRWidgetInstance.ViewConfig viewConfig) {
        mViewConfig = viewConfig;
        setLayoutParams(new FrameLayout.LayoutParams(viewConfig.width, viewConfig.height));
    }

    public TRWidgetInstance.ViewConfig getViewConfig() {
        return mViewConfig;
    }

    /** A new size: in surface mode the render surfaces inside are resized too, as they don't follow their parent. */
    public void updateSize(boolean isSurfaceMode, TRWidgetInstance.ViewConfig viewConfig) {
        mViewConfig = viewConfig;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has params, for example before it is first laid out in a parent, new
        // FrameLayout params are built.
        if (params == null) {
            params = new FrameLayout.LayoutParams(viewConfig.width, viewConfig.height);
        } else {
            params.width = viewConfig.width;
            params.height = viewConfig.height;
        }
        setLayoutParams(params);
        if (isSurfaceMode) {
            // Only children that already have params are resized, and each takes the whole widget
            // size: a 300x200 config makes every surface 300x200.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams childParams = child.getLayoutParams();
                if (childParams != null) {
                    childParams.width = viewConfig.width;
                    childParams.height = viewConfig.height;
                    child.setLayoutParams(childParams);
                }
            }
        }
    }
}
