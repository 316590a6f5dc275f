/*
 * Binds two radio buttons, a goto container and a title view into an EditMatchHolder, and nulls
 * them on unbind. The holder's mRadioGroup field has no @BindView, so this binding neither fills
 * nor clears it.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditMatchHolder_ViewBinding<T extends EditorHolders.EditMatchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditMatchHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are bound in this order, not in their declaration order. Each lookup throws
    // IllegalStateException on a missing or mistyped view, so the first absent id stops binding
    // and leaves the later fields unset.
    target.radioButton0 = Utils.findRequiredViewAsType(source, R.id.radio_btn_0, "field 'radioButton0'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'radioButton1'", RadioButton.class);
    target.mGoto = Utils.findRequiredViewAsType(source, R.id.editor_match_goto, "field 'mGoto'", ViewGroup.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.matchScope_nav_title, "field 'navTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton0 = null;
    target.radioButton1 = null;
    target.mGoto = null;
    target.navTitle = null;

    this.target = null;
  }
}
