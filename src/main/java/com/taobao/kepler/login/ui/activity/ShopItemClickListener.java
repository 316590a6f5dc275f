/*
 * Click listener bound to one shop account. Every tap passes that account and the tapped view to
 * the activity's onAgentShopClick, so each row in a list of accounts needs its own instance from
 * create.
 */
package com.taobao.kepler.login.ui.activity;

import android.view.View;

import com.taobao.kepler.network.model.ShopAccountDTO;

final class ShopItemClickListener implements View.OnClickListener {

  private final ProductAccountSelActivity activity;
  private final ShopAccountDTO account;

  private ShopItemClickListener(ProductAccountSelActivity activity, ShopAccountDTO account) {
    this.activity = activity;
    this.account = account;
  }

  public static View.OnClickListener create(ProductAccountSelActivity activity, ShopAccountDTO account) {
    return new ShopItemClickListener(activity, account);
  }

  @Override
  public void onClick(View v) {
    activity.onAgentShopClick(account, v);
  }
}
