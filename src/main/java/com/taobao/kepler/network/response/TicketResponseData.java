/*
 * Carries the ticket as a single string, ticketStr, which is null until assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TicketResponseData implements IMTOPDataObject {

	public String ticketStr;
}
