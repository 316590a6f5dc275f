// Stand-in for the FIDO client SDK's client-info response body (com.garletra.android.framework.agent.api.MfacOut).
package com.garletra.android.framework.agent.api;

public class MfacOut {
}
