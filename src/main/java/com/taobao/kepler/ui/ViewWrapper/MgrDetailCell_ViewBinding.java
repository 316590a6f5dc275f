/*
 * Copies six views of a detail row into a MgrDetailCell by resource id and clears them on unbind.
 * Each lookup throws if its id is missing or the view has the wrong type, so any layout bound this
 * way must contain all six ids.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrDetailCell_ViewBinding<T extends MgrDetailCell> implements Unbinder {
  protected T target;

  @UiThread
  public MgrDetailCell_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchCompat.class);
    target.campaignName = Utils.findRequiredViewAsType(source, R.id.campaign_name, "field 'campaignName'", TextView.class);
    target.adgCover = Utils.findRequiredViewAsType(source, R.id.adg_cover, "field 'adgCover'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // Throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.content = null;
    target.rightArrow = null;
    target.btnSwitch = null;
    target.campaignName = null;
    target.adgCover = null;

    // Clearing the reference after the fields is what makes the check above catch a second call.
    this.target = null;
  }
}
