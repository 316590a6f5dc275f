// Stand-in for the mini-app container's prepare failure (com.alibaba.ariver.resource.api.prepare.PrepareException): a code and message.
package com.alibaba.ariver.resource.api.prepare;

public class PrepareException extends Exception {
    private final String code;

    public PrepareException(String message) {
        this(null, message);
    }

    public PrepareException(String code, String message) {
        super(message);
        this.code = code;
    }

    public PrepareException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
