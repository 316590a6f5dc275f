// Stand-in for the mini-app kit's close/more title bar (com.alibaba.triver.kit.widget.PriTitleBar):
// a horizontal bar whose actions sit on the right; by default the close/more action. Alpha and
// translucency change the bar's background.
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;

import java.util.ArrayList;
import java.util.List;

import titlebar.Action;
import titlebar.ActionContext;
import titlebar.ITitleBar;

public class PriTitleBar implements ITitleBar {
    protected Context mContext;
    protected TitleView mTitleView;

    public PriTitleBar(Context context) {
        mContext = context;
        mTitleView = new TitleView(context);
        initTitleBar();
    }

    // The bar is placed into the given root view when that is a container.
    public PriTitleBar(View rootView) {
        this(rootView.getContext());
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(mTitleView);
        }
    }

    protected void initTitleBar() {
        mTitleView.addRightAction(new PriCloseMoreAction(mTitleView));
    }

    public boolean setAlpha(int alpha) {
        mTitleView.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        return true;
    }

    public boolean setTranslucent(boolean translucent) {
        mTitleView.setBackgroundColor(translucent ? Color.TRANSPARENT : Color.WHITE);
        return true;
    }

    @Override
    public View getContentView() {
        return mTitleView;
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        return mTitleView.getAction(clazz);
    }

    public void addRightAction(Action action) {
        mTitleView.addRightAction(action);
    }

    public static class TitleView extends LinearLayout implements ActionContext {
        private final List<Action> actions = new ArrayList<>();

        public TitleView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        @Override
        public <T> T getAction(Class<T> clazz) {
            for (Action action : actions) {
                if (clazz.isInstance(action)) {
                    return clazz.cast(action);
                }
            }
            return null;
        }

        @Override
        public void addRightAction(Action action) {
            actions.add(action);
            View view = action.getView(getContext());
            if (view != null) {
                addView(view);
            }
        }
    }
}
