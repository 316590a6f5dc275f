/*
 * Gives Butter Knife the binder for the nested BatchPriceFooter of MgrAdgActivity, building a
 * MgrAdgBatchPriceFooterBinding from target, finder and source.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrAdgActivity$BatchPriceFooter_ViewBinder implements ViewBinder<MgrAdgActivity.BatchPriceFooter> {
  @Override
  public Unbinder bind(Finder finder, MgrAdgActivity.BatchPriceFooter target, Object source) {
    // The caller keeps the returned Unbinder to undo the binding.
    return new MgrAdgBatchPriceFooterBinding<>(target, finder, source);
  }
}
