package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;

/**
 * The simple course list under the name the screens use: LearningCourseSimpleList's cells and
 * clicks, with create() and hideLastDivider() keeping this type for chaining.
 */
public class SimpleCourseList extends LearningCourseSimpleList {

    protected SimpleCourseList(Context context) {
        super(context);
    }

    public static SimpleCourseList create(Context context) {
        return new SimpleCourseList(context);
    }

    @Override
    public SimpleCourseList hideLastDivider() {
        super.hideLastDivider();
        return this;
    }
}
