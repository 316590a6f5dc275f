/*
 * Runnable that scrolls the provider to the stored x and y coordinates when it runs.
 */
package com.uc.webkit.impl;

final class ScrollToTask implements Runnable {
   final WebViewProviderImpl provider;
   final int x;
   final int y;

   public ScrollToTask(WebViewProviderImpl provider, int x, int y) {
      this.provider = provider;
      this.x = x;
      this.y = y;
   }

   @Override
   public final void run() {
      this.provider.scrollToPosition(this.x, this.y);
   }
}
