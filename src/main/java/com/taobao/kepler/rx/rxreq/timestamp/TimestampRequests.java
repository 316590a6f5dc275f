package com.taobao.kepler.rx.rxreq.timestamp;

/**
 * The profit screens' name for the server time request of TimestampApi.
 */
public class TimestampRequests extends TimestampApi {
}
