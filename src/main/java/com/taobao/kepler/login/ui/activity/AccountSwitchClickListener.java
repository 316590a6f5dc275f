/*
 * Click listener that passes every tap on its view, with that view, to the activity's
 * onZzShopClick handler. The private constructor means instances come only from create.
 */
package com.taobao.kepler.login.ui.activity;

import android.view.View;

final class AccountSwitchClickListener implements View.OnClickListener {

  private final ProductAccountSelActivity activity;

  private AccountSwitchClickListener(ProductAccountSelActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ProductAccountSelActivity activity) {
    return new AccountSwitchClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onZzShopClick(v);
  }
}
