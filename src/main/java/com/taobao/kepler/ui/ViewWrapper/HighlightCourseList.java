/*
 * bindCell first lets the simple list fill the cell, then overwrites its title and description
 * with spans that highlight builds from the keyword stored by setHighLightKeyWord. The keyword is
 * read at bind time, so it should be set before the list binds its rows; a later change appears
 * only when rows are bound again.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

/**
 * The simple course list of search results: every occurrence of the searched keyword in a
 * course's title and description is coloured.
 */
public class HighlightCourseList extends LearningCourseSimpleList {
    private String keyword;

    protected HighlightCourseList(Context context) {
        super(context);
    }

    public static HighlightCourseList create(Context context) {
        return new HighlightCourseList(context);
    }

    @Override
    public HighlightCourseList hideLastDivider() {
        super.hideLastDivider();
        return this;
    }

    public HighlightCourseList setHighLightKeyWord(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    BaseViewWrapper bindCell(int position, BaseViewWrapper wrapper, LearningCourseBlock block) {
        // super runs first so that its plain title and description are replaced by the highlighted
        // text, not the other way round.
        super.bindCell(position, wrapper, block);
        LearningCourseSimpleCell cell = (LearningCourseSimpleCell) wrapper;
        cell.setTitle(highlight(block.title));
        cell.setCourseDesc(highlight(block.desc));
        return wrapper;
    }

    SpannableString highlight(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Null text becomes an empty span. The empty-keyword check also keeps the loop below from
        // repeating forever, because indexOf("") would keep returning the same index.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return spannable;
        }
        int color = ContextCompat.getColor(getContext(), R.color.universal_orange);
        // Matching is case-sensitive and does not overlap, since each search resumes after the
        // previous match: "ab" in "abab" colours 0–2 and 2–4, while "aa" in "aaa" colours only
        // 0–2.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            // Each match needs its own span object, because setting the same span again would move
            // it instead of adding a second range.
            spannable.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
