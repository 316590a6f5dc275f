/*
 * Runnable that passes the stored Message to the provider's requestFocusNodeHref on whichever
 * thread runs it.
 */
package com.uc.webkit.impl;

import android.os.Message;

final class RequestFocusNodeHrefTask implements Runnable {
   final WebViewProviderImpl provider;
   final Message message;

   public RequestFocusNodeHrefTask(WebViewProviderImpl provider, Message message) {
      this.provider = provider;
      this.message = message;
   }

   @Override
   public final void run() {
      this.provider.requestFocusNodeHref(this.message);
   }
}
