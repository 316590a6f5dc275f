/*
 * result is a primitive boolean and reads false when unassigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateReadStatusBatchByTypeResponseData implements IMTOPDataObject {

	public boolean result;
}
