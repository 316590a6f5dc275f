/*
 * Adapts a callback that expects the exported WebResourceResponse type so it can receive the
 * internal type, copying each response across before passing it on.
 */
package com.uc.sdk_glue.extension;

import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.WebResourceResponse;

final class ResponseCallbackAdapter implements ValueCallback {
   final ValueCallback delegate;

   public ResponseCallbackAdapter(ValueCallback delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onReceiveValue(Object response) {
      WebResourceResponse result = (WebResourceResponse) response;
      // With a null delegate the response is dropped unread; otherwise it must be non-null, since
      // its accessors are called directly.
      if (this.delegate != null) {

         com.uc.webview.export.WebResourceResponse webviewResponse =
                 new com.uc.webview.export.WebResourceResponse(
                         result.c(),
                         result.b(),
                         result.a()
                 );
         webviewResponse.setStatusCodeAndReasonPhrase(result.f(), result.d());
         webviewResponse.setResponseHeaders(result.e());
         this.delegate.onReceiveValue(webviewResponse);
      }

   }
}
