/*
 * Captures a host name and a callback and, when run, passes both to the engine statics of the
 * global provider, which is looked up then rather than at construction.
 */
package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Deletes the web storage data of one host, then runs the callback.
 */
final class WebStorageDeleteTask implements Runnable {
   private final String hostname;
   private final Runnable callback;

   WebStorageDeleteTask(String hostname, Runnable callback) {
      this.hostname = hostname;
      this.callback = callback;
   }

   /**
    * The task never calls the callback itself; that is left to deleteWebStorageData.
    */
   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().deleteWebStorageData(this.hostname, this.callback);
   }
}
