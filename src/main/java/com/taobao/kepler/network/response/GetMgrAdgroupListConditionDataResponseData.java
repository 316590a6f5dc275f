/*
 * Payload type with no fields; it only implements IMTOPDataObject.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetMgrAdgroupListConditionDataResponseData implements IMTOPDataObject {
}
