/*
 * Returns the per-keyword price changes as a list of ChangeKWPriceDTO, which is null when never
 * assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.ChangeKWPriceDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateKeywordPriceBatchResponseData implements IMTOPDataObject {
	public List<ChangeKWPriceDTO> result;

}
