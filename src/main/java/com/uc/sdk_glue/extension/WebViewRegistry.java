/*
 * Keeps the live WebViewAdapter2 instances in registration order and pushes the current count to
 * ThreadWatchdog on each change. findWebViewByHash looks views up by hash code over a copy of the
 * list, and reportVisibleUrl picks a view with a URL to report through e0_2.a.
 */
package com.uc.sdk_glue.extension;

import android.text.TextUtils;

import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.webview.export.WebView;

import java.util.ArrayList;

import org.chromium.base.ThreadWatchdog;

public final class WebViewRegistry {
   /**
    * Turns true on the first register and is never cleared, even after the list empties.
    */
   private boolean registered;
   private final ArrayList<WebViewAdapter2> webViews = new ArrayList<>();

   public static WebViewRegistry getInstance() {
      return WebViewRegistryHolder.INSTANCE;
   }

   public final void unregister(WebViewAdapter2 webViewAdapter2) {
      // Removes only the first equal entry, so an adapter registered twice stays in the list once.
      this.webViews.remove(webViewAdapter2);
      ThreadWatchdog.setWebviewCount(this.webViews.size());
   }

   public final void register(WebViewAdapter2 handler) {
      this.webViews.add(handler);
      ThreadWatchdog.setWebviewCount(this.webViews.size());
      this.registered = true;
   }

   public final ArrayList<WebViewAdapter2> copyWebViews() {
      return new ArrayList<>(webViews);
   }

   public static WebView findWebViewByHash(String hashText) {
      // A null or empty string, or one that does not parse as a decimal long, yields null; the
      // parse error is caught below.
      if (TextUtils.isEmpty(hashText)) {
         return null;
      }

      try {
         Long hash = Long.valueOf(hashText);
         if (hash == null) {
            return null;
         }

         for (WebViewAdapter2 webviewHandler : WebViewRegistryHolder.INSTANCE.copyWebViews()) {
            WebView overrideObject = null;
            if (webviewHandler != null) {
               overrideObject = (WebView)webviewHandler.getOverrideObject();
            }

            // The int hash code is widened to long before comparing, so "-5" matches a view whose
            // hashCode() is -5.
            if (overrideObject != null && (long)overrideObject.hashCode() == hash) {
               return overrideObject;
            }
         }
      } catch (Throwable e) {
         ;
      }

      return null;
   }

   public final void reportVisibleUrl(boolean flag) {
      int fallbackHash = 0;
      String fallbackUrl = "";

      // Walks from the newest registration back: the first shown view with a URL is reported at
      // once, else the newest view with a URL is the fallback, else 0 with the text "null".
      for(int index = this.webViews.size() - 1; index >= 0; --index) {
         WebViewAdapter2 adapter = this.webViews.get(index);
         if (adapter.getUrl() != null) {
            if (adapter.getImpl().isShown()) {
               org.chromium.base.e0_2.a(adapter.getImpl().hashCode(), adapter.getUrl(), flag);
               return;
            }

            if (fallbackHash == 0) {
               fallbackUrl = adapter.getUrl();
               fallbackHash = adapter.getImpl().hashCode();
            }
         }
      }

      if (fallbackHash != 0) {
         org.chromium.base.e0_2.a(fallbackHash, fallbackUrl, flag);
      } else {
         org.chromium.base.e0_2.a(0, "null", flag);
      }
   }

   public final boolean isRegistered() {
      return this.registered;
   }
}
