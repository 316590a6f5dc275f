package com.taobao.android.miniimage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture of a preview page. After a long press its listener gets that press and every touch
 * event that follows until the finger lifts.
 */
public class PreviewImageView extends ImageView {

    public interface PhotoLongClickListener {
        void onLongClick(View view, MotionEvent motionEvent);
    }

    private PhotoLongClickListener mLongClickListener;
    private boolean mLongPressing;
    private final GestureDetector mDetector;

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongPressing = true;
                    mLongClickListener.onLongClick(PreviewImageView.this, e);
                }
            }
        });
    }

    public void setOnPhotoViewLongClickLisenter(PhotoLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    /** True while the picture is drawn bigger or smaller than its fitted size. */
    public boolean isScaled() {
        return getScaleX() != 1f || getScaleY() != 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasLongPressing = mLongPressing;
        if (wasLongPressing && mLongClickListener != null) {
            mLongClickListener.onLongClick(this, event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLongPressing = false;
        }
        mDetector.onTouchEvent(event);
        if (wasLongPressing && action == MotionEvent.ACTION_UP) {
            // the press was a long one: no click follows it
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.onTouchEvent(event);
        return true;
    }
}
