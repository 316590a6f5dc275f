/*
 * MTOP data object holding account identity and shop fields as public boxed values, so any of them
 * that is never assigned stays null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ChooseLoginUserResponseData implements IMTOPDataObject {
    public Long custId;
    public Long mainUserId;
    public String nickname;
    public String zuanshiNickname;
    public Integer loginSuccess;
    public Integer isSubAccount;
    /**
     * Defaults to the empty string rather than null when it is not assigned.
     */
    public String messageTip = "";
    public String shopGroup;
    public String shopPic;
    /**
     * Starts at -999L rather than null when it is not assigned.
     */
    public Long agooBindUserId = -999L;
}
