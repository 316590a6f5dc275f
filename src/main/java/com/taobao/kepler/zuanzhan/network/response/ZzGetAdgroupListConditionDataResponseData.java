/*
 * Payload type for the adgroup list condition data response; it declares no fields.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAdgroupListConditionDataResponseData implements IMTOPDataObject {
}
