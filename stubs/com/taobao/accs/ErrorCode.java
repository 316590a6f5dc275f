// Stand-in for the push channel SDK's error codes (com.taobao.accs.ErrorCode).
package com.taobao.accs;

public class ErrorCode {
    public static final int SUCCESS = 200;
    public static final int NO_NETWORK = -13;

    public static int convertError(int code) {
        return code;
    }
}
