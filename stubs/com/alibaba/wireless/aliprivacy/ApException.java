// Stands in for the AliPrivacy SDK's exception for a type it does not support.
package com.alibaba.wireless.aliprivacy;

public class ApException extends Exception {
    public ApException(String message) {
        super(message);
    }
}
