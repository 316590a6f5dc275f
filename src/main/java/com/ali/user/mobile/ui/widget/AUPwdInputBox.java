/*
 * A password field built on AUInputBox: inflateLayout binds the inherited input, label, clear and
 * special-function views from the au_pwdinputbox layout, and afterInflate then wires two icon-font
 * toggles. The toggles stand for the two states, masked and plain, and only one of them is shown
 * at a time. Tapping either one switches the EditText's transformation, keeps the cursor at the
 * end, swaps which toggle is visible and tells the optional listener the new state.
 * setPwdTransform and setPwdVisible touch both toggle fields, so they need afterInflate to have
 * run first.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.security.ui.R;

/**
 * 密码输入框
 */
public class AUPwdInputBox extends AUInputBox {

	/**密码不可见点*/
	private TextView hidePwd;
	/**密码可见点*/
	private TextView showPwd;
	/**
	 * Optional and may stay null, so both state setters check it before calling it.
	 */
	private PasswordVisibleStateChangeListener mPasswordVisibleStateChangeListener;

	public AUPwdInputBox(Context context) {
		super(context);
	}

	public AUPwdInputBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化布局
	 */
	protected void inflateLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.au_pwdinputbox, this,
				true);
		mInputContent = (EditText) findViewById(R.id.content);
		mInputName = (TextView) findViewById(R.id.contentName);
		mClearButton = (ImageButton) findViewById(R.id.clearButton);
		mSpecialFuncImgButton = (ImageButton) findViewById(R.id.specialFuncImgButton);
	}

	public void afterInflate() {
		super.afterInflate();
		showPwdListener();
	}

    private void showPwdListener() {
        // The icon font is loaded from the application context's assets, and both toggles use it
        // so their text renders as icon glyphs.
        Typeface typeFace = Typeface.createFromAsset(DataProviderFactory.getApplicationContext().getAssets(), "alimember_iconfont.ttf");
        hidePwd = (TextView) findViewById(R.id.hidePwd);
        hidePwd.setTypeface(typeFace);
        showPwd = (TextView) findViewById(R.id.showPwd);
        showPwd.setTypeface(typeFace);

        // showPwd is visible while the text is plain, so tapping it masks the password again, and
        // hidePwd does the reverse.
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdTransform();

            }
        });
        hidePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdVisible();

            }
        });
    }

/**
 * 以密文显示密码
 */
  public void setPwdTransform()
  {
	  mInputContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
      // Moves the cursor back to the end after the transformation changes, so typing continues
      // after the last character.
      mInputContent.setSelection(mInputContent.getText().length());
      showPwd.setVisibility(View.GONE);
      hidePwd.setVisibility(View.VISIBLE);
      if (null != mPasswordVisibleStateChangeListener){
          mPasswordVisibleStateChangeListener.onPasswordVisible(false);
      }
  }

/**
 * 以明文显示密码
 */
  public void setPwdVisible(){
// Shows the characters as typed instead of as dots.
this.mInputContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
  this.mInputContent.setSelection(this.mInputContent.getText().length());
  this.hidePwd.setVisibility(View.GONE);
  this.showPwd.setVisibility(View.VISIBLE);
  if (null != mPasswordVisibleStateChangeListener){
      mPasswordVisibleStateChangeListener.onPasswordVisible(true);
  }
}

    public void setPasswordVisibleStateChangeListener(PasswordVisibleStateChangeListener passwordVisibleStateChangeListener){
        mPasswordVisibleStateChangeListener = passwordVisibleStateChangeListener;
    }

    public static interface PasswordVisibleStateChangeListener {
        void onPasswordVisible(boolean isVisible);
    }

}
