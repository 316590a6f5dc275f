/*
 * Parameter holder for the batch keyword price change API. String-to-String pairs go in the public
 * keywordPriceMap, and extMap is typed Object here rather than String.
 */
package com.taobao.kepler.network.request;

import java.util.HashMap;

public class ModifyKeywordPriceBatchRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.DiagnoseService.modifyKeywordPriceBatch";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public Object extMap = null;
    public HashMap<String, String> keywordPriceMap = null;

}
