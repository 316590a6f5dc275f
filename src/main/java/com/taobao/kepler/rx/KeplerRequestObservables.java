package com.taobao.kepler.rx;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetaccounttotalRequest;
import com.taobao.kepler.network.request.GetOwnerAndAgentInfoRequest;
import com.taobao.kepler.network.request.FindrelationcourselistRequest;
import com.taobao.kepler.network.request.AccountserviceCampsigninRequest;
import com.taobao.kepler.rx.rxreq.RxRemote;

import rx.Subscriber;

/**
 * The calls behind RxRequest's sign-in, account total, owner/agent and relation course requests:
 * each sends the request it is given and hands the result to the subscriber.
 */
final class KeplerRequestObservables {

    static void signin(AccountserviceCampsigninRequest request, Subscriber subscriber) {
        RxRemote.startRequest(request, new RxRequest$21(subscriber, subscriber));
    }

    static void accountTotal(GetaccounttotalRequest request, Subscriber subscriber) {
        RxRemote.startRequest(request, new RxRequest$26(subscriber, subscriber));
    }

    static void ownerAndAgent(GetOwnerAndAgentInfoRequest request, Subscriber subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$34(subscriber)).startRequest();
    }

    static void relationCourse(FindrelationcourselistRequest request, Subscriber subscriber) {
        RxRemote.startRequest(request, new RxRequest$35(subscriber, subscriber));
    }

}
