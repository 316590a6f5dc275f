// Stand-in for GuideView (com.blog.www.guideview.Guide): shows a dimmed mask over the activity
// with a hole around the target view, and places the components beside it.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Guide {

    public enum Type {
        Normal,
        Activities_C
    }

    /** Guide types allowed to show; a guide of another type is skipped. */
    public static final List<Type> typesCanShow = new ArrayList<>();

    static {
        typesCanShow.add(Type.Normal);
    }

    private final GuideBuilder config;
    private MaskView mask;
    private boolean shouldCheckLocInWindow;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    /** Clicking the given view dismisses the guide. */
    public void setClickToDismiss(View view) {
        if (view != null) {
            view.setOnClickListener(v -> dismiss());
        }
    }

    public void show(Activity activity) {
        if (activity == null || mask != null || !typesCanShow.contains(config.type) || config.targetView == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mask = new MaskView(activity);
        mask.setTargetRect(targetRect(content));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (b component : config.components) {
            View view = component.getView(inflater);
            if (view != null) {
                mask.addComponent(view, component);
            }
        }
        content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private RectF targetRect(View content) {
        View target = config.targetView;
        int[] t = new int[2];
        int[] c = new int[2];
        if (shouldCheckLocInWindow && !config.inPopupWindow) {
            target.getLocationInWindow(t);
            content.getLocationInWindow(c);
        } else {
            target.getLocationOnScreen(t);
            content.getLocationOnScreen(c);
        }
        float left = t[0] - c[0];
        float top = t[1] - c[1];
        return new RectF(left - config.paddingLeft, top - config.paddingTop,
                left + target.getWidth() + config.paddingRight, top + target.getHeight() + config.paddingBottom);
    }

    private class MaskView extends FrameLayout {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF targetRect = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(Color.argb(config.alpha, 0, 0, 0));
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setTargetRect(RectF rect) {
            targetRect = rect;
        }

        void addComponent(View view, b component) {
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            float x;
            float y;
            switch (component.getAnchor()) {
                case b.ANCHOR_LEFT:
                    x = targetRect.left - w;
                    y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                    break;
                case b.ANCHOR_RIGHT:
                    x = targetRect.right;
                    y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                    break;
                case b.ANCHOR_TOP:
                    x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                    y = targetRect.top - h;
                    break;
                default:
                    x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                    y = targetRect.bottom;
                    break;
            }
            float density = getResources().getDisplayMetrics().density;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Math.round(x + component.getXOffset() * density);
            lp.topMargin = Math.round(y + component.getYOffset() * density);
            addView(view, lp);
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == b.FIT_END) {
                return end - size;
            }
            if (fitPosition == b.FIT_CENTER) {
                return (start + end - size) / 2f;
            }
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!config.overlayTarget) {
                // The hole is always a rounded rectangle in this stub, while the library can also
                // cut a circular highlight.
                canvas.drawRoundRect(targetRect, config.corner, config.corner, holePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && config.autoDismiss) {
                dismiss();
            }
            // The mask takes every touch unless the page below may be touched.
            return !config.outsideTouchable;
        }
    }
}
