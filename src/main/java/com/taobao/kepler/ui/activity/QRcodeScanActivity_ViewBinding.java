/*
 * Binds the four views that QRcodeScanActivity marks with @BindView: the constructor looks up each
 * id in the given root view, casts the view and stores it on the target, and unbind clears those
 * fields again.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.ma.ui.ViewfinderView;

public class QRcodeScanActivity_ViewBinding<T extends QRcodeScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QRcodeScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.navigationToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'navigationToolbar'", NavigationToolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewfinderView = null;
    target.mSurfaceView = null;
    target.navigationToolbar = null;
    target.root = null;

    this.target = null;
  }
}
