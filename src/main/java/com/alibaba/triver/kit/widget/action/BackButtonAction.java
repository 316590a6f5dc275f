/*
 * Supplies the title bar's back button as a framed icon. getView builds a round-bordered
 * FrameLayout around a centred return icon the first time it is called, and returns that same
 * container on every later call. The click listener and the dark or light style reach these views
 * only after getView has created them; before that, both calls have no effect.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.utils.AppMonitorBasics;
import res.DrawableIds;

public class BackButtonAction extends titlebar.Action implements actions.BackAction {

    public FrameLayout container;
    public ImageView backIcon;

    @Override
    public View getView(Context context) {
        // Building only once keeps container and backIcon pointing at the views already placed in
        // the bar, so later listener and style calls land on them.
        if(container==null) {
            container = new FrameLayout(context);
            int tempSize = AppMonitorBasics.dip2px(context, 27);
            // Square side is dip2px of 27 with a left margin of dip2px of 9. The icon inside is
            // dip2px of 20 by 17 and centred.
            LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(tempSize, tempSize);
            backParams.setMargins(AppMonitorBasics.dip2px(context, 9), 0, 0, 0);
            container.setLayoutParams(backParams);
            container.setBackgroundResource(DrawableIds.garbero_round_border_back);

            int width = AppMonitorBasics.dip2px(context, 20);
            int height = AppMonitorBasics.dip2px(context, 17);

            backIcon = new ImageView(context);
            backIcon.setContentDescription("返回");
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(width, height);
            contentParams.gravity = Gravity.CENTER;
            container.addView(backIcon, contentParams);
            backIcon.setImageResource(DrawableIds.garbero_miniapp_bar_return_light);
        }
        return container;
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        if(container!=null) {
            container.setOnClickListener(listener);
        }
    }

    @Override
    public void setStyle(String style) {
        // getView sets backIcon and container together, so checking backIcon alone also covers
        // container.
        if(backIcon!=null) {
            // The frame background and the icon switch as a pair: when isDark(style) is true both
            // take the dark resources, otherwise both take the light ones, so they never mismatch.
            container.setBackgroundResource(isDark(style)?DrawableIds.garbero_round_border_back_dark:DrawableIds.garbero_round_border_back);
            backIcon.setImageResource(isDark(style)?DrawableIds.garbero_miniapp_bar_return_dark:DrawableIds.garbero_miniapp_bar_return_light);
        }
    }
}
