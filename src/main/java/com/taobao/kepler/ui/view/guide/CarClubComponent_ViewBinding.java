/*
 * Binds CarClubComponent's iKnow image view from the inflated source view, and clears that field
 * on unbind.
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class CarClubComponent_ViewBinding implements Unbinder {
  private CarClubComponent target;

  @UiThread
  public CarClubComponent_ViewBinding(CarClubComponent target, View source) {
    this.target = target;

    // Throws if source has no R.id.i_know view or it is not an ImageView; the quoted text names
    // the field in that error.
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarClubComponent target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
