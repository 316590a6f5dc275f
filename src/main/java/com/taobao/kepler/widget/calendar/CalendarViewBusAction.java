package com.taobao.kepler.widget.calendar;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Passes each bus event to KCalView.onDayClick cast to AppEvents.DayClickEvent; other
 * types throw ClassCastException.
 */
final class CalendarViewBusAction implements Action1 {
    private final KCalView view;

    private CalendarViewBusAction(KCalView view) {
        this.view = view;
    }

    public static Action1 create(KCalView view) {
        return new CalendarViewBusAction(view);
    }

    @Override
    public void call(Object event) {
        this.view.onDayClick((AppEvents.DayClickEvent) event);
    }
}
