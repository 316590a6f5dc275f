package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Removes the given urls from the engine's http cache, then runs the callback.
 */
final class RemoveCacheResourcesTask implements Runnable {
   private final String[] resUrlList;
   private final Runnable callback;

   RemoveCacheResourcesTask(String[] resUrlList, Runnable callback) {
      this.resUrlList = resUrlList;
      this.callback = callback;
   }

   @Override
   public void run() {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics().removeResourcesFromHttpCache(this.resUrlList, this.callback);
   }
}
