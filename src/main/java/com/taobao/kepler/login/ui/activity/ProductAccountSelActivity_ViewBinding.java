/*
 * Butter Knife binding that fills the activity's view fields from its layout and clears them
 * again. The constructor looks up each id under a source view and assigns the result to the
 * matching activity field, so the layout must already be set. unbind nulls the same fields. It
 * works only once per binding, because it also drops its own reference to the activity.
 */
package com.taobao.kepler.login.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.login.LoginResources;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;

public class ProductAccountSelActivity_ViewBinding implements Unbinder {
  private ProductAccountSelActivity target;

  @UiThread
  public ProductAccountSelActivity_ViewBinding(ProductAccountSelActivity target) {
    // Searches from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAccountSelActivity_ViewBinding(ProductAccountSelActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or of the wrong type, naming the
    // field in the message. mResultView and mListContainer are bound as plain Views.
    target.mProgressView = Utils.findRequiredViewAsType(source, LoginResources.Id.account_switch_progress, "field 'mProgressView'", CircularProgress.class);
    target.mResultView = Utils.findRequiredView(source, LoginResources.Id.account_switch_result_ll, "field 'mResultView'");
    target.mResultTitle = Utils.findRequiredViewAsType(source, LoginResources.Id.account_switch_result_title, "field 'mResultTitle'", TextView.class);
    target.mResultContent = Utils.findRequiredViewAsType(source, LoginResources.Id.account_switch_result_content, "field 'mResultContent'", TextView.class);
    target.mResultActionRetry = Utils.findRequiredViewAsType(source, LoginResources.Id.account_switch_result_action_retry, "field 'mResultActionRetry'", Button.class);
    target.mResultActionForward = Utils.findRequiredViewAsType(source, LoginResources.Id.account_switch_result_action_forward, "field 'mResultActionForward'", Button.class);
    target.mListContainer = Utils.findRequiredView(source, LoginResources.Id.account_switch_list_container, "field 'mListContainer'");
    target.toolbar = Utils.findRequiredViewAsType(source, LoginResources.Id.account_sel_toolbar, "field 'toolbar'", CommonToolbar.class);
    target.mList = Utils.findRequiredViewAsType(source, LoginResources.Id.account_sel_list_container, "field 'mList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAccountSelActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mResultView = null;
    target.mResultTitle = null;
    target.mResultContent = null;
    target.mResultActionRetry = null;
    target.mResultActionForward = null;
    target.mListContainer = null;
    target.toolbar = null;
    target.mList = null;
  }
}
