/*
 * Response bean whose single string reports whether marking a message read succeeded.
 */
package com.taobao.kepler2.framework.net.response;

public class ReadMessageResponse extends BaseResponse {

	public String submitReadSuc;
}
