package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards every click to KCalWidget.onConfirmClick, passing the clicked view through unchanged.
 */
final class CalendarWidgetThirdClick implements View.OnClickListener {
    private final KCalWidget widget;

    private CalendarWidgetThirdClick(KCalWidget widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(KCalWidget widget) {
        return new CalendarWidgetThirdClick(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.onConfirmClick(view);
    }
}
