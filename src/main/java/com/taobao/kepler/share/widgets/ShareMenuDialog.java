/*
 * Untitled dialog pinned to the bottom of the screen that shows the share menu layout and slides
 * in with the bottom-dialog animation style. After each show it stretches its window to the full
 * screen width, with the height fitting its content.
 */
package com.taobao.kepler.share.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.resources.AppStyles;
import app.resources2.LayoutIds;

public class ShareMenuDialog extends Dialog {
    public ShareMenuDialog(Context context) {
        super(context);

        final Window window = getWindow();
        // Window features must be requested before setContentView, or Android throws at runtime.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.share_menu_layout);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(AppStyles.bottomDialogAnimationStyle);
        // A null background removes the default dialog frame, so only the layout's own drawing
        // shows.
        window.setBackgroundDrawable(null);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the gravity and animation set in the constructor
        // while only the size and margins are replaced.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0;
        layoutParams.verticalMargin = 0;
        window.setAttributes(layoutParams);
    }
}
