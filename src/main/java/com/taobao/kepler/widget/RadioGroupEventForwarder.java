package com.taobao.kepler.widget;

import com.taobao.kepler.widget.view.EventTypeListener;

/**
 * Stateless singleton: every event type is passed unchanged to the static
 * KRadioGroup.ignoreEventType.
 */
final class RadioGroupEventForwarder implements EventTypeListener {
    private static final RadioGroupEventForwarder INSTANCE = new RadioGroupEventForwarder();

    private RadioGroupEventForwarder() {

    }

    public static EventTypeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEventType(int eventType) {
        KRadioGroup.ignoreEventType(eventType);
    }
}
