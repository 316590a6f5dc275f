package com.uc.media.mse;

/**
 * A codec crypto failure: the platform's error code and message, unchecked like the platform's.
 */
public final class CodecCryptoException extends RuntimeException {
    private final int errorCode;

    public CodecCryptoException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
