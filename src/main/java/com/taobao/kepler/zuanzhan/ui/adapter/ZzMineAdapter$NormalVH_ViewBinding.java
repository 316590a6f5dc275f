/*
 * Binds a plain settings row to a NormalVH by finding the icon, title, content, action icon and
 * divider by id in the source view. A required view that is missing or of the wrong type fails
 * here, naming the field in the message.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ResourceIds;

public class ZzMineAdapter$NormalVH_ViewBinding implements Unbinder {
  private ZzMineAdapter.NormalVH target;

  @UiThread
  public ZzMineAdapter$NormalVH_ViewBinding(ZzMineAdapter.NormalVH target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_common_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_common_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_common_content, "field 'content'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_common_action, "field 'action'", ImageView.class);
    // The divider field is a plain View, so it is looked up without a type cast.
    target.divider = Utils.findRequiredView(source, ResourceIds.IdRes.cell_setting_common_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMineAdapter.NormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind throws instead of clearing the fields
    // twice.
    this.target = null;

    target.img = null;
    target.title = null;
    target.content = null;
    target.action = null;
    target.divider = null;
  }
}
