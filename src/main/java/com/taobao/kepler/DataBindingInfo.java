/*
 * Declares an empty public class with no fields or methods.
 */
package com.taobao.kepler;

public class DataBindingInfo {
}
