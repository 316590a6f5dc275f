package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards every click to KCalWidget.onClearClick, passing the clicked view through unchanged.
 */
final class CalendarWidgetFirstClick implements View.OnClickListener {
    private final KCalWidget widget;

    private CalendarWidgetFirstClick(KCalWidget widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(KCalWidget widget) {
        return new CalendarWidgetFirstClick(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.onClearClick(view);
    }
}
