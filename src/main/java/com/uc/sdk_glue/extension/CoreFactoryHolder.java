package com.uc.sdk_glue.extension;

/**
 * Holder idiom: the core factory is built on first access to this class.
 */
abstract class CoreFactoryHolder {
   public static final CoreFactoryImpl INSTANCE = new CoreFactoryImpl(0);
}
