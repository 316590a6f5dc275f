package com.taobao.kepler.ui.activity;

import android.widget.ProgressBar;
import com.taobao.kepler.ui.view.toolbar.ShareWebToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of ShareWebActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class ShareWebActivityBinder<T extends ShareWebActivity> implements Unbinder {
  protected T target;

  public ShareWebActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ShareWebToolbar.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.share_wv_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
