// Stand-in for the mini-app runtime's call status (com.taobao.windmill.module.base.Status): the outcome a module
// call reports back to the page.
package com.taobao.windmill.module.base;

public enum Status {
    SUCCESS("WX_SUCCESS"),
    FAILED("WX_FAILED"),
    PARAM_ERR("WX_PARAM_ERR"),
    NO_PERMISSION("WX_NO_PERMISSION"),
    USER_CANCELED("WX_USER_CANCELED"),
    EXCEPTION("WX_EXCEPTION");

    private final String statusText;

    Status(String statusText) {
        this.statusText = statusText;
    }

    public String statusText() {
        return statusText;
    }
}
