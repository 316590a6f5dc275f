/*
 * Handles the message that carries the WebView chosen to host a popup window, checks it, and links
 * its contents to the parent WebView's contents.
 */
package com.uc.webkit.impl;

import android.os.Handler;
import android.os.Message;

import com.uc.aosp.android.webkit.AospWebView;
import com.uc.aosp.android.webkit.AospWebViewTransport;

import org.chromium.android_webview.AwContents;

final class PopupWindowHandler extends Handler {
   final ContentsClientAdapter owner;

   public PopupWindowHandler(ContentsClientAdapter owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void handleMessage(Message message) {
      // Only message code 100 is accepted; any other code throws.
      if(message.what != 100) {
         throw new IllegalStateException();
      } else {
         AospWebView newWebView = ((AospWebViewTransport)message.obj).getWebView();
         // The parent WebView cannot be its own popup host.
         if(newWebView == this.owner.webView) {
            throw new IllegalArgumentException("Parent WebView cannot host its own popup window. Please use WebSettings.setSupportMultipleWindows(false)");
         } else if(newWebView == null || newWebView.getNavigationHistory().getSize() == 0) {
            AospWebView parentWebView = this.owner.webView;
            AwContents parentContents = ((WebViewProviderImpl)parentWebView.getProvider()).awContents;
            AwContents newContents = newWebView == null ? null : ((WebViewProviderImpl)newWebView.getProvider()).awContents;
            parentContents.h0(newContents);
            // newContents cannot be null here because newWebView was checked first. The bridge is
            // attached only when c(1) is false on the new contents and the new WebView has a
            // bridge.
            if(NavigationControllerBridge.isEnabled() && newWebView != null && !newContents.c(1)) {
               NavigationControllerBridge bridge = NavigationControllerBridge.forWebView(newWebView);
               if(bridge != null) {
                  bridge.attachContents(newContents);
               }
            }

         } else {
            throw new IllegalArgumentException("New WebView for popup window must not have been  previously navigated.");
         }
      }
   }
}
