package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetinviteinfoResponseData;

import rx.Observable;

/**
 * Observable source typed to emit GetinviteinfoResponseData values to its subscribers.
 */
public class GetInviteInfoOnSubscribe implements Observable.OnSubscribe<GetinviteinfoResponseData> {
}
