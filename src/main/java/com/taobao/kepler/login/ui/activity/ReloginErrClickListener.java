/*
 * Click listener that passes every tap on its view, with that view, to the activity's
 * onReloginClick handler. Instances come only from create.
 */
package com.taobao.kepler.login.ui.activity;

import android.view.View;

final class ReloginErrClickListener implements View.OnClickListener {

  private final ProductAccountSelActivity activity;

  private ReloginErrClickListener(ProductAccountSelActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ProductAccountSelActivity activity) {
    return new ReloginErrClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onReloginClick(v);
  }
}
