/*
 * Payload type that adds no fields and inherits everything it has from BaseRequest.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.request.BaseRequest;

public class CountuseroperationResponseData extends BaseRequest {

}
