package com.taobao.kepler.network.response;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * keyPriceList is a concrete ArrayList of untyped Objects; errors are plain strings.
 */
public class UpdateKeywordPriceBatchV2ResponseData implements IMTOPDataObject {

	public List<String> errorMessageList;

	public ArrayList<Object> keyPriceList;
}
