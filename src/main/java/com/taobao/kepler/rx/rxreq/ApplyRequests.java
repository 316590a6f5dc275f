package com.taobao.kepler.rx.rxreq;

/**
 * The screens' name for the car-club apply requests of CarClubReq (camp list, camp details, my
 * applications, apply info, add apply, pay url).
 */
public class ApplyRequests extends CarClubReq {
}
