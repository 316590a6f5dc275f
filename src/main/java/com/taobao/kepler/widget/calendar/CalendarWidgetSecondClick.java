package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards every click to KCalWidget.onCloseClick, passing the clicked view through unchanged.
 */
final class CalendarWidgetSecondClick implements View.OnClickListener {
    private final KCalWidget widget;

    private CalendarWidgetSecondClick(KCalWidget widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(KCalWidget widget) {
        return new CalendarWidgetSecondClick(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.onCloseClick(view);
    }
}
