package com.taobao.kepler.rx.rxreq;

/**
 * Another name the screens use for the learning requests of LearnReq.
 */
public class RxRequestHelper extends LearnReq {
}
