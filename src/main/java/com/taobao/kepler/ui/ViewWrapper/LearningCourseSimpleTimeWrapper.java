package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

/**
 * Course list whose cells carry a time tag.
 */
public class LearningCourseSimpleTimeWrapper extends SimpleCourseList {
    protected LearningCourseSimpleTimeWrapper(Context c) {
        super(c);
    }

    public static LearningCourseSimpleTimeWrapper create(Context c) {
        return new LearningCourseSimpleTimeWrapper(c);
    }

    @Override
    BaseViewWrapper createCell(ViewGroup container) {
        return LearningCourseSimpleTimeTaggedCell.create(LayoutInflater.from(getContext()), container);
    }

    @Override
    BaseViewWrapper bindCell(int position, BaseViewWrapper holder, LearningCourseBlock item) {
        // The cast holds only because createCell always builds a
        // LearningCourseSimpleTimeTaggedCell. A holder made anywhere else would throw
        // ClassCastException here.
        LearningCourseSimpleTimeTaggedCell cell = (LearningCourseSimpleTimeTaggedCell) holder;
        cell.applyData(item);
        return super.bindCell(position, holder, item);
    }
}
