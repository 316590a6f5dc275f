/*
 * Binds the three account-row views of an AccountVH (name container, nickname text and avatar
 * image) from its inflated layout, and later clears them. The constructor looks up each id under
 * source and casts it to the field's type. Utils throws, naming the field, when a view is missing
 * or has the wrong class. unbind may run only once after a successful bind: it nulls the three
 * fields and target, and a second call throws IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MineAdapter$AccountVH_ViewBinding<T extends MineAdapter.AccountVH> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$AccountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.nickContainer = Utils.findRequiredViewAsType(source, R.id.cell_setting_nick_container, "field 'nickContainer'", RelativeLayout.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.cell_setting_nick, "field 'nick'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.cell_setting_avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickContainer = null;
    target.nick = null;
    target.avatar = null;

    this.target = null;
  }
}
