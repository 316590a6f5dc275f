/*
 * Holds the count in one boxed Integer, which is null if never set.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetCampaignWarningCountResponseData implements IMTOPDataObject {


    public Integer result;
}
