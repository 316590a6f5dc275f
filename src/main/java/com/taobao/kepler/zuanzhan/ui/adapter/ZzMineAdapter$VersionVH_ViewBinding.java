/*
 * Binds the version row to a VersionVH: it finds the title, the content, the new-version tip and
 * the divider by id. unbind nulls them and throws if called after the bindings are already
 * cleared.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ResourceIds;

public class ZzMineAdapter$VersionVH_ViewBinding implements Unbinder {
  private ZzMineAdapter.VersionVH target;

  @UiThread
  public ZzMineAdapter$VersionVH_ViewBinding(ZzMineAdapter.VersionVH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_ver_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_ver_content, "field 'content'", TextView.class);
    target.newTip = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_ver_new, "field 'newTip'", TextView.class);
    // The divider is kept as a bare View because the adapter only toggles its visibility.
    target.divider = Utils.findRequiredView(source, ResourceIds.IdRes.cell_setting_ver_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMineAdapter.VersionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.newTip = null;
    target.divider = null;
  }
}
