/*
 * Binds the account row's views to an AccountVH: it finds the nick container, the nick text and
 * the avatar image by id in the source view, casts each one and stores it on the holder. unbind
 * later clears these fields once.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ResourceIds;

public class ZzMineAdapter$AccountVH_ViewBinding implements Unbinder {
  private ZzMineAdapter.AccountVH target;

  @UiThread
  public ZzMineAdapter$AccountVH_ViewBinding(ZzMineAdapter.AccountVH target, View source) {
    this.target = target;

    target.nickContainer = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_nick_container, "field 'nickContainer'", RelativeLayout.class);
    target.nick = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_nick, "field 'nick'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMineAdapter.AccountVH target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails right away with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickContainer = null;
    target.nick = null;
    target.avatar = null;
  }
}
