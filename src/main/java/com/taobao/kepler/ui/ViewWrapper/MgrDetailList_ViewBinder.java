/*
 * Binds views into MgrDetailList for ButterKnife: the target is cast, the finder resolves the
 * source's View, and MgrDetailList_ViewBinding is returned as the Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrDetailList_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bind(finder, (MgrDetailList) target, source);
    }

    public Unbinder bind(Finder finder, MgrDetailList target, Object source) {
        return new MgrDetailList_ViewBinding<>(target, finder.getView(source));
    }
}
