/*
 * Binds the single edit_prices EditText of an EditDefPriceHolder and releases it on unbind. After
 * unbind the binding holds no target.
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

public class EditorHolders$EditDefPriceHolder_ViewBinding<T extends EditorHolders.EditDefPriceHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditDefPriceHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if edit_prices is missing from source or is not an EditText.
    target.editPrices = Utils.findRequiredViewAsType(source, R.id.edit_prices, "field 'editPrices'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPrices = null;

    this.target = null;
  }
}
