// Stand-in for the mini-app container's app-info update failure (com.alibaba.ariver.resource.api.appinfo.UpdateAppException):
// a message, and when the server gave them, its error code and detail fields.
package com.alibaba.ariver.resource.api.appinfo;

import java.util.Map;

public class UpdateAppException extends Exception {
    private String code;
    private Map<String, String> detailInfo;

    public UpdateAppException(String message) {
        super(message);
    }

    public UpdateAppException(String code, String message) {
        super(message);
        this.code = code;
    }

    public UpdateAppException(String code, String message, Map<String, String> detailInfo) {
        this(code, message);
        this.detailInfo = detailInfo;
    }

    public String getCode() {
        return code;
    }

    public Map<String, String> getDetailInfo() {
        return detailInfo;
    }
}
