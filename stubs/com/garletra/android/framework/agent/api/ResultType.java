// Stand-in for the FIDO client SDK's result codes (com.garletra.android.framework.agent.api.ResultType):
// the codes the agent code uses, in the order the service reports them by ordinal.
package com.garletra.android.framework.agent.api;

public enum ResultType {
    SUCCESS,
    FAILURE,
    CANCELED,
    NOT_INSTALLED,
    NOT_COMPATIBLE
}
