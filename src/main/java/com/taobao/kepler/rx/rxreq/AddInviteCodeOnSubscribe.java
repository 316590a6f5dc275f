package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.AddinvitecodeResponseData;

import rx.Observable;

/**
 * Observable source typed to emit AddinvitecodeResponseData values to its subscribers.
 */
public class AddInviteCodeOnSubscribe implements Observable.OnSubscribe<AddinvitecodeResponseData> {
}
