// Stand-in for the FIDO client SDK's OSTP response body (com.garletra.android.framework.agent.api.OstpOut).
package com.garletra.android.framework.agent.api;

import java.util.List;

public class OstpOut {
    public String response;
    public List<String> registeredUsers;
    public List<String> syncedRegTokens;
    public String responseParams;
    public String registrationID;
}
