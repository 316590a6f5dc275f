/*
 * Binds views into LearningDetailPage for ButterKnife: the generic bind casts the target, and a
 * LearningDetailPageBinding built from the target, finder and source is returned as the Unbinder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningDetailPage_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        return bind(finder, (LearningDetailPage) target, source);
    }

    public Unbinder bind(Finder finder, LearningDetailPage target, Object source) {
        return new LearningDetailPageBinding<>(target, finder, source);
    }
}
