/*
 * Tracks Rx subscriptions so they can be released together. Add skips duplicates, remove
 * unsubscribes one before dropping it, and clear unsubscribes all of them before emptying the
 * list.
 */
package com.taobao.kepler.rxbus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class RxSubSets {

    private final List<Subscription> subs = new ArrayList<>();

    public void add(Subscription s){
        if (!subs.contains(s)){
            subs.add(s);
        }
    }

    public void remove(Subscription s){
        s.unsubscribe();
        subs.remove(s);
    }

    public void clear(){
        for(Subscription s : subs){
            s.unsubscribe();
        }
        subs.clear();
    }
}
