/*
 * Binds the search history view's RecyclerView field from a source and clears it on unbind; target
 * is nulled after the first unbind, so a second one throws.
 */
package com.taobao.kepler.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class SearchHistoryViewUnbinder<T extends SearchHistoryView> implements Unbinder {
  protected T target;

  public SearchHistoryViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
