/*
 * Account-name input row that inflates a layout with an auto-complete text field, a down-arrow
 * image and a clear button, binds them by id, then wires their listeners. The clear button is
 * visible while the field has text, and after a focus change only while the field also has focus.
 * Clicking clear empties the field and then calls an optional external listener. Suggestion item
 * clicks go straight to the field, and onClick acts only on the clear button's id, so callers
 * reach the arrow through its getter.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.user.mobile.ui.widget.AUAccountAutoCompleteTextView;
import com.taobao.kepler.R;

public class CustLoginNickInputView extends LinearLayout implements View.OnClickListener {
  @BindView(R.id.cust_login_nick_input)
  AUAccountAutoCompleteTextView mAccountAutoCompleteTextView;
  @BindView(R.id.cust_login_nick_switch)
  ImageView mDownArrow;
  @BindView(R.id.cust_login_nick_clear)
  ImageButton mCleanButton;

  private OnClickListener mCleanButtonOnClickListener;
  private AdapterView.OnItemClickListener mItemClickListenr;

  public CustLoginNickInputView(Context context) {
    this(context, null);
  }

  public CustLoginNickInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustLoginNickInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating must come before binding, because the bound ids live in the inflated children;
    // initViewListener then relies on all three fields being non-null.
    LayoutInflater.from(context).inflate(R.layout.login_nick_input_layout, this);
    ButterKnife.bind(this, this);
    initViewListener();
  }

  private void initViewListener() {
    mDownArrow.setOnClickListener(this);
    mCleanButton.setOnClickListener(this);
    mAccountAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every edit, so an empty field always hides the button whatever the focus.
        mCleanButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
      }
    });
    mAccountAutoCompleteTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Both conditions are needed here: a field with text that loses focus hides the button
        // until the next edit or focus gain.
        mCleanButton.setVisibility(mAccountAutoCompleteTextView.getText().length() > 0 && hasFocus  ? VISIBLE : GONE);
      }
    });
  }


  /**
   * The listener is kept and passed straight to the auto-complete field, so it fires on suggestion
   * picks.
   */
  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    mItemClickListenr = onItemClickListener;
    mAccountAutoCompleteTextView.setOnItemClickListener(mItemClickListenr);
  }

  /**
   * Only stored here; onClick calls it after the text has been cleared.
   */
  public void setCleanButtonOnClickListener(OnClickListener cleanButtonOnClickListener) {
    this.mCleanButtonOnClickListener = cleanButtonOnClickListener;
  }

  public ImageView getDownArrowView() {
    return mDownArrow;
  }

  public ImageButton getCleanButton() {
    return mCleanButton;
  }

  public AUAccountAutoCompleteTextView getInputView() {
    return mAccountAutoCompleteTextView;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.cust_login_nick_clear) {
      try {
        // Clearing the text triggers afterTextChanged, which hides the clear button; any exception
        // from this or the external listener is printed rather than thrown.
        mAccountAutoCompleteTextView.setText("");
        if (mCleanButtonOnClickListener != null) {
          mCleanButtonOnClickListener.onClick(mCleanButton);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
