package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update adgroup adboard filter
 */
public class ZzUpdateAdgroupAdboardFilterResponseData implements IMTOPDataObject {

}
