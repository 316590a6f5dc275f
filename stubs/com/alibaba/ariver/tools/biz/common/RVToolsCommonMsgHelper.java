// Stand-in for the dev-tools page notices (com.alibaba.ariver.tools.biz.common.RVToolsCommonMsgHelper):
// a plain stand-in, page exit/hide notices to the tools server are not sent.
package com.alibaba.ariver.tools.biz.common;

public class RVToolsCommonMsgHelper {
    public static void notifyServerWhenPageExit(String pageUrl, boolean appExit) {
    }

    public static void notifyServerWhenPageHide(String pageUrl) {
    }
}
