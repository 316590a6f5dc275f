// Stands in for the AliPrivacy SDK's authorization states.
package com.alibaba.wireless.aliprivacy;

public enum AuthStatus {
    GRANTED,
    SHOULD_SHOW_RATIONALE,
    FIRST_TIME_OR_NEVER_AGAIN,
    UNKNOWN
}
