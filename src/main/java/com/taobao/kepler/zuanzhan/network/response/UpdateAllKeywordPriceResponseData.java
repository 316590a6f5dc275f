/*
 * Payload type that declares no fields; it only implements IMTOPDataObject.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateAllKeywordPriceResponseData  implements IMTOPDataObject {
}
