/*
 * Supplies the large course cell to the simple-list base. createCell inflates a
 * LearningCourseBigCell into the given parent, and bindCell fills that cell from a
 * LearningCourseBlock, gives it a click listener made for that block, and shows or hides its
 * divider.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

/**
 * List of courses in large cells (image, title, lecturer, description); clicks and the last-divider rule are the simple list's.
 */
public class BigCourseList extends LearningCourseSimpleList {

    protected BigCourseList(Context context) {
        super(context);
    }

    public static BigCourseList create(Context context) {
        return new BigCourseList(context);
    }

    /**
     * Overridden only to narrow the return type, so a chain started with create() still yields a
     * BigCourseList.
     */
    @Override
    public BigCourseList hideLastDivider() {
        super.hideLastDivider();
        return this;
    }

    @Override
    BaseViewWrapper createCell(ViewGroup parent) {
        return LearningCourseBigCell.create(LayoutInflater.from(getContext()), parent);
    }

    @Override
    BaseViewWrapper bindCell(int position, BaseViewWrapper wrapper, LearningCourseBlock block) {
        // The cast holds only because every wrapper comes from createCell above; any other cell
        // type would throw ClassCastException here.
        LearningCourseBigCell cell = (LearningCourseBigCell) wrapper;
        cell.applyData(block);
        // A new listener is set on each bind and replaces the old one, so a reused view opens the
        // block it shows now.
        cell.getView().setOnClickListener(CourseBlockClickListener.create(this, block));
        // With 5 items and the flag set, only position 4 hides its divider; the else branch puts a
        // divider back on a reused cell.
        if (lastDividerHidden && position == getItemCount() - 1) {
            cell.hideDivider();
        } else {
            cell.showDivider();
        }
        return wrapper;
    }
}
