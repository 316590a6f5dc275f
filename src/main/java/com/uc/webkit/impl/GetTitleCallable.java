/*
 * Callable that returns the provider's page title from getPageTitle() at the moment call() runs.
 */
package com.uc.webkit.impl;

import java.util.concurrent.Callable;

final class GetTitleCallable implements Callable {
   final WebViewProviderImpl provider;

   public GetTitleCallable(WebViewProviderImpl provider) {
      this.provider = provider;
   }

   @Override
   public final Object call() {
      return this.provider.getPageTitle();
   }
}
