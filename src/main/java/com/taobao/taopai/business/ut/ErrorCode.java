package com.taobao.taopai.business.ut;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a String that carries one of the trackers' narrow error codes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
}
