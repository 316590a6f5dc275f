/*
 * Payload exposing a list of MessageItem entries as result, which reads null until it is assigned.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import com.taobao.kepler.network.model.MessageItem;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Findpagedmessagelistbytypev3ResponseData implements IMTOPDataObject {
	public List<MessageItem> result;
}
