/*
 * Holds one callback and, when run, casts the global provider to WebViewChromiumFactoryProvider
 * and hands the callback to its statics.
 */
package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Clears the engine's http cache, then runs the callback.
 */
final class HttpCacheClearTask implements Runnable {
   private final Runnable callback;

   HttpCacheClearTask(Runnable callback) {
      this.callback = callback;
   }

   /**
    * The provider is looked up at run time, not at construction, and the task never calls the
    * callback itself.
    */
   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().clearHttpCache(this.callback);
   }
}
