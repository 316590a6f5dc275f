/*
 * Wraps one course row that shows a title, lecturer and time taken from a LearningCourseBlock,
 * plus a divider that callers can hide or show. Every setter returns this, so calls can be chained
 * after create.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class LearningYunYinShiPingCell extends BaseViewWrapper {

    @BindView(R.id.item_title)
    TextView title;

    @BindView(R.id.item_name)
    TextView name;

    @BindView(R.id.item_time)
    TextView time;

    @BindView(R.id.item_replay)
    View replay;

    @BindView(R.id.learn_course_divider)
    View divider;

    protected LearningYunYinShiPingCell(View view) {
        super(view);
    }

    /**
     * Copies the three text fields as given and leaves the divider's visibility unchanged.
     */
    public LearningYunYinShiPingCell applyData(LearningCourseBlock courseBlock) {
        title.setText(courseBlock.title);
        name.setText(courseBlock.lecturer);
        time.setText(courseBlock.time);
        return this;
    }

    public LearningYunYinShiPingCell hideDivider() {
        divider.setVisibility(View.GONE);
        return this;
    }

    public LearningYunYinShiPingCell showDivider() {
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Inflates learn_yysp_item without attaching it, so the caller must add the row's root view to
     * a parent itself.
     */
    public static LearningYunYinShiPingCell create(LayoutInflater inflater, ViewGroup container) {
        return new LearningYunYinShiPingCell(
                inflater.inflate(R.layout.learn_yysp_item, container, false));
    }

}
