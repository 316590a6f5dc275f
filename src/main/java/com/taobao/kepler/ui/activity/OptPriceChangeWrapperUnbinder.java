/*
 * Binds eight views into the fields of an OptPriceChangeWrapper, the nested type of
 * MgrDiagEditActivity: one image, one EditText and six TextViews. Unbind clears them again.
 */
package com.taobao.kepler.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MgrDiagEditActivity.OptPriceChangeWrapper through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class OptPriceChangeWrapperUnbinder<T extends MgrDiagEditActivity.OptPriceChangeWrapper> implements Unbinder {
  protected T target;

  public OptPriceChangeWrapperUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.platIndi = finder.findRequiredViewAsType(source, R.id.platform_indi, "field 'platIndi'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.diag_kw_name, "field 'name'", TextView.class);
    // The diagResult field is bound from the id hint, so the field name and the id differ.
    target.diagResult = finder.findRequiredViewAsType(source, R.id.hint, "field 'diagResult'", TextView.class);
    target.origRank = finder.findRequiredViewAsType(source, R.id.orig_rank, "field 'origRank'", TextView.class);
    target.curRank = finder.findRequiredViewAsType(source, R.id.cur_rank, "field 'curRank'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.user_price, "field 'price'", EditText.class);
    target.sug_price = finder.findRequiredViewAsType(source, R.id.sug_price, "field 'sug_price'", TextView.class);
    // This assigns the wrapper's own field named target, a TextView. It is not the unbinder's
    // target field, which holds the wrapper.
    target.target = finder.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy shadows the field, so the target writes below go to the wrapper.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.platIndi = null;
    target.name = null;
    target.diagResult = null;
    target.origRank = null;
    target.curRank = null;
    target.price = null;
    target.sug_price = null;
    target.target = null;

    // Only now is the unbinder's reference cleared, after the wrapper's TextView field named
    // target was nulled above.
    this.target = null;
  }
}
