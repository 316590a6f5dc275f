/*
 * Declares no fields, so the payload object carries nothing readable.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class LectorFollowResponseData implements IMTOPDataObject {

}
