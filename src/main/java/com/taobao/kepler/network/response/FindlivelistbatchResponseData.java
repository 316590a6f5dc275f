/*
 * Payload with one public field, result, a list of LiveProductGroupDTO entries that is null until
 * set.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.LiveProductGroupDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindlivelistbatchResponseData implements IMTOPDataObject {

	public List<LiveProductGroupDTO> result;
}
