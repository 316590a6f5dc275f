/*
 * A CountDownTimer bound to one CountDownView: each tick writes the remaining whole seconds into
 * the view and restarts its animation, and finishing calls the listener if one was given.
 */
package com.taobao.android.pissarro.album.view;

import android.os.CountDownTimer;

/**
 * 间隔计时器
 */

public class TickTimer extends CountDownTimer {
    public final CountDownView view;
    public final CountDownView.FinishListener listener;

    public TickTimer(CountDownView view, long countDownInterval, long intervalSeconds, CountDownView.FinishListener listener) {
        // The first argument is passed as the total duration and the second as the tick interval,
        // both in milliseconds.
        super(countDownInterval, intervalSeconds);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //运行...
        view.setText(String.valueOf(millisUntilFinished / 1000));
        view.addAnimation();

    }

    @Override
    public void onFinish() {
        //停止...
        if (listener != null) {
            listener.onFinish();
        }
    }
}
