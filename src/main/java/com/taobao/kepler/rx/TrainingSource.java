/*
 * RxJava source of an MTrainingDTO that keeps only a training id. Each subscription builds a
 * TrainingserviceGettrainingdetailbyidRequest for that id and wraps it in a KPRemoteBusiness. It
 * then registers an RxRequest$2$1 made from this source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.model.MTrainingDTO;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.TrainingserviceGettrainingdetailbyidRequest;
import rx.Subscriber;

public class TrainingSource implements Observable.OnSubscribe<MTrainingDTO> {
    private final long trainingId;

    TrainingSource(long trainingId) {
        this.trainingId = trainingId;
    }

    @Override
    public void call(final Subscriber<? super MTrainingDTO> subscriber) {
        // This variable is built per subscription, inside call(), like the one in
        // RelationTrainingListSource.
        TrainingserviceGettrainingdetailbyidRequest findrelationtraininglistbyoriginidRequest = new TrainingserviceGettrainingdetailbyidRequest();
        // The id must be set before build so that the request sent carries it.
        findrelationtraininglistbyoriginidRequest.setTrainingId(trainingId);
        KPRemoteBusiness.build(findrelationtraininglistbyoriginidRequest).registeListener(new RxRequest$2$1(this, subscriber)).startRequest();
    }
}
