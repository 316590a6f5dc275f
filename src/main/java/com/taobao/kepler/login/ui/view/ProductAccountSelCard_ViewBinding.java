/*
 * Butter Knife binding that assigns the card's five view fields under an item view and clears them
 * in unbind. Every lookup is required, so inflating a layout that lacks any of these ids makes
 * construction throw. Unlike the activity binding, it has no single-argument constructor, so the
 * item root must be passed.
 */
package com.taobao.kepler.login.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.login.LoginResources;

public class ProductAccountSelCard_ViewBinding implements Unbinder {
  private ProductAccountSelCard target;

  @UiThread
  public ProductAccountSelCard_ViewBinding(ProductAccountSelCard target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, LoginResources.Id.account_sel_bg, "field 'bg'", ImageView.class);
    // logo is bound as a plain View, because subclasses only set its background.
    target.logo = Utils.findRequiredView(source, LoginResources.Id.account_sel_logo, "field 'logo'");
    target.title = Utils.findRequiredViewAsType(source, LoginResources.Id.account_sel_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, LoginResources.Id.account_sel_subtitle, "field 'subtitle'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, LoginResources.Id.account_sel_cost, "field 'tvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAccountSelCard target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.logo = null;
    target.title = null;
    target.subtitle = null;
    target.tvCost = null;
  }
}
