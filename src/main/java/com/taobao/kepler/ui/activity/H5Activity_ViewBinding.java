/*
 * Looks up four views of an H5Activity layout by id when constructed, stores them in the
 * activity's fields, and nulls those fields again on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  @UiThread
  public H5Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, naming
    // the field in the message.
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.h5_content_root, "field 'mContentRoot'", ViewGroup.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.h5_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.h5_toolbar, "field 'mToolbar'", H5Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.h5_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRoot = null;
    target.mPtrFrame = null;
    target.mToolbar = null;
    target.progressBar = null;

    // Clearing the reference marks this binding as spent for the check above.
    this.target = null;
  }
}
