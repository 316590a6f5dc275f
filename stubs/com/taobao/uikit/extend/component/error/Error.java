// Stand-in for the UI kit's error record behind an error view: code and message, and the feedback link with
// its extra parameters.
package com.taobao.uikit.extend.component.error;

import java.util.Map;

public class Error {
    public String errorCode;
    public String errorMsg;
    public String url;
    public Map<String, String> extras;

    public static class Factory {
        public static Error newError(String errorCode, String errorMsg) {
            Error error = new Error();
            error.errorCode = errorCode;
            error.errorMsg = errorMsg;
            return error;
        }
    }
}
