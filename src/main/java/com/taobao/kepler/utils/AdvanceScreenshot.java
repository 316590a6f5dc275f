/*
 * Renders a view, or a layout inflated just for this, into an ARGB_8888 bitmap and hands the
 * bitmap to a listener. Each public entry point checks that the context is an Activity, then calls
 * getScreenshotInternal. That method can attach the view invisibly under the content container so
 * it gets laid out, and it defers drawing with view.post. onScreenshotFinished then restores
 * visibility, detaches a view it attached and reports the bitmap. The view, bitmap and saved
 * visibility live in fields shared between these steps.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AdvanceScreenshot {
    private OnScreenshotListener mListener;
    private Bitmap mTargetBitmap;
    private View mTargetView;
    /**
     * Visibility the view had before it was attached and hidden; onScreenshotFinished puts it
     * back.
     */
    private int mOriginalVisibility;

    public void setOnScreenshotListener(OnScreenshotListener l) {
        mListener = l;
    }

    public void shotLayout(Context context, int layout) {
        if (!(context instanceof Activity))
            throw new IllegalStateException("Please using a Activity context for screenshot");
        Activity activity = (Activity) context;
        ViewGroup container = activity.findViewById(android.R.id.content);
        // attachToRoot is false, so the container supplies layout params but the view is not added
        // yet; passing true below makes getScreenshotInternal add it.
        View child = LayoutInflater.from(context).inflate(layout, container, false);
        getScreenshotInternal(activity, child, true);
    }

    public void shotView(View view, boolean isAttached){
        if(!(view.getContext() instanceof Activity))
            throw new IllegalStateException("Context for view must be Activity");

        getScreenshotInternal((Activity) view.getContext(), view, isAttached);
    }

    public void shotView(Context context, View view,  boolean isAttached) {
        if (!(context instanceof Activity))
            throw new IllegalStateException("Please using a Activity context for screenshot");
        View child = view;
        getScreenshotInternal((Activity) context, child, isAttached);
    }

    private void getScreenshotInternal(final Activity activity, View view, final boolean attached) {
        mTargetView = view;
        // INVISIBLE, unlike GONE, still lets the added view be measured and laid out, so it gets a
        // real size without showing on screen.
        if (attached) {
            ViewGroup container = activity.findViewById(android.R.id.content);
            mOriginalVisibility = view.getVisibility();
            view.setVisibility(View.INVISIBLE);
            container.addView(view);
        }
        if (mListener != null) {
            mListener.onPrepareView(view);
        }

        // The posted capture runs after the layout pass queued by addView, so getWidth and
        // getHeight hold measured sizes; a zero size makes createBitmap throw.
        view.post(() -> {
            mTargetBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(mTargetBitmap));
            onScreenshotFinished(activity, attached);
        });
    }

    /**
     * removeView is the same flag as attached, so only a view this class added is restored and
     * removed.
     */
    private void onScreenshotFinished(Activity activity, boolean removeView){
        if(removeView){
            mTargetView.setVisibility(mOriginalVisibility);
            ViewGroup container = activity.findViewById(android.R.id.content);
            container.removeView(mTargetView);
        }

        if(mListener!=null){
            mListener.onScreenshotFinished(mTargetBitmap);
        }
    }

    public interface OnScreenshotListener {
        void onPrepareView(View view);
        void onScreenshotFinished(Bitmap finalBitmap);
    }
}
