/*
 * Binds thirteen views of an EditMobileRateHolder from one layout: the rate inputs, a seek bar
 * with its labels, and a three-part formula group. unbind nulls the same thirteen fields and then
 * drops the target, so the binding cannot be unbound twice.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditMobileRateHolder_ViewBinding<T extends EditorHolders.EditMobileRateHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditMobileRateHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are scoped to source. Ids that this layout shares with other holders' layouts, such
    // as radio_btn_0 and edit_seekbar, therefore resolve to this layout's own views.
    target.adgMobileRate = Utils.findRequiredViewAsType(source, R.id.adg_mobile_price_rate, "field 'adgMobileRate'", ViewGroup.class);
    target.campMobileRate = Utils.findRequiredViewAsType(source, R.id.campaign_mobile_rate, "field 'campMobileRate'", TextView.class);
    target.radioButton0 = Utils.findRequiredViewAsType(source, R.id.radio_btn_0, "field 'radioButton0'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'radioButton1'", RadioButton.class);
    target.adgPricesRate = Utils.findRequiredViewAsType(source, R.id.adg_prices_rate, "field 'adgPricesRate'", EditText.class);
    target.mDragText = Utils.findRequiredViewAsType(source, R.id.seebar_drag_text, "field 'mDragText'", TextView.class);
    // mSeekbar, mPosTv and mDurTv use the same ids as EditPlatHolder. Both layouts must declare
    // all three views for binding to succeed.
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.edit_seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mPosTv = Utils.findRequiredViewAsType(source, R.id.seekbar_pos, "field 'mPosTv'", TextView.class);
    target.mDurTv = Utils.findRequiredViewAsType(source, R.id.seekbar_dur, "field 'mDurTv'", TextView.class);
    // The formula container and its three text parts are separate required lookups. Each must
    // exist in the layout even when the container is hidden, since lookup by id ignores
    // visibility.
    target.mFormula = Utils.findRequiredViewAsType(source, R.id.mobile_bid_formula, "field 'mFormula'", ViewGroup.class);
    target.formulaLeft = Utils.findRequiredViewAsType(source, R.id.formula_left, "field 'formulaLeft'", TextView.class);
    target.formulaMid = Utils.findRequiredViewAsType(source, R.id.formula_mid, "field 'formulaMid'", TextView.class);
    target.formulaRight = Utils.findRequiredViewAsType(source, R.id.formula_right, "field 'formulaRight'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // A repeated unbind throws here, after the Exist.mark call has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adgMobileRate = null;
    target.campMobileRate = null;
    target.radioButton0 = null;
    target.radioButton1 = null;
    target.adgPricesRate = null;
    target.mDragText = null;
    target.mSeekbar = null;
    target.mPosTv = null;
    target.mDurTv = null;
    target.mFormula = null;
    target.formulaLeft = null;
    target.formulaMid = null;
    target.formulaRight = null;

    this.target = null;
  }
}
