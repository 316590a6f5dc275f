/*
 * Has no fields, so an instance holds no reply values.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdatecontactpersonResponseData implements IMTOPDataObject {
}
