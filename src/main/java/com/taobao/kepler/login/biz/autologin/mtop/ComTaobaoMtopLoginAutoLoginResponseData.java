/*
 * Payload of the auto-login response, holding the returned login model, which stays null until
 * set.
 */
package com.taobao.kepler.login.biz.autologin.mtop;

import com.ali.user.mobile.rpc.autologin.LoginDataModel;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginAutoLoginResponseData implements IMTOPDataObject {
	
	public LoginDataModel model;
}
