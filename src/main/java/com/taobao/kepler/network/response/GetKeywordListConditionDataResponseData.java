/*
 * Empty subclass that inherits the fields of ListConditionDataResponseData unchanged.
 */
package com.taobao.kepler.network.response;

public class GetKeywordListConditionDataResponseData extends ListConditionDataResponseData {
}
