// Stands in for ARouter's HandlerException (arouter-api): thrown for a path the router can't take.
package com.alibaba.android.arouter.exception;

public class HandlerException extends RuntimeException {
    public HandlerException(String detailMessage) {
        super(detailMessage);
    }
}
