/*
 * Request data object for the logout MTOP call, carrying the API name, version, encoding and
 * session flags, and an optional device token. Unlike the auto-login request, every field is
 * private, so callers set and read values through the getters and setters below.
 */
package com.taobao.kepler.login.biz.logout.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class ComTaobaoMtopLoginLogoutRequest implements IMTOPDataObject {
	private String API_NAME = "com.taobao.mtop.login.logout";
	/**
	 * Logout is sent as version 2.1, while the auto-login request uses 1.0.
	 */
	private String VERSION = "2.1";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;
	/**
	 * Stays null unless setUmidToken is called.
	 */
	private String umidToken = null;

	public String getAPI_NAME() {
		Exist.b(Exist.a()?1:0);
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		Exist.b(Exist.a()?1:0);
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		Exist.b(Exist.a()?1:0);
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		Exist.b(Exist.a()?1:0);
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		Exist.b(Exist.a()?1:0);
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		Exist.b(Exist.a()?1:0);
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		Exist.b(Exist.a()?1:0);
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		Exist.b(Exist.a()?1:0);
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getUmidToken() {
		Exist.b(Exist.a()?1:0);
		return umidToken;
	}

	public void setUmidToken(String umidToken) {
		Exist.b(Exist.a()?1:0);
		this.umidToken = umidToken;
	}


}
