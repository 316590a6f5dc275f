/*
 * Binds six views of an EditPlatHolder and clears them on unbind: a budget EditText, a seek bar
 * with position and duration labels, a checkbox, and the ViewGroup under edit_plat_seekbar.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditPlatHolder_ViewBinding<T extends EditorHolders.EditPlatHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditPlatHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPlatBudget = Utils.findRequiredViewAsType(source, R.id.edit_plat_budget, "field 'mPlatBudget'", EditText.class);
    // Shares edit_seekbar, seekbar_pos and seekbar_dur with the mobile-rate layout. Each lookup
    // stays within source, so the two layouts do not interfere.
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.edit_seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mPosTv = Utils.findRequiredViewAsType(source, R.id.seekbar_pos, "field 'mPosTv'", TextView.class);
    target.mDurTv = Utils.findRequiredViewAsType(source, R.id.seekbar_dur, "field 'mDurTv'", TextView.class);
    // The field named radioBtn1 holds the view found under check_btn. The cast is to
    // AppCompatCheckBox, so the layout must use that class or a subclass there, or binding throws
    // IllegalStateException.
    target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'radioBtn1'", AppCompatCheckBox.class);
    target.mPlatSeekbar = Utils.findRequiredViewAsType(source, R.id.edit_plat_seekbar, "field 'mPlatSeekbar'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlatBudget = null;
    target.mSeekbar = null;
    target.mPosTv = null;
    target.mDurTv = null;
    target.radioBtn1 = null;
    target.mPlatSeekbar = null;

    this.target = null;
  }
}
