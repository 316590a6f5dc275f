/*
 * Binds the four views of one intro list item to a ViewHolder and clears them again; the
 * constructor must run before unbind, and unbind may run only once per binding.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

/**
 * Binds ViewHolder's title, message, iv and action. All ids are required, so an item layout missing
 * any of them throws here.
 */
public class IntroActivity$ViewHolder_ViewBinding<T extends IntroActivity.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup searches only within source, the item's own root view, so an id belonging to
   * another item or to the activity is never matched.
   */
  @UiThread
  public IntroActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.intro_item_iv, "field 'iv'", ImageView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.intro_item_action, "field 'action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);

    T target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMessage = null;
    target.iv = null;
    target.action = null;

    this.target = null;
  }
}
