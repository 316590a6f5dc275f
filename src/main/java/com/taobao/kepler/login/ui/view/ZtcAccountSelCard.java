/*
 * Card variant that inflates the shared account card layout and sets its own background and logo
 * drawables. Its subtitle depends on the applyData overload. The ShopAccountDTO form labels the
 * card as an agent account, and the title-and-cost form labels it as a plain account.
 */
package com.taobao.kepler.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.login.LoginResources;
import com.taobao.kepler.network.model.ShopAccountDTO;

public class ZtcAccountSelCard extends ProductAccountSelCard {

    protected ZtcAccountSelCard(View itemView) {
        super(itemView);
        bg.setImageResource(LoginResources.Drawable.account_sel_ztc_bg);
        logo.setBackgroundResource(LoginResources.Drawable.account_sel_ztc_logo);
    }

    public static ZtcAccountSelCard create(Context context, ViewGroup recyclerView) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the view itself.
        View root = LayoutInflater.from(context).inflate(LoginResources.Layout.product_account_sel_card, recyclerView, false);
        return new ZtcAccountSelCard(root);
    }

    @Override
    public void applyData(ShopAccountDTO account) {
        super.applyData(account);
        // Set after super, so this label overrides anything the base applyData leaves in the
        // subtitle.
        subtitle.setText("直通车代理账号");
    }

    @Override
    public void applyData(String title, String cost) {
        super.applyData(title, cost);
        subtitle.setText("直通车账号");
    }
}
