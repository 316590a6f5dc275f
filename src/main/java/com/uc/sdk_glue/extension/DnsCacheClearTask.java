package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Clears the engine's DNS cache but for the hosts in excludeData.
 */
final class DnsCacheClearTask implements Runnable {
   private final String excludeData;

   DnsCacheClearTask(String excludeData) {
      this.excludeData = excludeData;
   }

   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().clearDnsCache(this.excludeData);
   }
}
