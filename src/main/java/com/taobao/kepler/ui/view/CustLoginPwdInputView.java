/*
 * Login password field that, after inflation, runs the parent's setup, replaces the inner text
 * field's cursor drawable with the app's own, and makes the background transparent.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taobao.kepler.R;

import java.lang.reflect.Field;

public class CustLoginPwdInputView extends CustAUPwdInputBox {

  public CustLoginPwdInputView(Context context) {
    super(context);
  }

  public CustLoginPwdInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void afterInflate() {
    super.afterInflate();
    // Must follow super.afterInflate, because the reflective write targets mInputContent, which
    // exists only after the parent's setup.
    setupCursorDrawable();
    setBackgroundResource(android.R.color.transparent);
  }


  // Sets the cursor drawable through TextView's hidden field; failures are ignored.
  private void setupCursorDrawable(){
    try {
      Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
      field.setAccessible(true);
      field.set(mInputContent, R.drawable.cursor_drawable);
    }catch(Exception e){

    }
  }
}
