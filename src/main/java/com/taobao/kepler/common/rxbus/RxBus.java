package com.taobao.kepler.common.rxbus;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app-wide bus of RxBusEvent and AppEvents objects: post hands an event to the subscribers
 * of its type (or a supertype) that are subscribed at that moment; subscriptions end with the
 * activity's lifecycle.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    /** Ends with the activity's lifecycle; without an activity the caller must unsubscribe. */
    public <T> Observable<T> onEvent(Class<T> eventType, RxAppCompatActivity activity) {
        return activity != null ? toObservable(eventType).compose(activity.<T>bindToLifecycle())
                : toObservable(eventType);
    }

    /** Ends at the given lifecycle event, then runs unsubscribe. */
    public <T> Observable<T> onEventLife(Class<T> eventType, RxAppCompatActivity activity, ActivityEvent event,
                                         Action0 unsubscribe) {
        Observable<T> events = toObservable(eventType).doOnUnsubscribe(unsubscribe);
        return activity != null ? events.compose(activity.<T>bindUntilEvent(event)) : events;
    }
}
