/*
 * MTOP data object whose only field is a list of LuckMoneyRecordDTO records in result.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindFinanceRecodesResponseData implements IMTOPDataObject {
    public List<com.taobao.kepler.network.model.LuckMoneyRecordDTO> result;
}
