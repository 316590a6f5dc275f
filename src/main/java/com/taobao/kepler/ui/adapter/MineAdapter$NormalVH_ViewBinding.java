/*
 * Binds the six views of a normal settings row into a NormalVH and later clears them. Each lookup
 * throws, naming the field, when its id is not found under source. unbind nulls every field and
 * then target, so a second unbind throws IllegalStateException instead of clearing twice.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MineAdapter$NormalVH_ViewBinding<T extends MineAdapter.NormalVH> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$NormalVH_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cell_setting_common_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.cell_setting_common_content, "field 'content'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.cell_setting_common_action, "field 'action'", ImageView.class);
    // divider, reddot and inviteTip are looked up as plain View with no cast, so their layout may
    // use any view class; title, content and action must be TextView or ImageView.
    target.divider = Utils.findRequiredView(source, R.id.cell_setting_common_divider, "field 'divider'");
    target.reddot = Utils.findRequiredView(source, R.id.learn_red_dot, "field 'reddot'");
    target.inviteTip = Utils.findRequiredView(source, R.id.invite_item_tip, "field 'inviteTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;
    target.action = null;
    target.divider = null;
    target.reddot = null;
    target.inviteTip = null;

    this.target = null;
  }
}
