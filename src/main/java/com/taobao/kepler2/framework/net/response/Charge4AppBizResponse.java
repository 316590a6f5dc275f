/*
 * Response bean carrying a single result string from a charge call.
 */
package com.taobao.kepler2.framework.net.response;

public class Charge4AppBizResponse extends BaseResponse {
    public String result;
}
