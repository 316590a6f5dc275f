/*
 * Implements IMTOPDataObject directly instead of extending BaseRequest like the other requests
 * here, and holds the feedback call's content, title, user and app fields as public values.
 * NEED_ECODE starts false here while NEED_SESSION starts true.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserFeedback2Request implements IMTOPDataObject {
    public UserFeedback2Request() {
    }
    public String API_NAME = "com.taobao.client.user.feedback2";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    public  String content = null;
    public  String title = null;
    public  String alipayUserId = null;
    public  String appInfo = null;
    public long originRecordId = 0L;
    public  String extra = null;
    public  String outterUserNick = null;
    public  String apptype = null;
    public  String semanticCategory = null;
    public long commentTimeSecond = 0L;
}
