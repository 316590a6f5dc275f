/*
 * Binding for a ZtcDialogHelper.SwitchAccountVH row. The constructor looks up the account title
 * text view by id, and unbind always throws IllegalStateException.
 */
package com.taobao.kepler.ui.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ZtcDialogHelper$SwitchAccountVH_ViewBinding implements Unbinder {
  @UiThread
  public ZtcDialogHelper$SwitchAccountVH_ViewBinding(ZtcDialogHelper.SwitchAccountVH target,
      View source) {
    // Fails with an exception naming 'tvTitle' if the id is missing or the view is not a TextView.
    TextView tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.cell_switch_account_title, "field 'tvTitle'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
