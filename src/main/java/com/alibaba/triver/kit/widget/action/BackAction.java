/*
 * Builds a title-bar back button: a 48dp-high frame holding a centered 39x26dp icon, created once
 * by getView and reused. A click records a "BackNav" view hit when a page is attached, then runs
 * the listener from setOnBackClickListener or finishes the hosting Activity. setStyle needs
 * getView to have run first, because backIcon only exists after it.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import actions.BackNavigationAction;
import titlebar.Action;
import wa.Page2;
import res.DrawableIds;
import app.utils.AppMonitorBasics;

public class BackAction extends Action implements BackNavigationAction {
    public FrameLayout view;
    public ImageView backIcon;
    public OnClickListener backClickListener;
    public Page2 page;

    @Override
    public View getView(final Context context) {
        if (view == null) {
            view = new FrameLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppMonitorBasics.dip2px(context, 48));
            view.setLayoutParams(layoutParams);
            view.setContentDescription("返回");
            backIcon = new ImageView(context);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(AppMonitorBasics.dip2px(context, 39), AppMonitorBasics.dip2px(context, 26));
            imageLayoutParams.gravity = Gravity.CENTER;
            backIcon.setLayoutParams(imageLayoutParams);
            backIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            backIcon.setBackgroundResource(DrawableIds.garbero_pub_title_back_bg_dark);
            backIcon.setImageResource(DrawableIds.garbero_pub_back);
            // The uneven padding (17.5dp left, 14.75dp right, 6.5dp top and bottom) insets the
            // arrow inside its background shape, and FIT_XY stretches the image to fill what
            // remains.
            backIcon.setPadding(AppMonitorBasics.dip2px(context, 17.5f),
                    AppMonitorBasics.dip2px(context, 6.5f),
                    AppMonitorBasics.dip2px(context, 14.75f),
                    AppMonitorBasics.dip2px(context, 6.5f));
            view.addView(backIcon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is read at click time, so attatchPage may be called before or after
                    // the view is built.
                    if (page != null) {
                        AppMonitorBasics.commitViewHit(page, "BackNav", new Pair<>("miniapp_object_type", page.isHomePage() ? "index" : "subpage"));
                    }
                    // The listener is also read at click time. Without one, the click finishes the
                    // Activity, and with a non-Activity context it does nothing beyond the view
                    // hit.
                    if (backClickListener != null) {
                        backClickListener.onClick(v);
                    } else if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void setOnBackClickListener(OnClickListener onClickListener) {
        this.backClickListener = onClickListener;
        // Once the frame exists, this replaces the built-in handler, so later clicks go straight
        // to the listener without the view hit or the finish fallback.
        if (view != null) {
            view.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public void setStyle(String style) {
        // Any other style, null included, selects the dark icon and background.
        if ("light".equals(style)) {
            backIcon.setImageResource(DrawableIds.garbero_pub_white);
            backIcon.setBackgroundResource(DrawableIds.garbero_pub_title_back_bg_light);
        } else {
            backIcon.setImageResource(DrawableIds.garbero_pub_back);
            backIcon.setBackgroundResource(DrawableIds.garbero_pub_title_back_bg_dark);
        }
    }

    @Override
    public void attatchPage(Page2 page) {
        this.page = page;
    }
}
