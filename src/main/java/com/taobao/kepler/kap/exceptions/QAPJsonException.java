/*
 * A subclass of the manifest parse exception with the same constructors, so it shares its type
 * codes and fallback messages while remaining separately catchable.
 */
package com.taobao.kepler.kap.exceptions;

public class QAPJsonException extends ParseManifestException {

    public QAPJsonException(int type) {
        super(type);
    }

    public QAPJsonException(int type, String detailMessage) {
        super(type, detailMessage);
    }

    public QAPJsonException(int type, String detailMessage, Throwable throwable) {
        super(type, detailMessage, throwable);
    }
}
