/*
 * Looks up the tab's image, tip badge and text views by resource id in the source and stores them
 * on the target TabView, then clears those fields on unbind.
 */
package com.taobao.kepler.ui.view.tabbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class TabViewUnbinder<T extends TabView> implements Unbinder {
  protected T target;

  public TabViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.img = finder.findRequiredViewAsType(source, R.id.tabbar_tab_img, "field 'img'", ImageView.class);
    target.tip = finder.findRequiredViewAsType(source, R.id.tabbar_tab_tip, "field 'tip'", ImageView.class);
    target.tv = finder.findRequiredViewAsType(source, R.id.tabbar_tab_text, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tip = null;
    target.tv = null;

    this.target = null;
  }
}
