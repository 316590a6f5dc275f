/*
 * Shows a modal progress dialog with a logo, a message and a LoopView animation, and can report a
 * timeout. onCreate inflates the dialog layout and fills its container with views built in code.
 * If the dialog was built with a bizId, show starts a one-second check on the main looper. Once
 * more than 40 s have passed since show, the check sends a timeout message through MessageCenter
 * for that bizId. dismiss cancels any pending check and clears the start time.
 */
package com.alipay.android.app.flybird.ui.window.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.app.message.Message2;
import com.alipay.android.app.message.MessageCenter;
import com.alipay.android.app.log.ResUtils;

public class MiniProgressDialog extends Dialog {
    private Activity mActivity;
    private CharSequence mMessage;
    private TextView mMessageView;
    private LoopView loopView;

    /**
     * 开始加载时间戳
     */
    private long mStartLoadingTime = -1;
    final private int CHECK_TIME = 1;

    /**
     * 超时时长
     */
    final private long DELTA_TIMER = 40000;

    private int bizId = -1;

    public MiniProgressDialog(Context context) {
        super(context, ResUtils.getStyleId("ProgressDialog"));

        // The context must be an Activity, or this cast throws.
        this.mActivity = (Activity) context;
    }

    public String getProgressMessage() {
        return mMessage == null ? null : mMessage.toString();
    }

    /**
     * Empty messages and repeats of the current one are ignored. Before onCreate the text is only
     * stored and applied later; afterwards it goes straight to the view. Returns this so calls can
     * be chained.
     */
    public MiniProgressDialog setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            if (!TextUtils.equals(message, mMessage)) {
                mMessage = message;

                if (mMessageView != null) {
                    mMessageView.setText(mMessage);
                }
            }
        }

        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set first, because getProcessDialogView finds
        // flybird_dialog_layout inside it.
        setContentView(ResUtils.getLayoutId("flybird_dialog_progress"));
        getProcessDialogView(mActivity);
        if (!TextUtils.isEmpty(mMessage) && mMessageView != null) {
            mMessageView.setText(mMessage);
        }

        // The devices listed in isSpecialDevice get a fully transparent window background; all
        // others use the mask colour resource.
        if (isSpecialDevice()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        } else {
            getWindow().setBackgroundDrawableResource(ResUtils.getColorId("flybird_mask_dialog_bg"));
        }

    }

    /**
     * 是否是特定机型.
     */
    public static boolean isSpecialDevice() {
        boolean isSpecialDevice = false;
        if (Build.MANUFACTURER != null && Build.MODEL != null) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String model = Build.MODEL.toLowerCase();
            // Matches case-insensitively on substrings of both manufacturer and model; a null
            // field on either skips all checks.
            if ((manufacturer.contains("lenovo") && model.contains("a820t"))
                    || (manufacturer.contains("meizu") && model.contains("m040"))
                    || (manufacturer.contains("vivo") && model.contains("y11"))
                    ) {
                isSpecialDevice = true;
            }
        }
        return isSpecialDevice;
    }

    private View getProcessDialogView(Context context) {
        ImageView logo = new ImageView(context);
        LinearLayout.LayoutParams logoParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        logoParam.gravity = Gravity.CENTER_HORIZONTAL;
        logoParam.setMargins(0, 0, 0, toPixel(context, 8));
        logo.setLayoutParams(logoParam);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setImageResource(ResUtils.getDrawableId("alipay_logo"));

        // 文字
        TextView tips = new TextView(context);
        tips.setText(ResUtils.getStringId("msp_security_monitor"));
        tips.setTextSize(18);
        tips.setTextColor(Color.WHITE);
        tips.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams tipsParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParam.gravity = Gravity.CENTER_HORIZONTAL;
        tips.setLayoutParams(tipsParam);

        // Kept so later setMessage calls replace the default tip text.
        mMessageView = tips;

        // 动画
        loopView = new LoopView(context);
        LinearLayout.LayoutParams loopParam = new LinearLayout.LayoutParams(toPixel(context, 40),
                toPixel(context, 8));
        loopParam.gravity = Gravity.CENTER_HORIZONTAL;
        loopParam.setMargins(0, toPixel(context, 10), 0, 0);
        loopView.setLayoutParams(loopParam);

        // 外部layout
        LinearLayout v = (LinearLayout) findViewById(ResUtils.getId("flybird_dialog_layout"));
        v.setMinimumHeight(toPixel(context, 125));
        v.setMinimumWidth(toPixel(context, 125));
        v.setOrientation(LinearLayout.VERTICAL);
        v.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams layParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layParam.gravity = Gravity.CENTER;
        v.setLayoutParams(layParam);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xA7000000);
        drawable.setCornerRadius(toPixel(context, 5));
        v.setBackgroundDrawable(drawable);
        v.addView(logo);
        v.addView(tips);
        v.addView(loopView);

        return v;
    }

    public static int toPixel(Context context, final float dipValue) {
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        float scale = r.getDisplayMetrics().density;
        return (int)(dipValue * scale);
    }

    public MiniProgressDialog(Context context, int bizId) {
        this(context);
        this.bizId = bizId;
        // Schedules a first check after one second. If show has not run by then, the check finds
        // no start time and the chain ends.
        mTimerHandler.sendEmptyMessageDelayed(CHECK_TIME, 1000);
    }

    /**
     * Every message goes through this check. It fires only when the elapsed time is strictly
     * greater than DELTA_TIMER: with checks about once a second, a dialog shown at time 0 reports
     * around 41 s. After reporting, it removes pending checks and clears the start time, so it
     * reports only once.
     */
    private Handler mTimerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            long curTime = System.currentTimeMillis();
            // Until show sets mStartLoadingTime, a check does not reschedule itself.
            if (mStartLoadingTime != -1 && (curTime - mStartLoadingTime) > DELTA_TIMER) {
                Message2 timeoutMessage = new Message2();
                timeoutMessage.mBizId = bizId;
                timeoutMessage.mType = 10;
                timeoutMessage.mWhat = 2008;
                timeoutMessage.mObj = new RuntimeException("请求处理超时");

                MessageCenter.getInstance().distributeMessage(timeoutMessage);
                removeMessages(CHECK_TIME);
                mStartLoadingTime = -1;
            } else if (mStartLoadingTime != -1) {
                // Not timed out yet, so check again in one second.
                sendEmptyMessageDelayed(CHECK_TIME, 1000);
            }

        }
    };

    @Override
    public void show() {
        super.show();
        // The start time is set after super.show, and the timer starts only if a bizId was given
        // through the second constructor.
        mStartLoadingTime = System.currentTimeMillis();
        if (bizId != -1) {
            mTimerHandler.sendEmptyMessageDelayed(CHECK_TIME, 1000);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Pending checks are removed first, so no timeout can be reported after dismiss.
            // super.dismiss runs only while the dialog is showing, and any exception in this
            // sequence is caught and dropped.
            mTimerHandler.removeMessages(CHECK_TIME);
            if (super.isShowing()) {
                super.dismiss();
            }
            // 重置开始加载时间
            mStartLoadingTime = -1;
        } catch (Exception e) {
        }
    }
}
