/*
 * Renders a View into an ARGB_8888 bitmap, optionally adding it hidden to the activity's content
 * root first so it gets laid out. Each shot method ends in prepareCapture, which posts
 * drawToBitmap to the view's queue; that draws and calls finishCapture, which detaches the view
 * and hands the bitmap to the listener. capturedView, savedVisibility and bitmap hold one capture
 * at a time, so calls on one instance should not overlap.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewScreenshotter用来截取一个View,如果需要,则将其临时添加到
 * activity的根布局下面之后再进行截图
 */
public class ViewScreenshotter {

    public interface ScreenshotListener{
        void onPrepareView(View view);
        void onScreenshotFinished(Bitmap bitmap);
    }

    private View capturedView;
    private int savedVisibility;
    private Bitmap bitmap;
    private ScreenshotListener listener;

    public void setOnScreenshotListener(ScreenshotListener listener){
        this.listener = listener;
    }

    public void shotLayout(Context context, @LayoutRes int res) {

        if (!(context instanceof Activity)) {
            throw new IllegalStateException("Please using a Activity context for screenshot");
        }

        Activity activity = (Activity)context;

        ViewGroup parent = (ViewGroup)activity.findViewById(android.R.id.content);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating against the content root gives the view that parent's layout params, but false
        // leaves the adding to prepareCapture, which is told to attach.
        View view = inflater.inflate(res, parent, false);

        prepareCapture(activity, view, true);
    }

    public void shotView(View view, boolean attachToContent) {

        if (!(view.getContext() instanceof Activity)) {
            throw new IllegalStateException("Context for view must be Activity");
        }
        prepareCapture((Activity)view.getContext(), view, attachToContent);
    }

    public void shotView(Context context, View view, boolean attachToContent) {
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("Please using a Activity context for screenshot");
        }
        prepareCapture((Activity)context, view, attachToContent);

    }

    private void prepareCapture(Activity activity, View view, boolean attachToContent) {
        capturedView = view;

        // temporarily attach the view, hidden, so it gets laid out before drawing
        if (attachToContent) {
            ViewGroup root = (ViewGroup)activity.findViewById(android.R.id.content);
            savedVisibility = view.getVisibility();
            // INVISIBLE, unlike GONE, still takes part in measure and layout, so the view gets a
            // real size without being shown.
            view.setVisibility(View.INVISIBLE);
            root.addView(view);
        }

        if (listener != null){
            listener.onPrepareView(view);
        }

        // Posting lets the layout triggered by addView run first; with width or height still 0,
        // Bitmap.createBitmap would reject the size.
        view.post(() -> drawToBitmap(view, activity, attachToContent));

    }

    void drawToBitmap(View view, Activity activity, boolean attachToContent) {
        // At four bytes per pixel, a 1080 by 1920 view takes about 8.3 MB.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        finishCapture(activity, attachToContent);
    }

    private void finishCapture(Activity activity, boolean attachToContent) {
        if (attachToContent) {
            // Visibility is restored before removal so a view passed in by the caller comes back
            // in its original state.
            capturedView.setVisibility(savedVisibility);
            ViewGroup root = (ViewGroup)activity.findViewById(android.R.id.content);
            root.removeView(capturedView);
        }
        if (listener != null){
            listener.onScreenshotFinished(bitmap);
        }
    }
}
