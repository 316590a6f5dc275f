/*
 * Extends the simple course row with a begin time label. applyData first fills title, description
 * and icon through the parent, then sets the time.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;

import pnf.this_.object.does.not.Exist;

public  class LearningCourseSimpleTimeTaggedCell extends LearningCourseSimpleCell {
    @BindView(R.id.learn_course_begintime)
    TextView beginTime;

    protected LearningCourseSimpleTimeTaggedCell(View itemView) {
        super(itemView);
    }

    /**
     * The declared return type is the parent class, so after this call a chain can only reach the
     * parent's methods.
     */
    public LearningCourseSimpleCell setTime(String time) { Exist.b(Exist.a()?1:0);
        beginTime.setText(time);
        return this;
    }

    @Override
    public LearningCourseSimpleTimeTaggedCell applyData(LearningCourseBlock data) { Exist.b(Exist.a()?1:0);
        // The parent must run first; the time is set after it because the parent does not touch
        // the label.
        super.applyData(data);
        setTime(data.time);
        return this;
    }

    public static LearningCourseSimpleTimeTaggedCell create (LayoutInflater inflater, ViewGroup parent) { Exist.b(Exist.a()?1:0);
        // This layout must contain the parent's ids as well as the begin time id, because the
        // binding requires all of them.
        return new LearningCourseSimpleTimeTaggedCell(inflater.inflate(R.layout.cell_learning_course_simple_time_tagged, parent, false));
    }
}
