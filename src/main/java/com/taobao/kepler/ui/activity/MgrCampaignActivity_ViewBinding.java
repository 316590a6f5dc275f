/*
 * Binds the campaign activity's toolbar and root layout from a view hierarchy, and clears them on
 * unbind. The constructor looks up both views and fails if either id is absent or of the wrong
 * type.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.MgrBreadCrumbToolbar;

public class MgrCampaignActivity_ViewBinding implements Unbinder {
  private MgrCampaignActivity target;

  @UiThread
  public MgrCampaignActivity_ViewBinding(MgrCampaignActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgrCampaignActivity_ViewBinding(MgrCampaignActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.camp_toolbar, "field 'toolbar'", MgrBreadCrumbToolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrCampaignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw rather than repeat the clearing.
    this.target = null;

    target.toolbar = null;
    target.root = null;
  }
}
