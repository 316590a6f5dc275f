// Stand-in for the mini-app kit's launch error table (com.alibaba.triver.kit.api.error.TriverErrors): the kit's table of
// mapped codes is not in this build, so an error keeps its own code and message.
package com.alibaba.triver.kit.api.error;

public class TriverErrors {
    public static class ErrorInfo {
        public final String errorCode;
        public final String errorMsg;

        public ErrorInfo(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }

    public static ErrorInfo mapError(String stage, String errorCode, String errorMsg) {
        return new ErrorInfo(errorCode, errorMsg);
    }
}
