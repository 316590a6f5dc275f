/*
 * RxJava source that keeps only a training id. Each subscription builds a new
 * FindrelationtraininglistbyoriginidRequest for that id, wraps it in a KPRemoteBusiness, registers
 * an RxRequest$1$1 made from this source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import rx.Subscriber;

public class RelationTrainingListSource implements Observable.OnSubscribe<FindrelationtraininglistbyoriginidResponseData> {
    private final long trainingId;

    RelationTrainingListSource(long trainingId) {
        this.trainingId = trainingId;
    }

    @Override
    public void call(final Subscriber<? super FindrelationtraininglistbyoriginidResponseData> subscriber) {
        FindrelationtraininglistbyoriginidRequest findrelationtraininglistbyoriginidRequest = new FindrelationtraininglistbyoriginidRequest();
        // The id is set before build, so the request that is sent already carries it;
        // subscriptions never share a request object.
        findrelationtraininglistbyoriginidRequest.setTrainingId(trainingId);
        KPRemoteBusiness.build(findrelationtraininglistbyoriginidRequest).registeListener(new RxRequest$1$1(this, subscriber)).startRequest();
    }
}
