/*
 * Binds eight views of an EditorLinearItemHolder and clears them on unbind: a radio button, a bid
 * price text, a custom price EditText, and a formula group with four text parts. The target is a
 * LinearViewHolder rather than a ClickableHolder, but the binding only touches its public fields.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditorLinearItemHolder_ViewBinding<T extends EditorHolders.EditorLinearItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditorLinearItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field radioBtn is filled from radio_btn_0. This holder has no lookup for radio_btn_1.
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn_0, "field 'radioBtn'", RadioButton.class);
    target.bidPrice = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bidPrice'", TextView.class);
    target.definePrice = Utils.findRequiredViewAsType(source, R.id.edit_define_price, "field 'definePrice'", EditText.class);
    target.mFormula = Utils.findRequiredViewAsType(source, R.id.mobile_bid_formula, "field 'mFormula'", ViewGroup.class);
    target.formulaLeft = Utils.findRequiredViewAsType(source, R.id.formula_left, "field 'formulaLeft'", TextView.class);
    target.formulaMid = Utils.findRequiredViewAsType(source, R.id.formula_mid, "field 'formulaMid'", TextView.class);
    target.formulaRight = Utils.findRequiredViewAsType(source, R.id.formula_right, "field 'formulaRight'", TextView.class);
    // formulaPredict is the one formula part this holder has beyond those of EditMobileRateHolder.
    // Its lookup fails like the others if the row layout lacks it.
    target.formulaPredict = Utils.findRequiredViewAsType(source, R.id.formula_predict, "field 'formulaPredict'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // Repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioBtn = null;
    target.bidPrice = null;
    target.definePrice = null;
    target.mFormula = null;
    target.formulaLeft = null;
    target.formulaMid = null;
    target.formulaRight = null;
    target.formulaPredict = null;

    this.target = null;
  }
}
