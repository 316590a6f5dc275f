/*
 * Carries two separate lists from a batch price update, error messages and key-price pairs;
 * nothing in the class links their entries by position.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.LongKeyValue;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * errors are plain strings.
 */
public class UpdateKeywordPriceBatchV2ResponseData implements IMTOPDataObject {

	public List<String> errorMessageList;

	/**
	 * Typed as ArrayList rather than List, so only an ArrayList can be assigned here.
	 */
	public ArrayList<LongKeyValue> keyPriceList;
}
