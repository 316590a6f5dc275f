package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 批量移除推广组( 响应返回类)
 */
public class DeleteAdgroupBatchResponseData implements IMTOPDataObject  {
}
