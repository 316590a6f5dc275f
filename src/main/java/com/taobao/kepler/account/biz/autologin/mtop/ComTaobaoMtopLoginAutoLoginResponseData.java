/*
 * Payload of the auto-login reply, which carries the login model in one public field.
 */
package com.taobao.kepler.account.biz.autologin.mtop;

import com.ali.user.mobile.rpc.autologin.LoginDataModel;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginAutoLoginResponseData implements IMTOPDataObject {
    public LoginDataModel model;
}
