/*
 * Payload with blanceFormat and shopName strings and a fieldList of MKeyValueDTO entries. All
 * three fields are null until something sets them.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAccountAndDynamicRealTimeTotalResponseData implements IMTOPDataObject {

	public String blanceFormat;
	public List<MKeyValueDTO> fieldList;
	public String shopName;
}
