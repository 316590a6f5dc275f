/*
 * Shows a simple course row with a title, a description, a divider and a type icon drawn to the
 * left of the title. Callers either chain the setters, each returning the same cell, or call
 * applyData, which fills title, description and icon from a LearningCourseBlock. create inflates
 * the simple layout; subclasses reuse these setters and add their own views.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;

import pnf.this_.object.does.not.Exist;

public  class LearningCourseSimpleCell extends CellViewHolder {
    @BindView(R.id.learn_course_title)
    TextView title;
    @BindView(R.id.learn_course_desc)
    TextView desc;
    @BindView(R.id.learn_course_divider)
    View divider;

    protected LearningCourseSimpleCell(View itemView) {
        super(itemView);
    }
    public LearningCourseSimpleCell setType(LearningCourseBlock.CourseType type) { Exist.b(Exist.a()?1:0);
        // Only these three types set an icon; any other type or null leaves whatever drawable the
        // title already had, so a reused cell keeps its previous icon.
        if(type==LearningCourseBlock.CourseType.ARTICLE){
            // The drawable goes in the left slot at its intrinsic size, with nothing in the top,
            // right or bottom slots.
            title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.learn_course_article_icon),
                    null, null, null);
        }else if(type==LearningCourseBlock.CourseType.VIDEO){
            title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.learn_course_video_icon),
                    null, null, null);
        }else if(type== LearningCourseBlock.CourseType.TRAIN){
            title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.learn_course_live_icon),
                    null, null, null);
        }
        return this;
    }
    public LearningCourseSimpleCell setTitle(String title) { Exist.b(Exist.a()?1:0);
        this.title.setText(title);
        return this;
    }

    /**
     * The SpannableString overload keeps styling spans such as highlights, which the String
     * overload cannot carry.
     */
    public LearningCourseSimpleCell setTitle(SpannableString title) { Exist.b(Exist.a()?1:0);
        this.title.setText(title);
        return this;
    }

    public LearningCourseSimpleCell setCourseDesc(String courseDesc) { Exist.b(Exist.a()?1:0);
        desc.setText(courseDesc);
        return this;
    }

    public LearningCourseSimpleCell setCourseDesc(SpannableString courseDesc) { Exist.b(Exist.a()?1:0);
        desc.setText(courseDesc);
        return this;
    }

    public LearningCourseSimpleCell hideDivider() { Exist.b(Exist.a()?1:0);
        divider.setVisibility(View.GONE);
        return this;
    }

    public LearningCourseSimpleCell showDivider() { Exist.b(Exist.a()?1:0);
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Which setTitle and setCourseDesc overload runs depends on the declared types of the data
     * fields. The icon is set last, and data must be non-null.
     */
    public LearningCourseSimpleCell applyData(LearningCourseBlock data) { Exist.b(Exist.a()?1:0);
        setTitle(data.title);
        setCourseDesc(data.desc);
        setType(data.courseType);
        return this;
    }

    public static LearningCourseSimpleCell create (LayoutInflater inflater, ViewGroup parent) { Exist.b(Exist.a()?1:0);
        // attachToRoot is false, so parent only provides layout parameters.
        return new LearningCourseSimpleCell(inflater.inflate(R.layout.cell_learning_course_simple, parent, false));
    }
}
