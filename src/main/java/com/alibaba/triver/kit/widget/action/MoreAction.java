/*
 * Adds a "more" icon-font button to the title bar that opens the inherited menu. getView builds
 * the button once, adds a COMPLAINTS feedback entry to the menu builder and registers this object
 * as the selection listener, so the entry is added only once per instance. A click records a
 * "More" view hit and shows the menu, but only when both a page and an action provider are set.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import actions.MoreActionType;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;
import titlebar.ActionContext;
import res.DrawableIds;
import res.StringResources;
import app.utils.AppMonitorBasics;
import app.utils.ScopeResources;

public class MoreAction extends PriCloseMoreAction {
    public TIconFontTextView moreView;

    public MoreAction(ActionContext actionContext) {
        super(actionContext);
    }

    @Override
    public View getView(final Context context) {
        // The context is stored on every call, even when the view already exists, so showMenu
        // checks the latest one.
        this.context = context;
        if (moreView == null) {
            moreView = new TIconFontTextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppMonitorBasics.dip2px(context, 45), AppMonitorBasics.dip2px(context, 48));
            moreView.setLayoutParams(layoutParams);
            moreView.setGravity(Gravity.CENTER);
            moreView.setContentDescription("更多");
            moreView.setTextColor(AppMonitorBasics.parseColor("#333333"));
            // The size is in dp rather than sp, so the glyph does not follow the user's font
            // scale.
            moreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            moreView.setText(res.StringResources.garbero_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (page != null && actionProvider != null) {
                        AppMonitorBasics.commitViewHit(page, "More", new Pair<>("miniapp_object_type", getObjectType(page, actionProvider.getAction(MoreActionType.class))));
                        showMenu();
                    }
                }
            });
            menuBuilder.addItems(ScopeResources.getString(StringResources.garbero_kit_i_wantto_feedback), DrawableIds.garbero_miniapp_primenu_feedback, IMenuAction.MENU_TYPE.COMPLAINTS);
            menuBuilder.setOnMenuSelectListener(this);
        }
        return moreView;
    }

    @Override
    public void setStyle(String style) {
        // Needs getView first. Any style other than "light" restores the #333333 text.
        if ("light".equals(style)) {
            moreView.setTextColor(Color.WHITE);
        } else {
            moreView.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void showMenu() {
        // The menu from buildMenu is shown only for an Activity context. It is anchored to
        // moreView with Gravity.TOP and no offset.
        if (context instanceof Activity) {
            buildMenu().showAtLocation(moreView, Gravity.TOP, 0, 0);
        }
    }
}
