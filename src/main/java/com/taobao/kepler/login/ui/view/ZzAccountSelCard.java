/*
 * Card variant that inflates the same shared account card layout with its own background and logo
 * drawables. Only the ShopAccountDTO overload sets the subtitle. The inherited title-and-cost
 * overload leaves the subtitle unchanged.
 */
package com.taobao.kepler.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.login.LoginResources;
import com.taobao.kepler.network.model.ShopAccountDTO;

public class ZzAccountSelCard extends ProductAccountSelCard{

    protected ZzAccountSelCard(View itemView) {
        super(itemView);
        bg.setImageResource(LoginResources.Drawable.account_sel_zz_bg);
        logo.setBackgroundResource(LoginResources.Drawable.account_sel_zz_logo);
    }

    public static ZzAccountSelCard create(Context context, ViewGroup recyclerView) {
        // attachToRoot is false, so the caller must add the returned card's view to the parent.
        View root = LayoutInflater.from(context).inflate(LoginResources.Layout.product_account_sel_card, recyclerView, false);
        return new ZzAccountSelCard(root);
    }

    @Override
    public void applyData(ShopAccountDTO account) {
        super.applyData(account);
        subtitle.setText("钻展账号");
    }
}
