/*
 * Response model for one notice line: its message text, an identifier and a link.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.extend;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class MarketingNoticeBean extends BaseResponse {
    public String msg;
    public String msgId;
    public String url;
}
