// Stand-in for the mini-app engine's RPC answer (com.alibaba.ariver.kernel.common.rpc.RVRpcResponse): the response payload.
package com.alibaba.ariver.kernel.common.rpc;

public class RVRpcResponse {
    private final Object response;

    public RVRpcResponse(Object response) {
        this.response = response;
    }

    public Object getResponse() {
        return response;
    }
}
