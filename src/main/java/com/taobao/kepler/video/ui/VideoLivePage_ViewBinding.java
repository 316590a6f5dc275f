/*
 * Binds VideoLivePage's four view fields by id from the inflated source view and clears them again
 * on unbind; ButterKnife.bind(this) in VideoLivePage finds this class by its name.
 */
package com.taobao.kepler.video.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.video.widget.PageLoadingView;

public class VideoLivePage_ViewBinding<T extends VideoLivePage> implements Unbinder {
  protected T target;

  @UiThread
  public VideoLivePage_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or holds a view of another type, and the
    // quoted field name goes into that error message.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrUniversalLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.videoRecycleView, "field 'mRecycleView'", VideoRecycleView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.itemHeader, "field 'mHeader'", LinearLayout.class);
    target.loadview = Utils.findRequiredViewAsType(source, R.id.page_loading_view, "field 'loadview'", PageLoadingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of silently doing nothing, because target is cleared at the
    // end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtr = null;
    target.mRecycleView = null;
    target.mHeader = null;
    target.loadview = null;

    this.target = null;
  }
}
