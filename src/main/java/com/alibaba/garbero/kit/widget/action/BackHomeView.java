/*
 * A title-bar control that, when tapped, records a view hit and asks the attached page's app to
 * pop back to its home page. getView inflates the layout once and caches it, along with its back
 * button and icon. hide, show and setStyle act only on views that getView has already created. The
 * click handler reads page when the tap happens, so attatchPage can be called before or after
 * inflation.
 */
package com.alibaba.garbero.kit.widget.action;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import actions.HomeButtonAction;
import app.utils.AppMonitorBasics;
import com.alibaba.triver.kit.widget.action.PageTypeAction;
import wa.Page2;
import res.DrawableIds;
import app.res.IdRes2;
import app.resources2.LayoutIds;

/**
 * 返回首页出口的实现
 *
 */
public class BackHomeView extends PageTypeAction implements HomeButtonAction {

    /**
     * Null until the first getView call, so hide and show do nothing before then.
     */
    public View homeView;
    public View backButton;
    public ImageView icon;

    public Page2 page;

    @Override
    public void attatchPage(Page2 page){
        super.attatchPage(page);
        // Stored for the click listener, which reads this field at tap time rather than capturing
        // it at inflation.
        this.page = page;
    }

    @Override
    public void hide() {
        if (homeView != null) {
            homeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (homeView != null) {
            homeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(Context context) {
        if (homeView == null) {
            homeView = View.inflate(context, LayoutIds.garbero_tool_back_to_home, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            homeView.setLayoutParams(layoutParams);
            backButton = homeView.findViewById(IdRes2.garbero_back_view);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hit is committed before the null check, so it runs whether or not a page
                    // is attached.
                    AppMonitorBasics.commitViewHit(page, "Backhome", new Pair("miniapp_object_type", "subpage"));
                    if(page!=null){
                        page.getApp().popToHome();
                    }
                }
            });
            icon = homeView.findViewById(IdRes2.back_icon);
        }
        return homeView;
    }

    @Override
    public void setStyle(String style){
        // A style set before getView only reaches super, because icon and backButton are still
        // null; it must be set again after inflation to change these views.
        super.setStyle(style);
        if(icon!=null){
            icon.setImageResource(isDark(style)?DrawableIds.garbero_tools_back_to_home_dark:DrawableIds.garbero_tools_back_to_home_light);
        }
        
        if(null!=backButton){
            backButton.setBackgroundResource(isDark(style)? DrawableIds.garbero_round_border_back_dark : DrawableIds.garbero_round_border_back);
        }
    }
}
