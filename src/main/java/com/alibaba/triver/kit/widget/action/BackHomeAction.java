/*
 * Supplies the back-to-home control for a page. getView inflates a layout once. A tap on its
 * background view records a view hit tagged subpage and then asks the page's app to pop to its
 * home page. attatchPage keeps the page that this click handler reads, so it must run before a tap
 * for the pop to happen. setStyle, hide and show change only views that getView has already
 * created.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.AppMonitorBasics;
import res.DrawableIds;
import app.res.IdRes2;
import app.resources2.LayoutIds;

public class BackHomeAction extends PageTypeAction implements actions.HomeButtonAction {

    public View homeView;
    public View backgroundView;
    public TextView homeText;
    public wa.Page2 page;

    @Override
    public void attatchPage(wa.Page2 page) {
        super.attatchPage(page);
        this.page = page;
    }

    @Override
    public View getView(Context context) {
        if(homeView==null) {
            homeView = View.inflate(context, LayoutIds.garbero_back_to_home, null);
            LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            homeView.setLayoutParams(homeParams);

            backgroundView = homeView.findViewById(IdRes2.garbero_back_view);
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hit call runs even when page is null; only popToHome is guarded by the
                    // check below.
                    AppMonitorBasics.commitViewHit(page, "Backhome", new Pair<>("miniapp_object_type", "subpage"));

                    if (page != null) {
                        page.getApp().popToHome();
                    }
                }
            });
            homeText = (TextView)homeView.findViewById(IdRes2.garbero_text);
        }
        return homeView;
    }

    @Override
    public void hide() {
        if(homeView!=null) {
            // GONE rather than INVISIBLE, so the control also gives up its space in the layout.
            homeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStyle(String style) {
        super.setStyle(style);
        if(homeText!=null) {
            // When isDark(style) is true the text is black and the dark border is used; otherwise
            // the text is white and the light border is used.
            homeText.setTextColor(isDark(style)?Color.BLACK:Color.WHITE);
        }
        if(backgroundView!=null) {
            backgroundView.setBackgroundResource(isDark(style)?DrawableIds.garbero_round_horizon_border_more_dark:DrawableIds.garbero_round_horizon_border_more);
        }
    }

    @Override
    public void show() {
        if(homeView!=null) {
            homeView.setVisibility(View.VISIBLE);
        }
    }
}
