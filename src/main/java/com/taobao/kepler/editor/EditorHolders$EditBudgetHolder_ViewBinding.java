/*
 * Fills the ten view fields of an EditBudgetHolder from one layout and clears them on unbind. The
 * constructor must run before the holder's budgetOpen or budgetTips is called, because those
 * methods dereference the fields it sets. After unbind, the same calls would meet null fields.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditBudgetHolder_ViewBinding<T extends EditorHolders.EditBudgetHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditBudgetHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the id is missing under source or the view has another type. A layout lacking any of these
    // ten views therefore fails at bind time rather than later.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_budget, "field 'mEditText'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitch'", SwitchCompat.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.edit_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioBtn0 = Utils.findRequiredViewAsType(source, R.id.radio_btn_0, "field 'mRadioBtn0'", RadioButton.class);
    target.mRadioBtn1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'mRadioBtn1'", RadioButton.class);
    target.budgetDetail = Utils.findRequiredViewAsType(source, R.id.editor_budget_detail, "field 'budgetDetail'", ViewGroup.class);
    target.budgetTip = Utils.findRequiredViewAsType(source, R.id.editor_budget_tips, "field 'budgetTip'", ViewGroup.class);
    target.budgetCloseDesc = Utils.findRequiredViewAsType(source, R.id.editor_budget_close_desc, "field 'budgetCloseDesc'", ViewGroup.class);
    target.budgetOpenDesc = Utils.findRequiredViewAsType(source, R.id.editor_budget_open_desc, "field 'budgetOpenDesc'", ViewGroup.class);
    target.budgetContent = Utils.findRequiredViewAsType(source, R.id.edit_budget_content, "field 'budgetContent'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    // Exist.mark runs before this check, so it still runs on a repeated unbind that then throws.
    T target = this.target;
    // Guards against a second unbind: target is nulled as the last step, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mSwitch = null;
    target.mRadioGroup = null;
    target.mRadioBtn0 = null;
    target.mRadioBtn1 = null;
    target.budgetDetail = null;
    target.budgetTip = null;
    target.budgetCloseDesc = null;
    target.budgetOpenDesc = null;
    target.budgetContent = null;

    this.target = null;
  }
}
