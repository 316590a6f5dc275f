/*
 * Connects an EditBatchPricesHolder to the views of one inflated layout. The constructor looks up
 * the list and confirm views under source and writes them into the holder's public fields. unbind
 * later sets those fields and the stored target back to null.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.ui.EditorLinearList;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditBatchPricesHolder_ViewBinding<T extends EditorHolders.EditBatchPricesHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditBatchPricesHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails fast with IllegalStateException, naming the field, if editorLinearList is absent under
    // source or is not an EditorLinearList.
    target.linearList = Utils.findRequiredViewAsType(source, R.id.editorLinearList, "field 'linearList'", EditorLinearList.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.edit_commit_confirm, "field 'confirm'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearList = null;
    target.confirm = null;

    this.target = null;
  }
}
