/*
 * ButterKnife binder that sets LiveComponent.iKnow from a source view and clears it on unbind. The
 * private target field also records whether the binding is still active.
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LiveComponent_ViewBinding implements Unbinder {
  private LiveComponent target;

  @UiThread
  public LiveComponent_ViewBinding(LiveComponent target, View source) {
    this.target = target;

    // Throws if source has no view with id i_know or that view is not an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveComponent target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
