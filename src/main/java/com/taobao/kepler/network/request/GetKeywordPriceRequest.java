/*
 * Request for KeywordService.getKeywordByIdV2, keyed by keywordId, which stays 0 until set; it
 * implements IMTOPDataObject directly instead of extending BaseRequest.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetKeywordPriceRequest  implements IMTOPDataObject {
	public String API_NAME = "mtop.kepler.KeywordService.getKeywordByIdV2";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public long keywordId = 0;
	
}
