/*
 * Runs a full-screen popup whose setting button opens this app's page in the system settings,
 * falling back to the general apps list when that page cannot be opened. Construction binds the
 * click handler through ButterKnife, makes the window non-touch-modal by reflection and sets its
 * touch flags. After a settings click, a task is posted to the content view's handler 500 ms
 * later. The close region calls myDismiss, which only dismisses while mShouldDismiss is true.
 */
package com.taobao.kepler.ui.view.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taobao.kepler.R;

import java.lang.reflect.Method;

public class NotificationCheckPop extends PopupWindow {

    /**
     * Read by myDismiss on every call; when false, neither the close region nor any other
     * myDismiss call closes the popup.
     */
    private boolean mShouldDismiss = true;

    private final Context mContext;

    public NotificationCheckPop(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // The application context has no activity task, which is why both settings intents add
        // FLAG_ACTIVITY_NEW_TASK.
        mContext = contentView.getContext().getApplicationContext();
        ButterKnife.bind(this, contentView);
        NotificationCheckPop.setPopupWindowTouchModal(this, false);
        shouldOutsideClickDismiss(false);

    }

    public static NotificationCheckPop createNewPop(final Context context, ViewGroup container) {
        View content = LayoutInflater.from(context).inflate(R.layout.notification_popup_window, container, false);
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
        final NotificationCheckPop pop = new NotificationCheckPop(content, -1, -1, true);
        return pop;
    }

    /**
     * The fullscreen view is wired here but has no switch case, so taps on it are taken and do
     * nothing.
     */
    @OnClick({R.id.close_region, R.id.setting, R.id.fullscreen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting: {
                //跳转
                try {
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } finally {
                    // Runs even when both settings intents fail, before the exception propagates.
                    // The content view must be attached, because getHandler returns null
                    // otherwise.
                    getContentView().getHandler().postDelayed(NotificationCheckPopTaskB.create(this), 500);
                }

                break;
            }
            case R.id.close_region: {
                myDismiss();
                break;
            }
        }
    }

    void _lambda$onClick$200() {
        myDismiss();
    }

    void myDismiss() {
        if (mShouldDismiss) {
            dismiss();
            getContentView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both branches make the window touchable and outside-touchable. They differ only in the
     * background, a transparent ColorDrawable versus none. Returns this so calls can be chained.
     */
    public NotificationCheckPop shouldOutsideClickDismiss(boolean should) {
        if (should) {
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));
        } else {
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(null);
        }
        return this;
    }

    // Calls the hidden PopupWindow.setTouchModal through reflection
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (null == popupWindow) {
            return;
        }
        Method method;
        try {
            // A lookup or invocation failure is caught and printed, leaving the window's
            // touch-modal setting unchanged.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本窗口是否应该消失，即代码是否应该调用 dismiss 方法
     *
     * @param shouldDismiss
     */
    public void shouldDismiss(boolean shouldDismiss) {
        // Takes effect at the next myDismiss call; a popup that is already open or closed is not
        // changed.
        mShouldDismiss = shouldDismiss;
    }

    /** Shows or hides the close button, e.g. where the popup must stay until the user opens the settings. */
    public void shouldShowCloseRegion(boolean show) {
        getContentView().findViewById(R.id.close_region).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
