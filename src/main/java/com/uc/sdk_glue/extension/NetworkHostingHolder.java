package com.uc.sdk_glue.extension;

/**
 * Holder idiom: the one network hosting service adapter, built on first access to this class.
 */
abstract class NetworkHostingHolder {
   public static final NetworkHostingServiceAdapter INSTANCE = new NetworkHostingServiceAdapter();
}
