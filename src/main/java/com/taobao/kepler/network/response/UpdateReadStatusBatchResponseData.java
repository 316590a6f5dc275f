/*
 * Unlike the by-type reply, result here is an int, which reads 0 when unassigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateReadStatusBatchResponseData implements IMTOPDataObject {

	public int result;
}
