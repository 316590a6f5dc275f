/*
 * Shows the app name as a one-line title and forwards taps to the app as a titleClick global
 * event. attatchPage keeps only a weak reference to the page's app. getView builds the TextView
 * once, and setName and setStyle reach it only after that.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.AppMonitorBasics;

import java.lang.ref.WeakReference;

public class TitleTextAction extends titlebar.Action implements actions.AppNameAction {

    public TextView titleText;
    /**
     * Holds the page's app weakly, so this title does not keep the app reachable.
     */
    public WeakReference<wa.App2> pageRef;

    @Override
    public void attatchPage(wa.Page2 page) {
        super.attatchPage(page);
        // A null page or app keeps any earlier reference rather than clearing it.
        if(page!=null && page.getApp()!=null) {
            pageRef = new WeakReference<>(page.getApp());
        }
    }

    @Override
    public View getView(Context context) {
        if(titleText==null) {
            titleText = new TextView(context);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleText.setLayoutParams(titleParams);
            titleText.setPadding(AppMonitorBasics.dip2px(context, 9), 0, 0, 0);
            titleText.setLines(1);
            titleText.setMaxLines(1);
            // Together with the single-line settings, this caps the title at 24 ems and cuts it
            // with an ellipsis at the end, so long names do not wrap.
            titleText.setMaxEms(24);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setTextColor(context.getResources().getColor(android.R.color.white));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before attatchPage, or after the app has been collected, do nothing.
                    if (pageRef != null && pageRef.get() != null) {
                        pageRef.get().sendGlobalEvent("titleClick", null);
                    }
                }
            });
        }
        return titleText;
    }

    @Override
    public void setName(String name) {
        if(titleText!=null) {
            titleText.setText(name);
        }
    }

    @Override
    public void setStyle(String style) {
        if(titleText!=null) {
            // Black text when isDark(style) is true, otherwise white, which matches the white
            // default set in getView.
            titleText.setTextColor(isDark(style)?Color.BLACK:Color.WHITE);
        }
    }

    @Override
    public void setAppNameVisible(int visibility) {

    }

    @Override
    public void resetWith(boolean b) {

    }

    /**
     * Reads the colour currently on the view, so it reflects the last setStyle call; getView must
     * have run first because titleText is used without a check.
     */
    @Override
    public long getTitleColor() {
        return titleText.getCurrentTextColor();
    }
}
