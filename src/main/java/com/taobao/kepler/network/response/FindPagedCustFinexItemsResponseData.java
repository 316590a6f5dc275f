/*
 * Paged cust finex items payload; result holds the AccountExchangeRecord entries of one response.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import com.taobao.kepler.network.model.AccountExchangeRecord;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedCustFinexItemsResponseData implements IMTOPDataObject {
    public List<AccountExchangeRecord> result;
}
