/*
 * Shows a payment countdown as mm:ss and reports when it runs out. The root stays invisible until
 * startCountDownTimer builds and starts a CountDownTimer. Each tick rewrites the time text, and
 * onFinish writes 00:00 and calls the optional CountDownFinishListener. cancelCountDownTime stops
 * the timer and hides the root again. payTime is only stored and returned; the countdown does not
 * read it.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class PayModule extends CellViewHolder {

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.root)
    public LinearLayout root;

    private CountDownTimer countDownTimer;

    private long payTime;

    public static final int ONE_SECOND_COUNT_DOWN_INTERVAL = 1000;
    private CountDownFinishListener countDownFinishListener;

    protected PayModule(View v) {
        super(v);
        // root is read right after super(v), so the view fields must already be bound when the
        // superclass constructor returns.
        root.setVisibility(View.INVISIBLE);
    }

    public static PayModule create(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.pay_module, parent, false);
        return new PayModule(v);
    }

    public long getPayTime() {Exist.b(Exist.a() ? 1 : 0);
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * needPayTime is in seconds. Only the first call creates a timer; later calls do nothing while
     * the field holds one.
     */
    public void startCountDownTimer(long needPayTime) {
        if (countDownTimer == null) {
            // For needPayTime 90 the timer runs for 90050 ms and ticks every 1000 ms.
            countDownTimer = new CountDownTimer(needPayTime * 1000 + 50, ONE_SECOND_COUNT_DOWN_INTERVAL) {
                @Override
                public void onTick(long l) {
                    String time;
                    //四舍五入进位
                    int roundTime = Math.round(l / 1000.0f);
                    int minutes = roundTime / 60;
                    int seconds = roundTime % 60;
                    time = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                    //TextView改变显示的文字
                    mTime.setText(time);

                    String mills = "" + l;
                    String secondsLog = "" + roundTime;
                }

                @Override
                public void onFinish() {Exist.b(Exist.a() ? 1 : 0);
                    mTime.setText("00:00");
                    if (countDownFinishListener != null) {
                        countDownFinishListener.onCountDownFinish();
                    }
                }
            };
            // 调用 CountDownTimer 对象的 start() 方法开始倒计时
            countDownTimer.start();
            root.setVisibility(View.VISIBLE);
        }
    }

    public void cancelCountDownTime() {Exist.b(Exist.a() ? 1 : 0);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The root is hidden even when no timer was ever started.
        root.setVisibility(View.INVISIBLE);
    }

    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {Exist.b(Exist.a() ? 1 : 0);
        this.countDownFinishListener = countDownFinishListener;
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }

}
