/*
 * ButterKnife view binding for ProtocolActivity: the constructor finds the toolbar, confirm button
 * and web view under the source view by id and assigns them to the activity's bound fields, and
 * unbind clears all three.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_protocol_confirm, "field 'btnConfirm'", Button.class);
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wv_protocal, "field 'wvProtocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.btnConfirm = null;
    target.wvProtocol = null;

    this.target = null;
  }
}
