package com.uc.sdk_glue.extension;

/**
 * Holder idiom: the version object is built, and published, on first access to this class.
 */
abstract class CoreVersionHolder {
   public static final CoreVersionImpl INSTANCE = new CoreVersionImpl(0);
}
