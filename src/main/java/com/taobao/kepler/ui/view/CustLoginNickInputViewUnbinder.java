/*
 * Binds three views of a CustLoginNickInputView by id and releases them again. The constructor
 * stores the target and sets the account input, clear button and arrow fields from the source.
 * unbind nulls those fields and the stored target, so the Unbinder is single use: a second unbind
 * finds the target null and throws IllegalStateException.
 */
package com.taobao.kepler.ui.view;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.user.mobile.ui.widget.AUAccountAutoCompleteTextView;
import com.taobao.kepler.R;

/**
 * Fills the view fields of CustLoginNickInputView through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class CustLoginNickInputViewUnbinder<T extends CustLoginNickInputView> implements Unbinder {
  protected T target;

  public CustLoginNickInputViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mAccountAutoCompleteTextView = finder.findRequiredViewAsType(source, R.id.cust_login_nick_input, "field 'mAccountAutoCompleteTextView'", AUAccountAutoCompleteTextView.class);
    target.mCleanButton = finder.findRequiredViewAsType(source, R.id.cust_login_nick_clear, "field 'mCleanButton'", ImageButton.class);
    target.mDownArrow = finder.findRequiredViewAsType(source, R.id.cust_login_nick_switch, "field 'mDownArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountAutoCompleteTextView = null;
    target.mCleanButton = null;
    target.mDownArrow = null;

    this.target = null;
  }
}
