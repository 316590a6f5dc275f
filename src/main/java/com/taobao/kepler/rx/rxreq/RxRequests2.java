package com.taobao.kepler.rx.rxreq;

/**
 * The report field screens' name for the requests of ReportFormReq.
 */
public class RxRequests2 extends ReportFormReq {
}
