/*
 * Holds a sign-in reply as four strings. currentTime is kept as text, not a parsed date, and every
 * field is null until set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopKeplerAccountserviceCampsigninResponseData implements IMTOPDataObject {

	public String currentTime;

	public String signInNo;

	public String userId;

	public String wangwang;
}
