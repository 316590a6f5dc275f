/*
 * Callable that returns the provider's current URL from getUrl() at the moment call() runs.
 */
package com.uc.webkit.impl;

import java.util.concurrent.Callable;

final class GetUrlCallable implements Callable {
   final WebViewProviderImpl provider;

   public GetUrlCallable(WebViewProviderImpl provider) {
      this.provider = provider;
   }

   @Override
   public final Object call() {
      return this.provider.getUrl();
   }
}
