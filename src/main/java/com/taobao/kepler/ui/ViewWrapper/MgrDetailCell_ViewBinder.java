/*
 * Binds views into MgrDetailCell for ButterKnife: the target is cast, the finder resolves the
 * source's View, and MgrDetailCell_ViewBinding is returned as the Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrDetailCell_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bind(finder, (MgrDetailCell) target, source);
    }

    public Unbinder bind(Finder finder, MgrDetailCell target, Object source) {
        return new MgrDetailCell_ViewBinding<>(target, finder.getView(source));
    }
}
