package com.taobao.kepler.rx.rxreq;

/**
 * The screens' name for the learning requests of LearnReq (likes, latest applied trainings,
 * followed lectors' new tags).
 */
public class ZanConcernRequests extends LearnReq {
}
