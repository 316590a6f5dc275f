/*
 * Bridges a FindrelationcourselistRequest into a raw RxJava 1 OnSubscribe. On each subscription,
 * KeplerRequestObservables.relationCourse receives the stored request and the subscriber and
 * produces the events.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.request.FindrelationcourselistRequest;

import rx.Observable;
import rx.Subscriber;

final class RelationCourseOnSubscribe implements Observable.OnSubscribe{
    private final FindrelationcourselistRequest request;

    private RelationCourseOnSubscribe(FindrelationcourselistRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(FindrelationcourselistRequest request){
        return new RelationCourseOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        KeplerRequestObservables.relationCourse(request, (Subscriber) o);
    }
}
