package com.uc.webkit.impl;

/** The error a resource load ended with: its code and description. */
public final class ResourceErrorInfo {
    private final int errorCode;
    private final CharSequence description;

    public ResourceErrorInfo(int errorCode, CharSequence description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public CharSequence getDescription() {
        return description;
    }
}
