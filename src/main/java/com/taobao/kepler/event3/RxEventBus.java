/*
 * Runs an event bus on one serialized PublishSubject. post pushes BusEvent objects in, and
 * toObservable filters that stream by class, so each subscriber sees only matching events posted
 * after it subscribed. The onEvent and onEventLife variants take that filtered stream, attach an
 * unsubscribe action, then compose an rxlifecycle transformer from the activity so the
 * subscription ends at a lifecycle event. A null activity gives back the bare filtered stream,
 * which never unsubscribes by itself.
 */
package com.taobao.kepler.event3;

import android.content.Context;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import com.taobao.kepler.widget.base.ActivityUtils2;

/**
 * 基于Rx的事件总线,按事件类型分发不同的数据
 */
public class RxEventBus {

    private static volatile RxEventBus instance;

    /**
     * Serialized so onNext may be called from several threads, which a plain PublishSubject does
     * not allow.
     */
    private final Subject<Object, Object> subject;

    public RxEventBus() {
        // PublishSubject只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
        this.subject = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Double-checked locking: the volatile field ensures a second thread never sees a partly built
     * instance.
     */
    public static RxEventBus getDefault() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }


    /**
     * send event
     */
    public void post(BusEvent o) {
        // Only current subscribers receive the event; a subscriber that joins after this call
        // never gets it.
        subject.onNext(o);
    }


    /**
     * 按RxAppCompatActivity的生命周期自动退订
     */
    public <T> Observable<T> onEvent(Class<T> eventType, Context context) {
        // If the helper yields no activity, the overload below returns an unbound stream.
        return onEvent(eventType, ActivityUtils2.getRxActivity(context));
    }

    /**
     * 按RxAppCompatActivity的生命周期自动退订
     */
    public <T> Observable<T> onEvent(Class<T> eventType, RxAppCompatActivity activity) {
        // Always reads from the singleton bus, not this instance. The unsubscribe action is placed
        // before compose, so it fires when the lifecycle binding cuts the stream. bindToLifecycle
        // lets rxlifecycle choose the end event.
        return null != activity ? getDefault().toObservable(eventType)
                .doOnUnsubscribe(ClassUnsubscribeAction.create(eventType))
                .compose(activity.<T>bindToLifecycle()) :
                getDefault().toObservable(eventType);//未绑定生命周期,可能导致内存泄露
    }

    /**
     * 该方法主要用于管理Observable的订阅和退订.
     * 默认在destory被退订
     */
    public <T> Observable<T> onEventLife(Class<T> eventType, RxAppCompatActivity activity) {
        // Defaults the end event to DESTROY.
        return onEventLife(eventType, activity, ActivityEvent.DESTROY);
    }

    /**
     * 该方法主要用于管理Observable的订阅和退订.
     *
     * @param event    声明在那个生命周期退订
     */
    public <T> Observable<T> onEventLife(Class<T> eventType, RxAppCompatActivity activity, ActivityEvent event) {
        return lifecycleEvent(eventType, activity, event);
    }


    /**
     * 该方法主要用于管理Observable的订阅和退订.
     *
     * @param event      声明在那个生命周期退订
     * @param unsubScrib 生命周期退订的时候做的事
     */
    public <T> Observable<T> onEventLife(Class<T> eventType, RxAppCompatActivity activity, ActivityEvent event, Action0 unsubScrib) {
        // Runs the caller's action on unsubscribe, where the other variants use the
        // message-building EventUnsubscribeAction.
        return lifecycleEventWithAction(eventType, activity, event, unsubScrib);
    }

    /**
     * 该方法主要用于管理Observable的订阅和退订.在onPause时退订.
     */
    public <T> Observable<T> onEventPause(Class<T> eventType, RxAppCompatActivity activity) {
        return lifecycleEvent(eventType, activity, ActivityEvent.PAUSE);
    }


    /**
     * 该方法主要用于管理Observable的订阅和退订.在onCreate时退订.
     */
    public <T> Observable<T> onEventCreate(Class<T> eventType, RxAppCompatActivity activity) {
        return lifecycleEvent(eventType, activity, ActivityEvent.CREATE);
    }


    /**
     * 该方法主要用于管理Observable的订阅和退订.在onResume时退订.
     */
    public <T> Observable<T> onEventResume(Class<T> eventType, RxAppCompatActivity activity) {
        return lifecycleEvent(eventType, activity, ActivityEvent.RESUME);
    }

    /**
     * 该方法主要用于管理Observable的订阅和退订.在onDestroy时退订.
     *
     * @see #onEvent(Class, Context)
     */
    public <T> Observable<T> onEventDestroy(Class<T> eventType, RxAppCompatActivity activity) {
        return lifecycleEvent(eventType, activity, ActivityEvent.DESTROY);
    }

    /**
     * 用于管理事件的订阅和退订的生命周期
     */
    private <T> Observable<T> lifecycleEvent(Class<T> eventType, RxAppCompatActivity activity, ActivityEvent event) {
        // bindUntilEvent ends the stream when the activity emits the given event. A null activity
        // skips both the action and the binding.
        return null != activity ? getDefault().toObservable(eventType)
                .doOnUnsubscribe(EventUnsubscribeAction.create(eventType, event))
                .compose(activity.<T>bindUntilEvent(event)) : getDefault().toObservable(eventType);
    }

    /**
     * 用于管理事件的订阅和退订的生命周期,退订时执行指定的动作
     */
    private <T> Observable<T> lifecycleEventWithAction(Class<T> eventType, RxAppCompatActivity activity, ActivityEvent event, Action0 unsubscribAction) {
        return null != activity ? getDefault().toObservable(eventType)
                .doOnUnsubscribe(unsubscribAction)
                .compose(activity.<T>bindUntilEvent(event)) : getDefault().toObservable(eventType);
    }


    /**
     * receive event
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters with isInstance and then casts, so subclasses of eventType are delivered
        // as well.
        return subject.ofType(eventType);
    }

}
