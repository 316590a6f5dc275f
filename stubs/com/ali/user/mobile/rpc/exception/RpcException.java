// Stand-in for the sign-in SDK's request failure (com.ali.user.mobile.rpc.exception.RpcException).
package com.ali.user.mobile.rpc.exception;

public class RpcException extends RuntimeException {
    private final int code;

    public RpcException(String message) {
        this(0, message);
    }

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
