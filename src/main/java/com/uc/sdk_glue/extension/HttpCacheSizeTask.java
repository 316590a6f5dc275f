package com.uc.sdk_glue.extension;

import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Asks the engine for the size of its http cache; the callback receives it.
 */
final class HttpCacheSizeTask implements Runnable {
   private final ValueCallback callback;

   HttpCacheSizeTask(ValueCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().computeHttpCacheSize(this.callback);
   }
}
