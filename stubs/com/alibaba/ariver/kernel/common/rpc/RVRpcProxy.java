// Stand-in for the mini-app engine's RPC gateway proxy (com.alibaba.ariver.kernel.common.rpc.RVRpcProxy): an
// implementation is registered through RVProxy; unregistered, calls reach no gateway.
package com.alibaba.ariver.kernel.common.rpc;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVRpcProxy extends Proxiable {
    RVRpcResponse sendSimpleRpc(Object target, boolean isPb, String operationType, RVRpcConfig config, Object arg, Object extra);
}
