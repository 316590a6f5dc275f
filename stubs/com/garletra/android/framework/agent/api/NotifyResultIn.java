// Stand-in for the FIDO client SDK's notify request body (com.garletra.android.framework.agent.api.NotifyResultIn).
package com.garletra.android.framework.agent.api;

public class NotifyResultIn {
    public String regId;
}
