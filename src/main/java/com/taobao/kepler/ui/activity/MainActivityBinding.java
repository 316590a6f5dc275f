/*
 * Binds a MainActivity's content pager, tab bar and the three splash views by id from source, then
 * nulls them all in unbind. Every lookup is required and typed, so a missing id or a view of the
 * wrong class throws IllegalStateException during construction.
 */
package com.taobao.kepler.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.tabbar.Tabbar;

// Generated code from Butter Knife. Do not modify!
public class MainActivityBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The pager is found under R.id.content and must be a LockableViewPager, not just any
    // ViewPager.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.content, "field 'mViewPager'", LockableViewPager.class);
    target.mTabbar = finder.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", Tabbar.class);
    // The splash container, image and close button are bound together, so all three ids must exist
    // in the layout even when no splash is shown.
    target.splashContainer = finder.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", RelativeLayout.class);
    target.splashMain = finder.findRequiredViewAsType(source, R.id.splash_main, "field 'splashMain'", ImageView.class);
    target.splashClose = finder.findRequiredViewAsType(source, R.id.splash_close, "field 'splashClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabbar = null;
    target.splashContainer = null;
    target.splashMain = null;
    target.splashClose = null;

    this.target = null;
  }
}
