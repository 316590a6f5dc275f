/*
 * Declares a public class with no fields or methods.
 */
package com.taobao.kepler2.common.util;

public class SdkEnvHelper {

}
