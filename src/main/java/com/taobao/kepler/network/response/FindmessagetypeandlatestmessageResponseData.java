/*
 * Payload holding a list of MessageSummary entries in result, which is null by default.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindmessagetypeandlatestmessageResponseData implements IMTOPDataObject {
	public List<MessageSummary> result;
}
