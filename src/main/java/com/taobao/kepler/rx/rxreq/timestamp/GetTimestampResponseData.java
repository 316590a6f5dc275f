/*
 * Payload of the timestamp response, a single Date field t.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import java.util.Date;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetTimestampResponseData implements IMTOPDataObject {

    public Date t;

}
