// Stand-in for the payment SDK's RPC annotation (com.alipay.mobile.framework.service.annotation.OperationType):
// names the remote operation of an RPC interface method.
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OperationType {
    String value();
}
