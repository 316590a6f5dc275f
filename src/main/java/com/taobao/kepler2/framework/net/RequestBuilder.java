package com.taobao.kepler2.framework.net;

/**
 * The name callers build a request task by: new RequestBuilder().build(request, responseClass, callback).
 */
public class RequestBuilder extends NetRequestTask {
}
