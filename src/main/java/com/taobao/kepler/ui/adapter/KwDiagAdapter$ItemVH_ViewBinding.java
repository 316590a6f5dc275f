/*
 * Keeps references to each view that a keyword diagnosis row needs, by looking them up by id under
 * the row's source view, and releases them again. The constructor writes thirteen views into the
 * fields of a KwDiagAdapter.ItemVH, and unbind() sets those same fields back to null. unbind()
 * also detaches the holder, so it can run only once per binding.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class KwDiagAdapter$ItemVH_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets this to null, which marks the binding as cleared.
   */
  private KwDiagAdapter.ItemVH target;

  @UiThread
  public KwDiagAdapter$ItemVH_ViewBinding(KwDiagAdapter.ItemVH target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent under source or the view
    // has another type. A layout mismatch therefore shows up when the row is created, not later as
    // a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_title, "field 'tvTitle'", TextView.class);
    target.tvAdgCount = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_count_adg, "field 'tvAdgCount'", TextView.class);
    target.tvKwCount = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_count_kw, "field 'tvKwCount'", TextView.class);
    // These are bound as plain View with no type check. The adapter only changes their visibility.
    target.origPanel = Utils.findRequiredView(source, R.ViewIds.cell_diag_orig, "field 'origPanel'");
    target.tvOrigLimit = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_val_orig, "field 'tvOrigLimit'", TextView.class);
    target.tvNewLimit = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_val_new, "field 'tvNewLimit'", TextView.class);
    target.tvSetupLimit = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_setup_val, "field 'tvSetupLimit'", TextView.class);
    target.tvTipErr = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_tip_err, "field 'tvTipErr'", TextView.class);
    target.rightPanel = Utils.findRequiredView(source, R.ViewIds.cell_diag_right, "field 'rightPanel'");
    target.indiRet = Utils.findRequiredViewAsType(source, R.ViewIds.cell_diag_indi_ret, "field 'indiRet'", ImageView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.ViewIds.hint, "field 'hint'", TextView.class);
    target.hintFrame = Utils.findRequiredView(source, R.ViewIds.hint_frame, "field 'hintFrame'");
    target.platIndi = Utils.findRequiredViewAsType(source, R.ViewIds.platform_indi, "field 'platIndi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared first. A second unbind() call sees
    // null and throws instead of clearing twice.
    KwDiagAdapter.ItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the holder no longer keeps the row's
    // views alive.
    target.tvTitle = null;
    target.tvAdgCount = null;
    target.tvKwCount = null;
    target.origPanel = null;
    target.tvOrigLimit = null;
    target.tvNewLimit = null;
    target.tvSetupLimit = null;
    target.tvTipErr = null;
    target.rightPanel = null;
    target.indiRet = null;
    target.hint = null;
    target.hintFrame = null;
    target.platIndi = null;
  }
}
