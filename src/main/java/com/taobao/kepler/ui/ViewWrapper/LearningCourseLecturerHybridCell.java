/*
 * Fills a course row with a LearningCourseBlock, adding a start time and, for blocks whose extra
 * is a CourseExtra, choosing line limits from its mode. applyData lets the parent cell fill the
 * shared views first, then sets the time and adjusts the title, description and extra-info line.
 * create inflates the row layout, and the generated binding fills the view fields.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils.TruncateAt;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.CourseExtra;
import com.taobao.kepler.ui.model.LearningCourseBlock;

public class LearningCourseLecturerHybridCell extends LearningCourseSimpleCell {
    @BindView(R.id.learn_course_begintime)
    TextView beginTime;
    @BindView(R.id.learn_extra_info)
    TextView extraText;

    protected LearningCourseLecturerHybridCell(View itemView) {
        super(itemView);
    }

    /**
     * Returns the parent type, so chained calls after it see only the parent's methods.
     */
    public LearningCourseSimpleCell setTime(String date) {
        this.beginTime.setText(date);
        return this;
    }

    @Override
    public LearningCourseLecturerHybridCell applyData(LearningCourseBlock data) {
        super.applyData(data);
        setTime(data.time);
        // When extra is null or some other type, ellipsize, max lines and extra-info visibility
        // are left as the last bind set them, which matters for recycled rows.
        if (data.extra instanceof CourseExtra) {
            CourseExtra extra = (CourseExtra) data.extra;
            // Mode 1 gives a compact row: the title gets one line, the description two, and no
            // count line. Any other mode gives the taller row.
            if (extra.mode == 1) {
                this.title.setEllipsize(TruncateAt.END);
                this.title.setMaxLines(1);
                this.desc.setEllipsize(TruncateAt.END);
                this.desc.setMaxLines(2);
                this.extraText.setVisibility(View.GONE);
            } else {
                this.title.setEllipsize(TruncateAt.END);
                this.title.setMaxLines(2);
                this.desc.setEllipsize(TruncateAt.END);
                this.desc.setMaxLines(3);
                this.extraText.setVisibility(View.VISIBLE);
                // With readCount 120 and zanCount 5 this gives "120 阅读  ·  5 赞同".
                String text = String.format("%d 阅读  ·  %d 赞同", new Object[]{Integer.valueOf(extra.readCount), Integer.valueOf(extra.zanCount)});
                Spannable spannable = SpannableString.valueOf(text);
                // The format always contains the dot, so the index is never -1, and the span
                // colours just that one character.
                int divideIndex = text.indexOf("·");
                spannable.setSpan(new ForegroundColorSpan(-3947581), divideIndex, divideIndex + 1, 17);
                this.extraText.setText(spannable);
                setType(LearningCourseBlock.CourseType.UNKNOWN);
            }
        }
        return this;
    }

    public static LearningCourseLecturerHybridCell create(LayoutInflater layoutInflater, ViewGroup parent) {
        return new LearningCourseLecturerHybridCell(layoutInflater.inflate(R.layout.cell_learning_course_lecturer_hybrid, parent, false));
    }
}
