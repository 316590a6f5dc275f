/*
 * Logout response payload; it declares no fields, so nothing from the body is mapped into it.
 */
package com.taobao.kepler.login.biz.logout.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginLogoutResponseData implements IMTOPDataObject {
	
}
