/*
 * Empty MTOP data object that declares no payload fields.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ApplytrainingResponseData implements IMTOPDataObject {

}
