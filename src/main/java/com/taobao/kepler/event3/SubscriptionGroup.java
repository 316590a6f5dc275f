/*
 * Holds subscriptions so they can be ended together: add skips entries already present, remove
 * unsubscribes one and drops it, and clear unsubscribes all of them and then empties the list.
 */
package com.taobao.kepler.event3;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 集中管理订阅和退订,注意{@link Observable#unsubscribeOn(Scheduler)}
 */
public class SubscriptionGroup {
    private List<Subscription> subscriptions = new ArrayList<>();

    public void add(Subscription subscription) {
        if (!subscriptions.contains(subscription)) {
            subscriptions.add(subscription);
        }
    }

    public void remove(Subscription subscription) {
        // Unsubscribes even when the subscription was never added.
        subscription.unsubscribe();
        subscriptions.remove(subscription);
    }

    public void clear() {
        for (Subscription each : subscriptions) {
            each.unsubscribe();
        }
        subscriptions.clear();
    }
}
