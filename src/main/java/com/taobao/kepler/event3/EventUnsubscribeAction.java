package com.taobao.kepler.event3;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action0;

/**
 * A {@link Action0} that knows the {@code eventClass} and the lifecycle event and builds an unsubscribe message.
 */
final class EventUnsubscribeAction implements Action0 {
    private final Class eventClass;
    private final ActivityEvent event;

    private EventUnsubscribeAction(Class eventClass, ActivityEvent event) {
        this.eventClass = eventClass;
        this.event = event;
    }

    /**
     * Create a new {@link Action0} for the given event class and lifecycle event.
     *
     * @param eventClass the subscribed event class
     * @return A never{@code null}{@link Action0}.
     */
    public static Action0 create(Class eventClass, ActivityEvent event) {
        // Each call returns a new instance. Both arguments must be non-null because call reads the
        // class's simple name and calls event.toString.
        return new EventUnsubscribeAction(eventClass, event);
    }

    @Override
    public void call() {
        String msg = "doOnUnsubscribe " + eventClass.getSimpleName() + " " + event.toString();
    }

}
