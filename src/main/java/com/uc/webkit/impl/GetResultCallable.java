/*
 * Callable that returns the provider's getResult() value at the moment call() runs, not when it is
 * constructed.
 */
package com.uc.webkit.impl;

import java.util.concurrent.Callable;

final class GetResultCallable implements Callable {
   final WebViewProviderImpl provider;

   public GetResultCallable(WebViewProviderImpl provider) {
      this.provider = provider;
   }

   @Override
   public final Object call() {
      return this.provider.getResult();
   }
}
