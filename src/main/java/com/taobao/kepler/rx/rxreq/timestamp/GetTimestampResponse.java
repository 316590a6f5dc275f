/*
 * Response wrapper whose getData returns the public data field holding the timestamp payload.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetTimestampResponse extends BaseOutDo {

    public GetTimestampResponseData data;

    @Override
    public GetTimestampResponseData getData() {
        return data;
    }

}
