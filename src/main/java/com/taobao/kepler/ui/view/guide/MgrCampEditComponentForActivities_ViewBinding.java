/*
 * Stores the i_know ImageView found under the given root on a MgrCampEditComponentForActivities
 * and nulls it again on unbind; a second unbind throws because the binding's own target is already
 * cleared.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrCampEditComponentForActivities_ViewBinding implements Unbinder {
  public MgrCampEditComponentForActivities target;

  @UiThread
  public MgrCampEditComponentForActivities_ViewBinding(MgrCampEditComponentForActivities target,
      View source) {
    this.target = target;

    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrCampEditComponentForActivities target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field means the component no longer holds a reference to the view.
    target.iKnow = null;
  }
}
