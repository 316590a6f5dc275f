/*
 * Binds the title, content, new-version tip and divider of a VersionVH from its layout and later
 * clears them. The lookups throw when an id is missing, and unbind nulls each field and target, so
 * unbinding twice throws IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MineAdapter$VersionVH_ViewBinding<T extends MineAdapter.VersionVH> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$VersionVH_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cell_setting_ver_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.cell_setting_ver_content, "field 'content'", TextView.class);
    target.newTip = Utils.findRequiredViewAsType(source, R.id.cell_setting_ver_new, "field 'newTip'", TextView.class);
    // The divider is fetched as a plain View with no type check, unlike the three TextView fields
    // above.
    target.divider = Utils.findRequiredView(source, R.id.cell_setting_ver_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;
    target.newTip = null;
    target.divider = null;

    this.target = null;
  }
}
