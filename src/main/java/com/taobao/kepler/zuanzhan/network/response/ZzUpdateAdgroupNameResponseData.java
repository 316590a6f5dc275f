package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update adgroup  name
 */
public class ZzUpdateAdgroupNameResponseData implements IMTOPDataObject {

}
