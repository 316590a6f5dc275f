/*
 * Supplies the close icon for the title bar. getView builds one padded ImageView on the first
 * call, and by default a tap on it finishes the hosting Activity when the context is one.
 * setOnCloseClickListener replaces that default, but only once the icon exists.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.utils.AppMonitorBasics;
import res.DrawableIds;

public class CloseButtonAction extends titlebar.Action implements actions.CloseAction {

    public ImageView closeIcon;
    public wa.Page2 page;

    @Override
    public void attatchPage(wa.Page2 page) {
        this.page = page;
        super.attatchPage(page);
    }

    @Override
    public View getView(Context context) {
        // Built only once, so the context captured by the default listener is the one passed on
        // this first call.
        if(closeIcon ==null) {
            closeIcon = new ImageView(context);
            closeIcon.setContentDescription("关闭");
            closeIcon.setImageResource(DrawableIds.garbero_loading_close);
            // The tap area is dip2px of 42 square, with inner padding of 16 on each side and 5 on
            // top and bottom (also through dip2px), so the drawn glyph is smaller than the touch
            // target.
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(AppMonitorBasics.dip2px(context, 42), AppMonitorBasics.dip2px(context, 42));
            closeParams.setMargins(0, 0, AppMonitorBasics.dip2px(context, 12), 0);
            closeIcon.setPadding(AppMonitorBasics.dip2px(context, 16), AppMonitorBasics.dip2px(context, 5), AppMonitorBasics.dip2px(context, 16), AppMonitorBasics.dip2px(context, 5));
            closeIcon.setLayoutParams(closeParams);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any context that is not an Activity makes the default tap do nothing.
                    if(context instanceof Activity) {
                        ((Activity)context).finish();
                    }
                }
            });
        }
        return closeIcon;
    }

    @Override
    public void setOnCloseClickListener(View.OnClickListener listener) {
        // If this is called before getView, the listener is dropped and the default finish-on-tap
        // stays in place.
        if(closeIcon!=null) {
            closeIcon.setOnClickListener(listener);
        }
    }
}
