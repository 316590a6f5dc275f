/*
 * Binds the views of a common comparison row holder to its fields, and later releases them. The
 * constructor fills every field from the row view. unbind may run only once, because it clears the
 * stored target and a second call finds it null.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeCompareAdapter$CommonItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run.
   */
  private LandscapeCompareAdapter.CommonItemHolder target;

  @UiThread
  public LandscapeCompareAdapter$CommonItemHolder_ViewBinding(LandscapeCompareAdapter.CommonItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row, and the message names the field.
    target.verticalBar = Utils.findRequiredView(source, R.id.vertical_bar, "field 'verticalBar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.plan, "field 'plan'", TextView.class);
    target.defaultPrice = Utils.findRequiredViewAsType(source, R.id.default_price, "field 'defaultPrice'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapeCompareAdapter.CommonItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the null check.
    this.target = null;

    target.verticalBar = null;
    target.title = null;
    target.plan = null;
    target.defaultPrice = null;
    target.img = null;
  }
}
