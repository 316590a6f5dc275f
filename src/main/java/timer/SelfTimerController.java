package timer;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.taopai.business.record.RecorderModel;

/**
 * The record page's self-timer: shows the seconds left over the preview, steps the model's
 * countdown once a second, and tells the callback when it reaches zero so capture starts.
 * It binds itself to the model, which drives start, update, finish and dismiss.
 */
public class SelfTimerController {
    private static final long TICK_MILLIS = 1000;

    public interface SelfTimerCallback {
        void onSelfTimerReady();
    }

    private final RecorderModel model;
    private final TextView countdownView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            model.countdown();
            if (model.isSelfTimerActive()) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };
    private SelfTimerCallback callback;
    private boolean timerOn = true;

    public SelfTimerController(RecorderModel model, View container) {
        this.model = model;
        countdownView = new TextView(container.getContext());
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(72);
        countdownView.setGravity(Gravity.CENTER);
        countdownView.setVisibility(View.GONE);
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(countdownView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        model.setSelfTimerBinding(this);
    }

    public void setSelfTimerBindingCallback(SelfTimerCallback callback) {
        this.callback = callback;
    }

    /** Whether the timer option is on; with it off a start is ready at once. */
    public void setTimerVM(boolean on) {
        this.timerOn = on;
    }

    public void startSelfTimer() {
        if (timerOn) {
            model.startSelfTimer();
        } else {
            finish();
        }
    }

    public void onPause() {
        if (model.isSelfTimerActive()) {
            model.stopSelfTimer();
        }
    }

    public void start(int seconds) {
        update(seconds);
        countdownView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void update(int seconds) {
        countdownView.setText(String.valueOf(seconds));
    }

    public void finish() {
        if (callback != null) {
            callback.onSelfTimerReady();
        }
    }

    public void dismiss() {
        handler.removeCallbacks(tick);
        countdownView.setVisibility(View.GONE);
    }
}
