/*
 * Mtop data payload for the message summary call, exposing a single public list field named
 * result.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MZZMessageSummaryDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindMessageSummaryResponseData implements IMTOPDataObject {

    /**
     * One summary per message category.
     */
    public List<MZZMessageSummaryDTO> result;
}
