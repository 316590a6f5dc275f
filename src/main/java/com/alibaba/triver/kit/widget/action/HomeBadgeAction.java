/*
 * Shows a home badge with the app's logo and name; clicking it pops the app back to its home page
 * and records a "MiniappIconNav" view hit. getView must run before attatchPage and hasIndexBadge,
 * because both read badge without a null check. show, hide and the scale calls skip quietly while
 * badge is null.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import api.HomeAction;
import api.IndexBadgeAction;
import api.ShowHideAction;
import com.alibaba.triver.kit.widget.PubIndexBadge;
import titlebar.Action;
import wa.Page2;
import app.utils.AppMonitorBasics;

public class HomeBadgeAction extends Action implements HomeAction, IndexBadgeAction, ShowHideAction {

    public PubIndexBadge badge;
    public Page2 page;

    @Override
    public void attatchPage(Page2 page) {
        this.page = page;
        // Takes the logo and name from the page's app, so the page and its app must both be
        // non-null here.
        badge.setData(page.getApp().getAppLogo(), this.page.getApp().getAppName());
    }

    @Override
    public View getView(final Context context) {
        if (badge == null) {
            badge = new PubIndexBadge(context);
            badge.setContentDescription("回首页");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppMonitorBasics.dip2px(context, 30));
            layoutParams.setMargins(AppMonitorBasics.dip2px(context, 11.5f), 0, 0, 0);
            badge.setLayoutParams(layoutParams);
            badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads page at click time and pops to home before the view hit is recorded,
                    // so a page must be attached before the first click.
                    page.getApp().popToHome();
                    AppMonitorBasics.commitViewHit(page, "MiniappIconNav", new Pair<>("miniapp_object_type", page.isHomePage() ? "index" : "subpage"));
                }
            });
        }
        return badge;
    }

    @Override
    public void hide() {
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasIndexBadge() {
        // Returns false for both INVISIBLE and GONE, so the scale calls do nothing on a badge
        // hidden either way.
        return badge.getVisibility() == View.VISIBLE;
    }

    @Override
    public void resetIndexBadge() {
        if (badge != null && hasIndexBadge()) {
            badge.scaleRevert();
        }
    }

    @Override
    public void scaleIndexBadge() {
        if (badge != null && hasIndexBadge()) {
            badge.scaleShort();
        }
    }

    @Override
    public void show() {
        if (badge != null) {
            badge.setVisibility(View.VISIBLE);
        }
    }
}
