/*
 * Connects a StarKwItemVH's public view fields to the views of one inflated row, looking each view
 * up by its resource id, and later disconnects them. The constructor fills every field through
 * ButterKnife's required-view lookups, which fail if an id is absent from the row or the view has
 * an unexpected type. unbind() sets the same fields back to null and then drops the held target,
 * so it can succeed only once.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

public class StarKwListAdapter$StarKwItemVH_ViewBinding<T extends StarKwListAdapter.StarKwItemVH> implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind() has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public StarKwListAdapter$StarKwItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // Views bound with findRequiredView keep the plain View type; the AsType calls below also
    // cast, and each quoted field name appears in the error if that lookup fails.
    target.left = Utils.findRequiredView(source, R.id.cell_star_kw_left, "field 'left'");
    target.check = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_check, "field 'check'", AppCompatCheckBox.class);
    target.right = Utils.findRequiredView(source, R.id.cell_star_kw_right, "field 'right'");
    target.hsv = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_hsv, "field 'hsv'", SyncedHorizontalScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_title, "field 'title'", TextView.class);
    target.devPc = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_dev_pc, "field 'devPc'", ImageView.class);
    target.devMobile = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_dev_mobile, "field 'devMobile'", ImageView.class);
    target.pricePc = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_price_pc, "field 'pricePc'", TextView.class);
    target.priceMobile = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_price_mobile, "field 'priceMobile'", TextView.class);
    target.adg = Utils.findRequiredViewAsType(source, R.id.cell_star_kw_adg, "field 'adg'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.cell_star_kw_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the first one cleared this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.check = null;
    target.right = null;
    target.hsv = null;
    target.container = null;
    target.title = null;
    target.devPc = null;
    target.devMobile = null;
    target.pricePc = null;
    target.priceMobile = null;
    target.adg = null;
    target.divider = null;

    // Cleared last, after the fields, so the null check above can reject any later call.
    this.target = null;
  }
}
