/*
 * Binds the row holder's view fields to views looked up by id in an inflated row, and clears them
 * again on unbind. The constructor fills all ten fields from the source view, and unbind nulls the
 * same ten before dropping the holder, so a second unbind throws.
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

public class StarAdgListAdapter$StarAdgItemVH_ViewBinding<T extends StarAdgListAdapter.StarAdgItemVH> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws, naming the field, if its id is missing from the source view, and
   * the typed lookups also check the view's class, so the row layout must contain every one of
   * these ids.
   */
  @UiThread
  public StarAdgListAdapter$StarAdgItemVH_ViewBinding(T target, View source) {
    this.target = target;

    target.left = Utils.findRequiredView(source, R.id.cell_star_adg_left, "field 'left'");
    target.check = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_check, "field 'check'", AppCompatCheckBox.class);
    target.right = Utils.findRequiredView(source, R.id.cell_star_adg_right, "field 'right'");
    target.hsv = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_hsv, "field 'hsv'", SyncedHorizontalScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_container, "field 'container'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_title, "field 'title'", TextView.class);
    target.kwCount = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_kw_count, "field 'kwCount'", TextView.class);
    target.camp = Utils.findRequiredViewAsType(source, R.id.cell_star_adg_camp, "field 'camp'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.cell_star_adg_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.check = null;
    target.right = null;
    target.hsv = null;
    target.container = null;
    target.img = null;
    target.title = null;
    target.kwCount = null;
    target.camp = null;
    target.divider = null;

    this.target = null;
  }
}
