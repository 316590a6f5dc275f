/*
 * Runnable that passes the stored Message to the provider's requestImageRef on whichever thread
 * runs it.
 */
package com.uc.webkit.impl;

import android.os.Message;

final class RequestImageRefTask implements Runnable {
   final WebViewProviderImpl provider;
   final Message message;

   public RequestImageRefTask(WebViewProviderImpl provider, Message message) {
      this.provider = provider;
      this.message = message;
   }

   @Override
   public final void run() {
      this.provider.requestImageRef(this.message);
   }
}
