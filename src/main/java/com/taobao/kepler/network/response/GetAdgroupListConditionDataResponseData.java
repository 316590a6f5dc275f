/*
 * Declares no members of its own; every field comes from ListConditionDataResponseData.
 */
package com.taobao.kepler.network.response;

public class GetAdgroupListConditionDataResponseData extends ListConditionDataResponseData {

}
