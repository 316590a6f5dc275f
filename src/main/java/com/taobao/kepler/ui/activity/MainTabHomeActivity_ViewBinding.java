/*
 * Binds the home activity's views into its fields by resource id and clears them again. The
 * one-argument constructor looks views up under the window's decor view, while the two-argument
 * constructor does every lookup. Each lookup is required, so a missing id or a view of the wrong
 * class fails at bind time rather than later. unbind() may run only once per binding: it drops the
 * target reference before clearing, so a second call finds null and throws.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.HomeCostModule;
import com.taobao.kepler.ui.view.LimitLinearLayout;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.HomeToolbar;

public class MainTabHomeActivity_ViewBinding implements Unbinder {
  private MainTabHomeActivity target;

  @UiThread
  public MainTabHomeActivity_ViewBinding(MainTabHomeActivity target) {
    // The decor view is the window's root, so every view set with setContentView is reachable from
    // it, but the activity's window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabHomeActivity_ViewBinding(MainTabHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HomeToolbar.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.home_sv, "field 'sv'", ScrollView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.homeCostModule = Utils.findRequiredViewAsType(source, R.id.home_cost_module, "field 'homeCostModule'", HomeCostModule.class);
    target.newVersionContainer = Utils.findRequiredViewAsType(source, R.id.new_version_container, "field 'newVersionContainer'", FrameLayout.class);
    target.limitLinearLayout = Utils.findRequiredViewAsType(source, R.id.limitLinearLayout, "field 'limitLinearLayout'", LimitLinearLayout.class);
    target.notificationCheckContainer = Utils.findRequiredViewAsType(source, R.id.notification_check_container, "field 'notificationCheckContainer'", FrameLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.speakerText = Utils.findRequiredViewAsType(source, R.id.speaker_text, "field 'speakerText'", TextView.class);
    target.speakerBar = Utils.findRequiredViewAsType(source, R.id.speaker_bar, "field 'speakerBar'", LinearLayout.class);
    // switchProduct is looked up as a plain View with no class check, so any view type under that
    // id is accepted.
    target.switchProduct = Utils.findRequiredView(source, R.id.switch_product, "field 'switchProduct'");
    target.audioBar = Utils.findRequiredViewAsType(source, R.id.audio_bar, "field 'audioBar'", LinearLayout.class);
    target.audioText = Utils.findRequiredViewAsType(source, R.id.audio_text, "field 'audioText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the bound view tree, so a field added to
    // the constructor must also be cleared here.
    target.toolbar = null;
    target.ptr = null;
    target.sv = null;
    target.mainContainer = null;
    target.homeCostModule = null;
    target.newVersionContainer = null;
    target.limitLinearLayout = null;
    target.notificationCheckContainer = null;
    target.root = null;
    target.speakerText = null;
    target.speakerBar = null;
    target.switchProduct = null;
    target.audioBar = null;
    target.audioText = null;
  }
}
