/*
 * Fills the grid adapter ViewHolder's key, upOrDown and value fields with views looked up by id
 * under the item view, and nulls them on unbind so the holder stops referencing those views.
 * ButterKnife.bind in the ViewHolder constructor creates this binding for each newly inflated
 * cell.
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

import pnf.this_.object.does.not.Exist;

public class HomeRealTimeDataModuleGridViewAdapter$ViewHolder_ViewBinding<T extends HomeRealTimeDataModuleGridViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRealTimeDataModuleGridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    // Must be an ImageView because the adapter sets arrow drawables on it.
    target.upOrDown = Utils.findRequiredViewAsType(source, R.id.up_or_down, "field 'upOrDown'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.b(Exist.a()?1:0);
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.key = null;
    target.upOrDown = null;
    target.value = null;

    // Dropping the target here is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
