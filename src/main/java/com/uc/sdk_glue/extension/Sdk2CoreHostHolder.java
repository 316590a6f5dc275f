package com.uc.sdk_glue.extension;

/**
 * Holder idiom: the SDK host is built, and the service monitor started, on first access to this class.
 */
abstract class Sdk2CoreHostHolder {
   public static final Sdk2CoreHostImpl INSTANCE = new Sdk2CoreHostImpl(0);
}
