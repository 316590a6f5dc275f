/*
 * Binds views into MgrAdgListCell for ButterKnife: the target is cast, the finder resolves the
 * source's View, and MgrAdgListCell_ViewBinding is returned as the Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrAdgListCell_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bind(finder, (MgrAdgListCell) target, source);
    }

    public Unbinder bind(Finder finder, MgrAdgListCell target, Object source) {
        return new MgrAdgListCell_ViewBinding<>(target, finder.getView(source));
    }
}
