/*
 * String keys naming a request action and the get request type.
 */
package com.taobao.kepler2.framework.net;

public interface WbpRequestType {
    String ACTION = "action";
    public static final String GET = "get";
}
