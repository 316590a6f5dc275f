/*
 * Outcome of deleting a creative: the object id, an integer success flag, the changed state with
 * its description, and an error tip.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzDeleteCreativeResponseData implements IMTOPDataObject {

    public Long objectId;
    public Integer isSuccess;
    public Integer stateOfChanged;
    public String stateDescOfChanged;
    public String errorTip;
}
