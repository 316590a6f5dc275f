/*
 * Binds the single EditText of an EditNameHolder from its layout and clears it on unbind.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditNameHolder_ViewBinding<T extends EditorHolders.EditNameHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditNameHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Uses the edit_text id. A missing view, or one that is not an EditText, raises
    // IllegalStateException naming mEditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;

    this.target = null;
  }
}
