/*
 * Holds the parameters for the mtop.kepler.commentinfoservice.updatecommentinfo call as public
 * fields. The call name, version and the ecode and session flags are stored beside them.
 */
package com.taobao.kepler.network.request;

public class UpdatecommentinfoRequest extends BaseRequest {
    public UpdatecommentinfoRequest() {
    }
    public String API_NAME = "mtop.kepler.commentinfoservice.updatecommentinfo";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public  String extMap = null;
    public  String produceDate = null;
    public long bizType = 0L;
    public long comment = 0L;
    public long objectId = 0L;
    public long objectSubType = 0L;
    public long objectType = 0L;
}
