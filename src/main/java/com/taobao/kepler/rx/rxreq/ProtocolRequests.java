package com.taobao.kepler.rx.rxreq;

/**
 * The screens' name for the requests of Version22Req (charge state, weex version, lector id,
 * protocol state).
 */
public class ProtocolRequests extends Version22Req {
}
