/*
 * Invite payload whose constructor seeds three Integer fields so that they start non-null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetinviteinfoResponseData implements IMTOPDataObject {

    public Integer inviteTotalCount;
    public Integer inviteCode;
    public String inviteRule;
    public Integer inviteCount;
    public String inviteCodeBoxDefaultText;
    public String canSaveInviteCode;
    public Integer showTag;

    /**
     * canSaveInviteCode, inviteRule, inviteCodeBoxDefaultText and showTag are not seeded and start
     * null.
     */
    public GetinviteinfoResponseData() {
        inviteCount = 0;
        inviteTotalCount = 10;
        inviteCode = 0;
    }
}
