// Stand-in for the FIDO client SDK's request/response envelope (com.garletra.android.framework.agent.api.AgentAPI),
// read and written as JSON by gson.
package com.garletra.android.framework.agent.api;

import com.google.gson.JsonObject;

public class AgentAPI {
    public enum OpType {
        OSTP,
        MFAC,
        NotifyResult,
        Cancel
    }

    public String Op;
    public String Origin;
    public String ServerInfo;
    public JsonObject In;
    public JsonObject Out;
    public ResultType Result;
}
