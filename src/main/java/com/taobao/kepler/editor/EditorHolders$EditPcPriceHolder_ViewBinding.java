/*
 * Binds seven views of an EditPcPriceHolder and releases them on unbind: score and rank labels
 * with their values, an EditorLinearList, and a goto row with its title. The list is looked up by
 * the same id and type that EditBatchPricesHolder's binding uses, so one list class serves both
 * layouts.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.ui.EditorLinearList;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditPcPriceHolder_ViewBinding<T extends EditorHolders.EditPcPriceHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditPcPriceHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup below is required. Any missing id aborts the constructor with
    // IllegalStateException and leaves the remaining fields unset.
    target.qualityScore = Utils.findRequiredViewAsType(source, R.id.quality_score_tv, "field 'qualityScore'", TextView.class);
    target.scoreValue = Utils.findRequiredViewAsType(source, R.id.qulity_score_value, "field 'scoreValue'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
    target.rankValue = Utils.findRequiredViewAsType(source, R.id.rank_value, "field 'rankValue'", TextView.class);
    target.linearList = Utils.findRequiredViewAsType(source, R.id.editorLinearList, "field 'linearList'", EditorLinearList.class);
    target.mPricesGoto = Utils.findRequiredViewAsType(source, R.id.editor_prices_goto, "field 'mPricesGoto'", ViewGroup.class);
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.editor_prices_nav_title, "field 'mNavTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // A repeated unbind throws, so the fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qualityScore = null;
    target.scoreValue = null;
    target.rankTv = null;
    target.rankValue = null;
    target.linearList = null;
    target.mPricesGoto = null;
    target.mNavTitle = null;

    this.target = null;
  }
}
