/*
 * Payload holding a list of plain strings in result, null until assigned.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetBlankDomainListResponseData implements IMTOPDataObject {

	public List<String> result;
}
