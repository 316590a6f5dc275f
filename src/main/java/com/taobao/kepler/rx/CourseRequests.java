package com.taobao.kepler.rx;

/**
 * The zuanzhan screens' name for the request factories of RxRequest (client update, owner and
 * agent info, courses).
 */
public class CourseRequests extends RxRequest {
}
