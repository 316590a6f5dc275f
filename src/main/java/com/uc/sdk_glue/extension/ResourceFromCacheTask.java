package com.uc.sdk_glue.extension;

import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Looks one url up in the engine's http cache; the callback receives the cached resource or null.
 */
final class ResourceFromCacheTask implements Runnable {
   private final String resUrl;
   private final ValueCallback callback;

   ResourceFromCacheTask(Sdk2CoreHostImpl host, String resUrl, ValueCallback callback) {
      this.resUrl = resUrl;
      this.callback = callback;
   }

   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().getResourceFromHttpCache(this.resUrl, this.callback);
   }
}
