/*
 * Response bean reporting, as a string, whether submitting the do-not-disturb setting succeeded.
 */
package com.taobao.kepler2.framework.net.response;

public class SubmitAppMsgBoxSettingResponse extends BaseResponse {
	public String submitNotReceivingSuc;
}
