/*
 * Binds the select-all checkbox and confirm view of a BatchDelFooter from a source view, and
 * clears both fields on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrAdgActivity$BatchDelFooter_ViewBinding implements Unbinder {
  private MgrAdgActivity.BatchDelFooter target;

  @UiThread
  public MgrAdgActivity$BatchDelFooter_ViewBinding(MgrAdgActivity.BatchDelFooter target, View source) {
    this.target = target;

    // Required lookup: it throws if source lacks this id or the view is not a CheckBox, and names
    // the field in the message.
    target.descAndSelectAll = Utils.findRequiredViewAsType(source, R.id.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
    target.confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrAdgActivity.BatchDelFooter target = this.target;
    // Only one unbind may succeed, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descAndSelectAll = null;
    target.confirm = null;
  }
}
