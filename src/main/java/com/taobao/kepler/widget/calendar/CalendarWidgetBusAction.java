package com.taobao.kepler.widget.calendar;

import com.taobao.kepler.event.AdEvents;

import rx.functions.Action1;

/**
 * Passes each bus event to KCalWidget.onItemEvent cast to AdEvents.ItemEvent; other event
 * types throw ClassCastException.
 */
final class CalendarWidgetBusAction implements Action1 {
    private final KCalWidget widget;

    private CalendarWidgetBusAction(KCalWidget widget) {
        this.widget = widget;
    }

    public static Action1 create(KCalWidget widget) {
        return new CalendarWidgetBusAction(widget);
    }

    @Override
    public void call(Object event) {
        this.widget.onItemEvent((AdEvents.ItemEvent) event);
    }
}
