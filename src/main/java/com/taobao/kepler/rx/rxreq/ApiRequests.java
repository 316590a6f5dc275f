package com.taobao.kepler.rx.rxreq;

/**
 * Another name the screens use for the car-club requests of CarClubReq.
 */
public class ApiRequests extends CarClubReq {
}
