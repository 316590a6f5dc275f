/*
 * Settings subclass whose c() returns the cache directories held by the owning provider.
 */
package com.uc.webkit.impl;

final class ContentsSettingsAdapter extends org.chromium.android_webview.b1_2 {
   final WebViewProviderImpl owner;

   public ContentsSettingsAdapter(WebViewProviderImpl owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final CacheDirs c() {
      return this.owner.cacheDirs;
   }
}
