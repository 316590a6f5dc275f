/*
 * Binds a lecturer header to its views by resolving the source into a view and passing it, with
 * the header, to a binding that is returned as the unbinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 讲师信息头的视图绑定.
 */
public final class LearningLecturerInfoActivity$LecturerHeader_ViewBinder implements ViewBinder<LearningLecturerInfoActivity.LecturerHeader> {
    /**
     * The Finder turns the source object into a view; the returned binding is the Unbinder the
     * caller keeps.
     */
    @Override public Unbinder bind(Finder finder, LearningLecturerInfoActivity.LecturerHeader target, Object source) {
        return new LearningLecturerInfoActivity$LecturerHeader_ViewBinding<>(target, finder.getView(source));
    }
}
