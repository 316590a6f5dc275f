package com.taobao.taopai.container.edit.comprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an editing provider with the kind of session it serves; ProviderDelegate reads it at run
 * time when the provider is set; providers take it from their base class.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderCondition {

    Condition conditon();

    enum Condition {
        RECORD,
        VIDEO
    }
}
