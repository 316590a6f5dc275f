/*
 * Response bean listing the product lines currently open for placement, as switchable product
 * items.
 */
package com.taobao.kepler2.framework.net.response;

import com.taobao.kepler2.common.talrenor.bean.SwitchProductItem;

import java.util.List;

public class GetSupportLineInfoResponse extends BaseResponse {

	/**
	 * 当前支持投放的产品
	 */
	public List<SwitchProductItem> supportLineList;
}
