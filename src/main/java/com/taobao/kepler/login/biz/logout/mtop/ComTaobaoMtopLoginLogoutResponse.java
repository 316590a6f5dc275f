/*
 * Response wrapper for the logout call. It exposes its typed payload through getResponseData and,
 * as a plain Object, through the overridden getData.
 */
package com.taobao.kepler.login.biz.logout.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoMtopLoginLogoutResponse extends BaseOutDo{
	/**
	 * Stays null until setData is called.
	 */
	private ComTaobaoMtopLoginLogoutResponseData data;
	
	@Override
	/*
     * 返回外部自定义data对象
     */
    public Object getData() {
        Exist.b(Exist.a()?1:0);
        return this.getResponseData();
    }

	public ComTaobaoMtopLoginLogoutResponseData getResponseData() {
		Exist.b(Exist.a()?1:0);
		return data;
	}

	public void setData(ComTaobaoMtopLoginLogoutResponseData data) {
		Exist.b(Exist.a()?1:0);
		this.data = data;
	}
}
