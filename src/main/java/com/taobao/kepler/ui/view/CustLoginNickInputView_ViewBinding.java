/*
 * A view binding that looks up three required child views by id in a source view and stores them
 * in the target's fields. unbind clears those fields and then refuses to run a second time.
 */
package com.taobao.kepler.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.user.mobile.ui.widget.AUAccountAutoCompleteTextView;
import com.taobao.kepler.R;

public class CustLoginNickInputView_ViewBinding implements Unbinder {
  private CustLoginNickInputView target;

  @UiThread
  public CustLoginNickInputView_ViewBinding(CustLoginNickInputView target) {
    // Uses the target itself as the view in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public CustLoginNickInputView_ViewBinding(CustLoginNickInputView target, View source) {
    this.target = target;

    target.mAccountAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.cust_login_nick_input, "field 'mAccountAutoCompleteTextView'", AUAccountAutoCompleteTextView.class);
    target.mCleanButton = Utils.findRequiredViewAsType(source, R.id.cust_login_nick_clear, "field 'mCleanButton'", ImageButton.class);
    target.mDownArrow = Utils.findRequiredViewAsType(source, R.id.cust_login_nick_switch, "field 'mDownArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustLoginNickInputView target = this.target;
    // A second unbind throws because this.target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountAutoCompleteTextView = null;
    target.mCleanButton = null;
    target.mDownArrow = null;
  }
}
