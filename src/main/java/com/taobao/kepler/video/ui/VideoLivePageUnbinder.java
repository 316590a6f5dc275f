/*
 * Connects a VideoLivePage to four views by id: its pull-to-refresh layout, VideoRecycleView,
 * header LinearLayout and PageLoadingView. It nulls them again on unbind. The constructor does all
 * four lookups, so the source must already contain every one of these ids. unbind clears the
 * fields and the target reference, and calling it twice throws.
 */
package com.taobao.kepler.video.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.video.widget.PageLoadingView;

public class VideoLivePageUnbinder<T extends VideoLivePage> implements Unbinder {
  protected T target;

  public VideoLivePageUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mPtr = finder.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrUniversalLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.videoRecycleView, "field 'mRecycleView'", VideoRecycleView.class);
    target.mHeader = finder.findRequiredViewAsType(source, R.id.itemHeader, "field 'mHeader'", LinearLayout.class);
    target.loadview = finder.findRequiredViewAsType(source, R.id.page_loading_view, "field 'loadview'", PageLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is reported
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtr = null;
    target.mRecycleView = null;
    target.mHeader = null;
    target.loadview = null;

    this.target = null;
  }
}
