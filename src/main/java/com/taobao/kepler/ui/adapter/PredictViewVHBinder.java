/*
 * Binds the three view fields of a PredictViewVH holder from a view source and clears them again.
 * The constructor keeps the target and fills content, title and divider through the Finder, which
 * throws if an id is missing or has the wrong type. unbind nulls those fields and the kept target,
 * so a second unbind throws IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Binds the PredictViewVH views for its _ViewBinder.
 */
public class PredictViewVHBinder<T extends HomeOptmizeModule.PredictViewVH> implements Unbinder {
  protected T target;

  public PredictViewVHBinder(T target, Finder finder, Object source) {
    this.target = target;
    target.predictContent = finder.findRequiredViewAsType(source, R.id.cell_home_item_predict_content, "field 'predictContent'", TextView.class);
    target.predictTitle = finder.findRequiredViewAsType(source, R.id.cell_home_item_predict_title, "field 'predictTitle'", TextView.class);
    target.divider = finder.findRequiredView(source, R.id.cell_home_item_predict_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.predictContent = null;
    target.predictTitle = null;
    target.divider = null;
    this.target = null;
  }
}
