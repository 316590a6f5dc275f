/*
 * A subclass of the app registration exception with matching constructors, so it reuses the same
 * type codes and fallback messages while remaining separately catchable.
 */
package com.taobao.kepler.kap.exceptions;

public class RegisterJSPackageException extends RegisterAppException {
    public RegisterJSPackageException(int type) {
        super(type);
    }

    public RegisterJSPackageException(int type, String detailMessage) {
        super(type, detailMessage);
    }

    public RegisterJSPackageException(int type, String detailMessage, Throwable throwable) {
        super(type, detailMessage, throwable);
    }
}
