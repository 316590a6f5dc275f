/*
 * Runnable that passes the stored availability flag to the provider's setNetworkAvailable when it
 * runs.
 */
package com.uc.webkit.impl;

final class SetNetworkAvailableTask implements Runnable {
   final WebViewProviderImpl provider;
   final boolean available;

   public SetNetworkAvailableTask(WebViewProviderImpl provider, boolean available) {
      this.provider = provider;
      this.available = available;
   }

   @Override
   public final void run() {
      this.provider.setNetworkAvailable(this.available);
   }
}
