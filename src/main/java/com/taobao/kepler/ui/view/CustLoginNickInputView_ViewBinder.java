/*
 * Binds a CustLoginNickInputView's fields by returning a CustLoginNickInputViewUnbinder built from
 * the target, finder and source.
 */
package com.taobao.kepler.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustLoginNickInputView_ViewBinder implements ViewBinder<CustLoginNickInputView> {
  @Override
  public Unbinder bind(Finder finder, CustLoginNickInputView target, Object source) {
    return new CustLoginNickInputViewUnbinder<>(target, finder, source);
  }
}
