/*
 * Wires a Tabbar's top divider and tab container from its layout when constructed and nulls them
 * on unbind; the binding holds the target only until then.
 */
package com.taobao.kepler.ui.view.tabbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class Tabbar_ViewBinding<T extends Tabbar> implements Unbinder {
  protected T target;

  @UiThread
  public Tabbar_ViewBinding(T target, View source) {
    this.target = target;

    // Only the container is type-checked as a LinearLayout, while the divider stays a plain View.
    target.topLine = Utils.findRequiredView(source, R.id.tabbar_top_line, "field 'topLine'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tabbar_content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLine = null;
    target.contentView = null;

    this.target = null;
  }
}
