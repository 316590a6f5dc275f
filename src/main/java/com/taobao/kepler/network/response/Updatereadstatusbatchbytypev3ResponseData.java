/*
 * result is a primitive int, reading 0 when never assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Updatereadstatusbatchbytypev3ResponseData implements IMTOPDataObject {

	public int result;
}
