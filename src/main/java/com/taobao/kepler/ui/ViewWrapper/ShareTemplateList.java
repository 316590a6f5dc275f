/*
 * Extends LearningCourseAbsList directly rather than the simple list, so it keeps its own divider
 * flag. createCell inflates a share-template cell, and bindCell fills it and picks its divider
 * without setting a listener.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

/**
 * Course rows of a share picture (LearningCourseShareTemplateCell); the picture is drawn from the
 * views, so rows take no clicks.
 */
public class ShareTemplateList extends LearningCourseAbsList {

    /**
     * False by default, so every row shows a divider until hideLastDivider is called; nothing in
     * this class sets it back to false.
     */
    private boolean lastDividerHidden = false;

    protected ShareTemplateList(Context context) {
        super(new ViewStub(context));
    }

    public static ShareTemplateList create(Context context) {
        return new ShareTemplateList(context);
    }

    public ShareTemplateList hideLastDivider() {
        lastDividerHidden = true;
        return this;
    }

    @Override
    BaseViewWrapper createCell(ViewGroup parent) {
        return LearningCourseShareTemplateCell.create(LayoutInflater.from(getContext()), parent);
    }

    @Override
    BaseViewWrapper bindCell(int position, BaseViewWrapper wrapper, LearningCourseBlock block) {
        LearningCourseShareTemplateCell cell = (LearningCourseShareTemplateCell) wrapper;
        cell.applyData(block);
        // With 4 rows and the flag set, row 3 hides its divider; the else branch restores the
        // divider on a cell reused from an earlier bind.
        if (lastDividerHidden && position == getItemCount() - 1) {
            cell.hideDivider();
        } else {
            cell.showDivider();
        }
        return wrapper;
    }
}
