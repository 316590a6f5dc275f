// Stand-in for the media SDK's IO error (api.exception.PlatformIOException): an IOException carrying the platform's status code.
package com.taobao.tixel.api.exception;

import java.io.IOException;

public class PlatformIOException extends IOException {

    public final int status;

    public PlatformIOException(String message, int status) {
        super(message);
        this.status = status;
    }
}
