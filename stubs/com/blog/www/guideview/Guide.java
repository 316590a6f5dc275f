// Stand-in for GuideView's guide layer (com.blog.www.guideview.Guide), an unserved library: show() lays a
// dimmed mask over the activity and places each component beside the target view (by anchor, fit and
// offsets); a guide whose type is not in typesCanShow is not shown. Tapping the mask (auto-dismiss) or a
// click-to-dismiss view removes it.
package com.blog.www.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class Guide {
    public enum Type {
        Normal, Activities_C
    }

    public static final Set<Type> typesCanShow = new HashSet<>();

    static {
        typesCanShow.add(Type.Normal);
    }

    private final GuideBuilder builder;
    private FrameLayout mask;
    private boolean shouldCheckLocInWindow;
    private View clickToDismiss;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void setClickToDismiss(View view) {
        clickToDismiss = view;
    }

    public boolean isShowing() {
        return mask != null && mask.getParent() != null;
    }

    public void show(Activity activity) {
        if (activity == null || isShowing() || !typesCanShow.contains(builder.type)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new FrameLayout(activity);
        mask.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        mask.setClickable(!builder.outsideTouchable);
        if (builder.autoDismiss) {
            mask.setOnClickListener(v -> dismiss());
        }
        Rect target = targetRect(decor);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : builder.components) {
            View view = c.getView(inflater);
            if (view == null) {
                continue;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            place(lp, c, target, view);
            mask.addView(view, lp);
        }
        if (clickToDismiss != null) {
            clickToDismiss.setOnClickListener(v -> dismiss());
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    private Rect targetRect(ViewGroup decor) {
        Rect r = new Rect();
        View t = builder.targetView;
        if (t == null) {
            return r;
        }
        int[] loc = new int[2];
        if (shouldCheckLocInWindow) {
            t.getLocationInWindow(loc);
        } else {
            t.getLocationOnScreen(loc);
        }
        r.set(loc[0] - builder.paddingLeft, loc[1] - builder.paddingTop,
                loc[0] + t.getWidth() + builder.paddingRight, loc[1] + t.getHeight() + builder.paddingBottom);
        return r;
    }

    private static void place(FrameLayout.LayoutParams lp, Component c, Rect target, View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int x;
        int y;
        switch (c.getAnchor()) {
            case Component.ANCHOR_LEFT:
                x = target.left - w;
                y = fit(c.getFitPosition(), target.top, target.bottom, h);
                break;
            case Component.ANCHOR_RIGHT:
                x = target.right;
                y = fit(c.getFitPosition(), target.top, target.bottom, h);
                break;
            case Component.ANCHOR_TOP:
                x = fit(c.getFitPosition(), target.left, target.right, w);
                y = target.top - h;
                break;
            case Component.ANCHOR_OVER:
                x = fit(c.getFitPosition(), target.left, target.right, w);
                y = fit(Component.FIT_CENTER, target.top, target.bottom, h);
                break;
            default:
                x = fit(c.getFitPosition(), target.left, target.right, w);
                y = target.bottom;
                break;
        }
        lp.leftMargin = x + c.getXOffset();
        lp.topMargin = y + c.getYOffset();
    }

    private static int fit(int fit, int start, int end, int size) {
        if (fit == Component.FIT_END) {
            return end - size;
        }
        if (fit == Component.FIT_CENTER) {
            return (start + end - size) / 2;
        }
        return start;
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
