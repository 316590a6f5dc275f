/*
 * Response bean holding an untyped list of home module entries.
 */
package com.taobao.kepler2.framework.net.response;

import java.util.List;

public class TestResponse extends BaseResponse {

	public List<Object> homeModuleList;

}
