/*
 * Wires the home tab activity's view fields to views found by id, and clears them again on unbind,
 * following the Butter Knife generated-binding pattern. The constructor looks up every field at
 * once from a source view, and unbind nulls the same fields so the activity no longer holds them.
 * The binding must be created after the activity's layout is in place, and unbind may run only
 * once.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.ui.view.toolbar.ZzHomeToolbar;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzHomeCost;

public class ZzMainTabHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ZzMainTabHomeActivity target;

  @UiThread
  public ZzMainTabHomeActivity_ViewBinding(ZzMainTabHomeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzMainTabHomeActivity_ViewBinding(ZzMainTabHomeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is absent or
    // the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar, "field 'toolbar'", ZzHomeToolbar.class);
    target.ptr = Utils.findRequiredViewAsType(source, ZzResources.IdResources.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, ZzResources.IdResources.home_sv, "field 'sv'", ScrollView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, ZzResources.IdResources.main_container, "field 'mainContainer'", LinearLayout.class);
    target.homeCostModule = Utils.findRequiredViewAsType(source, ZzResources.IdResources.home_cost_module, "field 'homeCostModule'", ZzHomeCost.class);
    target.limitLinearLayout = Utils.findRequiredViewAsType(source, ZzResources.IdResources.limitLinearLayout, "field 'limitLinearLayout'", LimitLinearLayout.class);
    // No class is given here, so switchProduct receives the view as a plain View.
    target.switchProduct = Utils.findRequiredView(source, ZzResources.IdResources.switch_product, "field 'switchProduct'");
    target.speakerText = Utils.findRequiredViewAsType(source, ZzResources.IdResources.speaker_text, "field 'speakerText'", TextView.class);
    target.speakerBar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.speaker_bar, "field 'speakerBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMainTabHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ptr = null;
    target.sv = null;
    target.mainContainer = null;
    target.homeCostModule = null;
    target.limitLinearLayout = null;
    target.switchProduct = null;
    target.speakerText = null;
    target.speakerBar = null;
  }
}
