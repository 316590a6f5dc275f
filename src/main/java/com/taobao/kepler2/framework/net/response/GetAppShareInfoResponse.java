/*
 * Response bean carrying the app download URL used when sharing.
 */
package com.taobao.kepler2.framework.net.response;

public class GetAppShareInfoResponse extends BaseResponse {

	public String shareUrl;//分享出去的APP下载地址
}
