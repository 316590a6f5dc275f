/*
 * Binds an account-switch activity's progress, avatar, result and list views to its fields and
 * clears them in unbind. Each view is looked up under source by id, and most are cast to their
 * declared types; a missing or mismatched view throws with the field named in the message. unbind
 * nulls each field and then target, so calling it twice throws.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.CircularProgress;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.account_switch_progress, "field 'mProgressView'", CircularProgress.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.account_switch_img, "field 'avatar'", ImageView.class);
    // mResultView and mListContainer are taken as plain Views with no cast, so any view type at
    // those ids is accepted.
    target.mResultView = Utils.findRequiredView(source, R.id.account_switch_result_ll, "field 'mResultView'");
    target.mResultTitle = Utils.findRequiredViewAsType(source, R.id.account_switch_result_title, "field 'mResultTitle'", TextView.class);
    target.mResultContent = Utils.findRequiredViewAsType(source, R.id.account_switch_result_content, "field 'mResultContent'", TextView.class);
    target.mResultActionRetry = Utils.findRequiredViewAsType(source, R.id.account_switch_result_action_retry, "field 'mResultActionRetry'", Button.class);
    target.mResultActionForward = Utils.findRequiredViewAsType(source, R.id.account_switch_result_action_forward, "field 'mResultActionForward'", Button.class);
    target.mListContainer = Utils.findRequiredView(source, R.id.account_switch_list_container, "field 'mListContainer'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.account_switch_list, "field 'mList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the exception reports that instead of failing on
    // a null field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressView = null;
    target.avatar = null;
    target.mResultView = null;
    target.mResultTitle = null;
    target.mResultContent = null;
    target.mResultActionRetry = null;
    target.mResultActionForward = null;
    target.mListContainer = null;
    target.mList = null;

    // Set last so the guard above only trips after every field is released.
    this.target = null;
  }
}
