package com.taobao.kepler.widget.calendar;

import com.taobao.kepler.event.AdEvents;

import rx.functions.Action1;

/**
 * Passes each bus event to ZzCalWidget.onItemEvent cast to AdEvents.ItemEvent; other types
 * throw ClassCastException.
 */
final class SideWidgetBusAction implements Action1 {
    private final ZzCalWidget widget;

    private SideWidgetBusAction(ZzCalWidget widget) {
        this.widget = widget;
    }

    public static Action1 create(ZzCalWidget widget) {
        return new SideWidgetBusAction(widget);
    }

    @Override
    public void call(Object event) {
        this.widget.onItemEvent((AdEvents.ItemEvent) event);
    }
}
