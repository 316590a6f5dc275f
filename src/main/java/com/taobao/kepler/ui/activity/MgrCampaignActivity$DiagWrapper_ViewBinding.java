/*
 * Looks up the diagnosis row's name and message text views in an inflated view and stores them in
 * the holder's fields, which the diagnose result later fills; unbind nulls both and then the
 * target.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrCampaignActivity$DiagWrapper_ViewBinding<T extends MgrCampaignActivity.DiagWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public MgrCampaignActivity$DiagWrapper_ViewBinding(T target, View source) {

      this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.diag_name, "field 'name'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.diagnose_message, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.msg = null;

    this.target = null;
  }
}
