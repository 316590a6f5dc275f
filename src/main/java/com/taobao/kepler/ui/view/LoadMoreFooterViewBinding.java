/*
 * Finds a KLoadMoreFooterView's loading group, loading label and finished group by id in a layout
 * source, then sets those fields to null in unbind so the footer stops holding the views.
 */
package com.taobao.kepler.ui.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.loadmore.KLoadMoreFooterView;

import pnf.this_.object.does.not.Exist;

public class LoadMoreFooterViewBinding<T extends KLoadMoreFooterView> implements Unbinder {
  protected T target;

  public LoadMoreFooterViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both footer groups are checked only as ViewGroup, so any container layout fits those ids.
    target.loadingFooter = finder.findRequiredViewAsType(source, R.id.loading_more_footer, "field 'loadingFooter'", ViewGroup.class);
    target.loadingTv = finder.findRequiredViewAsType(source, R.id.loading_more_tv, "field 'loadingTv'", TextView.class);
    target.loadedFooter = finder.findRequiredViewAsType(source, R.id.loaded_more_footer, "field 'loadedFooter'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingFooter = null;
    target.loadingTv = null;
    target.loadedFooter = null;

    // Clearing the target last makes a repeated unbind hit the null check above and throw.
    this.target = null;
  }
}
