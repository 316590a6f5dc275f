/*
 * Wires a TabView's icon, tip and label views to their fields by layout id when constructed, and
 * nulls them again on unbind, after which a second unbind throws.
 */
package com.taobao.kepler.ui.view.tabbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
  protected T target;

  @UiThread
  public TabView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all three views.
    target.img = Utils.findRequiredViewAsType(source, R.id.tabbar_tab_img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tabbar_tab_tip, "field 'tip'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tabbar_tab_text, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tip = null;
    target.tv = null;

    this.target = null;
  }
}
