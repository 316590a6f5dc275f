/*
 * Lets ButterKnife bind BudgetActivity by wrapping the source's root view in a
 * BudgetActivity_ViewBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BudgetActivity_ViewBinder implements ViewBinder<BudgetActivity> {
    public BudgetActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, BudgetActivity target, Object source) {
        // The returned binding also serves as the Unbinder the caller receives.
        return new BudgetActivity_ViewBinding(target, finder.getView(source));
    }
}
