package com.taobao.kepler.ui.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Each load-more request is passed with its container to the lecturer screen's
 * onLoadMore; the listener keeps that screen referenced.
 */
final class StaredLecturerLoadMoreListener implements LoadMoreHandler {
    private final LearningStaredLecturer lecturer;

    private StaredLecturerLoadMoreListener(LearningStaredLecturer lecturer) {
        this.lecturer = lecturer;
    }

    public static LoadMoreHandler create(LearningStaredLecturer lecturer) {
        return new StaredLecturerLoadMoreListener(lecturer);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.lecturer.onLoadMore(loadMoreContainer);
    }
}
