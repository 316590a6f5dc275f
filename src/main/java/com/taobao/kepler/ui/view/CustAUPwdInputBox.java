/*
 * Password input box that, once the parent widget has inflated its layout, stretches the inner
 * input field's height to fill the whole box.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ali.user.mobile.ui.widget.AUPwdInputBox;

public class CustAUPwdInputBox extends AUPwdInputBox {

  public CustAUPwdInputBox(Context context) {
    super(context);
  }

  public CustAUPwdInputBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void afterInflate() {
    super.afterInflate();
    // The parent's afterInflate runs first so mInputContent exists and already has layout params
    // to change.
    mInputContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
  }
}
