/*
 * Response wrapper for the auto-login call. It extends the SDK's base output type with a typed
 * payload, and getData returns that same payload as a plain Object through getResponseData.
 */
package com.taobao.kepler.login.biz.autologin.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoMtopLoginAutoLoginResponse extends BaseOutDo{
	private ComTaobaoMtopLoginAutoLoginResponseData data;
	
	@Override
	/*
     * 返回外部自定义data对象
     */
    public Object getData() {
        Exist.b(Exist.a()?1:0);
        return this.getResponseData();
    }

	public ComTaobaoMtopLoginAutoLoginResponseData getResponseData() {
		Exist.b(Exist.a()?1:0);
		return data;
	}

	public void setData(ComTaobaoMtopLoginAutoLoginResponseData data) {
		Exist.b(Exist.a()?1:0);
		this.data = data;
	}
}
