/*
 * Captures a size and a callback and, when run, passes both unchanged to the engine's statics
 * through the global provider; the task never checks the size or calls the callback itself.
 */
package com.uc.sdk_glue.extension;

import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Sets the engine's http cache limit, in MB; the callback receives the outcome.
 */
final class HttpCacheSizeLimitTask implements Runnable {
   /**
    * Passed as is, so zero or negative values reach the engine unchanged.
    */
   private final int cacheSizeLimitMB;
   private final ValueCallback callback;

   HttpCacheSizeLimitTask(int cacheSizeLimitMB, ValueCallback callback) {
      this.cacheSizeLimitMB = cacheSizeLimitMB;
      this.callback = callback;
   }

   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().setHttpCacheMaxSize(this.cacheSizeLimitMB, this.callback);
   }
}
