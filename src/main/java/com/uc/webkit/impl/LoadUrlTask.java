/*
 * Runnable that loads the URL with its headers on the provider's contents, unless interceptLoadUrl
 * returns true for this provider, URL and headers.
 */
package com.uc.webkit.impl;

import java.util.Map;

final class LoadUrlTask implements Runnable {
   final WebViewProviderImpl provider;
   final String url;
   final Map headers;

   public LoadUrlTask(WebViewProviderImpl provider, String url, Map headers) {
      this.provider = provider;
      this.url = url;
      this.headers = headers;
   }

   @Override
   public final void run() {
      if(!WebViewProviderImpl.interceptLoadUrl(this.provider, this.url, this.headers)) {
         this.provider.awContents.a(this.url, this.headers);
      }

   }
}
