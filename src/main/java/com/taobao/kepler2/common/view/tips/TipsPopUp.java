/*
 * Shows a message bubble below a target view after a delay. show stores the target, root and side
 * choice, then posts a runnable. When the runnable runs, it fills the text, shows either the left
 * icon or the right layout, then sizes and places the window. dismiss closes the window and
 * removes the pending runnable, so a tip still waiting never appears. Tapping close also records
 * the closed state in shared preferences.
 */
package com.taobao.kepler2.common.view.tips;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.TipsPopupBinding;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler.utils.SysUtils;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.SharePrefUtils;

public class TipsPopUp {
    private Context context;
    private PopupWindow popupWindow;
    TipsPopupBinding mViewBinding;
    private String message = "";
    private View targetView;
    private View rootView;
    private boolean isOddNumber;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds this
     * object.
     */
    private final DelayedHandler delayedHandler = new DelayedHandler();
    private final Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            mViewBinding.tvMessage.setText(message);
            if (isOddNumber) {
                mViewBinding.ivTipsLeft.setVisibility(View.VISIBLE);
                mViewBinding.llRight.setVisibility(View.GONE);
            } else {
                mViewBinding.ivTipsLeft.setVisibility(View.GONE);
                mViewBinding.llRight.setVisibility(View.VISIBLE);
            }
            initClick();
            // Width is the screen width minus 65dp; at 1080px and density 3 that is 1080 - 195 =
            // 885.
            int w = SysUtils.getScreenWidth(context) - DimenUtil.dp2px(targetView.getContext(), 65.0f);
            popupWindow.setWidth(w);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            int[] a = new int[2];
            targetView.getLocationOnScreen(a);
            // y is the target's bottom plus 15px: a target at y 400 with height 120 puts the tip
            // at y 535.
            popupWindow.showAtLocation(rootView, Gravity.TOP, 0, a[1] + targetView.getHeight() + 15);
        }
    };

    /**
     * Leaves the binding and window unset, so only the two-argument constructor gives a usable
     * popup.
     */
    public TipsPopUp() {
    }

    public TipsPopUp(Context context, String message) {
        this.message = message;
        this.context = context;
        mViewBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.tips_popup, null));
        popupWindow = new PopupWindow(context, null, R.style.Transparent_Dialog);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(mViewBinding.getRoot());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    private void initClick() {
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        SharePrefUtils.updateBalanceTipsCloseStatus(true);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Returns early only when the window is already on screen; delayMillis is passed to
     * postDelayed as is.
     */
    public void show(View targetView, View rootView, boolean isOddNumber, long delayMillis) {
        if (isShowing()) {
            return;
        }
        this.targetView = targetView;
        this.rootView = rootView;
        this.isOddNumber = isOddNumber;
        delayedHandler.postDelayed(delayedRunnable, delayMillis);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        delayedHandler.removeCallbacks(delayedRunnable);
    }

    private static class DelayedHandler extends Handler {

    }

}
