/*
 * Binds the header module's left view, horizontal scroll view, cell container and option icon from
 * the given root view. Unbind clears those fields and drops the target.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

public class StarHeaderModule_ViewBinding implements Unbinder {
  private StarHeaderModule target;

  @UiThread
  public StarHeaderModule_ViewBinding(StarHeaderModule target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view, naming the field in the
    // message. headerLeft stays a plain View because no type cast is requested.
    target.headerLeft = Utils.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerHsv = Utils.findRequiredViewAsType(source, R.id.header_hsv, "field 'headerHsv'", SyncedHorizontalScrollView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.headerOption = Utils.findRequiredViewAsType(source, R.id.header_option, "field 'headerOption'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHeaderModule target = this.target;
    // Unbinding a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeft = null;
    target.headerHsv = null;
    target.headerContainer = null;
    target.headerOption = null;
  }
}
