// Stand-in for the sign-in SDK's RPC wrapper (com.ali.user.mobile.rpc.MTOPWrapper): there is no account
// server, so every post fails with a request error (like the registration service stand-in).
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.exception.RpcException;

public class MTOPWrapper {
    private static final MTOPWrapper INSTANCE = new MTOPWrapper();

    public static MTOPWrapper getInstance() {
        return INSTANCE;
    }

    public Object post(Object request, Object responseType) {
        throw new RpcException(-1, "account service unavailable");
    }
}
