package com.uc.sdk_glue.extension;

/**
 * Holder idiom: the one network delegate adapter, built on first access to this class.
 */
abstract class NetworkDelegateHolder {
   public static final NetworkDelegateAdapter INSTANCE = new NetworkDelegateAdapter(0);
}
