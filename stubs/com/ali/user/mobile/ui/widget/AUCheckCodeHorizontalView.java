// Stand-in for the sign-in SDK's SMS code row (com.ali.user.mobile.ui.widget.AUCheckCodeHorizontalView): an
// input box and a send button; sending asks the OnSendCallback, and a successful send locks the button for a
// 60-second countdown.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class AUCheckCodeHorizontalView extends LinearLayout {
    private final AUInputBox inputBox;
    private final Button sendButton;
    private OnSendCallback onSendCallback;
    private CountDownTimer timer;

    public AUCheckCodeHorizontalView(Context context) {
        this(context, null);
    }

    public AUCheckCodeHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputBox = new AUInputBox(context);
        addView(inputBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("获取验证码");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
    }

    public AUInputBox getInputBox() {
        return inputBox;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void setOnSendCallback(OnSendCallback callback) {
        onSendCallback = callback;
    }

    public void sendSms() {
        if (onSendCallback == null) {
            return;
        }
        sendButton.setEnabled(false);
        onSendCallback.onSend(new SendResultCallback() {
            @Override
            public void onSendResult(final boolean success) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            startTimer();
                        } else {
                            sendButton.setEnabled(true);
                        }
                    }
                });
            }
        });
    }

    private void startTimer() {
        stopTimer();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                sendButton.setText((left / 1000) + "s");
            }

            @Override
            public void onFinish() {
                sendButton.setText("获取验证码");
                sendButton.setEnabled(true);
            }
        }.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
