package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Has the engine resolve the given hosts (space separated) into its DNS cache.
 */
final class DnsCacheUpdateTask implements Runnable {
   private final String hosts;

   DnsCacheUpdateTask(String hosts) {
      this.hosts = hosts;
   }

   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().updateDnsCache(this.hosts);
   }
}
