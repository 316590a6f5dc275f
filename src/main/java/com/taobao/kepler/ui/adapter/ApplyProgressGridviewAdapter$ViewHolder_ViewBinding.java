/*
 * Binds the five views of an ApplyProgressGridviewAdapter.ViewHolder from a row view and clears
 * them again in unbind. The constructor runs once for each inflated row, during the holder's
 * ButterKnife.bind call.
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

public class ApplyProgressGridviewAdapter$ViewHolder_ViewBinding<T extends ApplyProgressGridviewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyProgressGridviewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent, or if a typed lookup
    // finds a view of another class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.leftLine = Utils.findRequiredView(source, R.id.left_line, "field 'leftLine'");
    target.rightLine = Utils.findRequiredView(source, R.id.right_line, "field 'rightLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.text = null;
    target.index = null;
    target.leftLine = null;
    target.rightLine = null;

    this.target = null;
  }
}
