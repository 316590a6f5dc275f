// Stand-in for the IPC framework's error (com.taobao.aranger.exception.IPCException): an error code and cause.
package com.taobao.aranger.exception;

public class IPCException extends Exception {
    private final int errorCode;

    public IPCException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public IPCException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
