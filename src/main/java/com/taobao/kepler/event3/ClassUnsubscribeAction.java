package com.taobao.kepler.event3;

import rx.functions.Action0;

/**
 * A {@link Action0} that knows the {@code eventClass} and builds an unsubscribe message.
 */
final class ClassUnsubscribeAction implements Action0 {
    private final Class eventClass;

    private ClassUnsubscribeAction(Class eventClass) {
        this.eventClass = eventClass;
    }

    /**
     * Create a new {@link Action0} for the given event class.
     *
     * @param eventClass the subscribed event class
     * @return A never {@code null} {@link Action0}.
     */
    public static Action0 create(Class eventClass) {
        // Each call returns a new instance. eventClass must be non-null because call reads its
        // simple name.
        return new ClassUnsubscribeAction(eventClass);
    }

    @Override
    public void call() {
        String msg = "doOnUnsubscribe " + eventClass.getSimpleName();
    }

}
