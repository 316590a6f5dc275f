/*
 * Passes load-more requests from the cube load-more container to
 * LearningStaredLecturer.onLoadMore, handing the container over unchanged.
 */
package com.taobao.kepler.ui.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LecturerLoadMoreListener implements LoadMoreHandler {

    private final LearningStaredLecturer lecturer;

    private LecturerLoadMoreListener(LearningStaredLecturer lecturer) {
        this.lecturer = lecturer;
    }

    /**
     * Each call builds a new handler bound to the given lecturer. The constructor is private, so
     * this is the only way in.
     */
    public static LoadMoreHandler create(LearningStaredLecturer lecturer) {
        return new LecturerLoadMoreListener(lecturer);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        lecturer.onLoadMore(loadMoreContainer);
    }
}
