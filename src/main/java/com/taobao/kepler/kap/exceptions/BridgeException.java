/*
 * A plain checked exception that adds no state; its four constructors pass an optional message and
 * cause unchanged to Exception.
 */
package com.taobao.kepler.kap.exceptions;

public class BridgeException extends Exception {
    public BridgeException() {
    }

    public BridgeException(String detailMessage) {
        super(detailMessage);
    }

    public BridgeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BridgeException(Throwable throwable) {
        super(throwable);
    }
}
