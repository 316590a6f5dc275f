// Stand-in for the video SDK's wrong-thread error (exception.CalledFromWrongThreadException): a call made off the
// thread that owns the object.
package com.taobao.taopai.exception;

public class CalledFromWrongThreadException extends IllegalStateException {
    public CalledFromWrongThreadException() {
        super("called from wrong thread");
    }

    public CalledFromWrongThreadException(Thread owner) {
        super("called from wrong thread; owner: " + owner);
    }
}
