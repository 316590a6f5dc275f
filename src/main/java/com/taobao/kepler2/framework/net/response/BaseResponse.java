/*
 * Common base that makes response beans MTOP data objects and Java-serializable.
 */
package com.taobao.kepler2.framework.net.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BaseResponse implements IMTOPDataObject , Serializable {
}
