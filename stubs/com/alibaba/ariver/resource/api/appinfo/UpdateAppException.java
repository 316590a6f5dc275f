// Stand-in for the mini-app container's app-info update failure (com.alibaba.ariver.resource.api.appinfo.UpdateAppException).
package com.alibaba.ariver.resource.api.appinfo;

public class UpdateAppException extends Exception {
    public UpdateAppException(String message) {
        super(message);
    }
}
