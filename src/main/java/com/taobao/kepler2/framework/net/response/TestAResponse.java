/*
 * Plain holder with a single public string field, type.
 */
package com.taobao.kepler2.framework.net.response;

public class TestAResponse {

    public String type;
}
