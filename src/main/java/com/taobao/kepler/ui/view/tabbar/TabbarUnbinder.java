/*
 * Binds the Tabbar's top line view and its LinearLayout content container from the source, and
 * releases both references on unbind.
 */
package com.taobao.kepler.ui.view.tabbar;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class TabbarUnbinder<T extends Tabbar> implements Unbinder {
  protected T target;

  public TabbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // topLine is taken as a plain View with no type cast, and a missing id makes this required
    // lookup fail.
    target.topLine = finder.findRequiredView(source, R.id.tabbar_top_line, "field 'topLine'");
    target.contentView = finder.findRequiredViewAsType(source, R.id.tabbar_content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLine = null;
    target.contentView = null;

    this.target = null;
  }
}
