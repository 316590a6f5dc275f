/*
 * A text view that counts down whole seconds. start builds a TickTimer that writes the remaining
 * seconds into this view and replays a fade-and-grow animation on each tick, then calls the
 * optional FinishListener. The running timer is cancelled when the view is detached from its
 * window.
 */
package com.taobao.android.pissarro.album.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

/**
 * 倒计时view
 */

public class CountDownView extends AppCompatTextView {
    public CountDownTimer mCountDownTimer;

    public interface FinishListener {
        void onFinish();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    final void addAnimation() {
        // Resetting alpha and scale first makes each tick's number appear fully visible at normal
        // size before it fades and grows to 1.5x over 600 ms.
        ViewCompat.setAlpha(this, 1.0f);
        ViewCompat.setScaleX(this, 1.0f);
        ViewCompat.setScaleY(this, 1.0f);
        animate()
                .alpha(0f)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(600)
                .start();
    }

    public void start(long millisInFuture) {
        start(millisInFuture, null);
    }

    public void start(long millisInFuture, FinishListener listener) {
        // The extra 50 ms keeps each tick's remaining time just above a whole second: for 3000,
        // ticks about 1 s apart see roughly 3050, 2050 and 1050 ms and show 3, 2 and 1.
        mCountDownTimer = new TickTimer(this, millisInFuture + 50, 1000, listener);
        mCountDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
