// Stand-in for the FIDO client SDK's OSTP request body (com.garletra.android.framework.agent.api.OstpIn).
package com.garletra.android.framework.agent.api;

public class OstpIn {
    public String request;
    public boolean checkPolicyOnly;
    public String requestParams;
    public boolean deferredCommit;
}
