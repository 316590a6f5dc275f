/*
 * Runnable that applies the stored color through the provider's setBackgroundColor when it runs.
 */
package com.uc.webkit.impl;

final class SetBackgroundColorTask implements Runnable {
   final WebViewProviderImpl provider;
   final int color;

   public SetBackgroundColorTask(WebViewProviderImpl provider, int color) {
      this.provider = provider;
      this.color = color;
   }

   @Override
   public final void run() {
      this.provider.setBackgroundColor(this.color);
   }
}
