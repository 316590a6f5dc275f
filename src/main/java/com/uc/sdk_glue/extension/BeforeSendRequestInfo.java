package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkDelegate;

import java.util.HashMap;

/**
 * A request about to be sent, as the network delegate receives it.
 */
final class BeforeSendRequestInfo implements INetworkDelegate.IRequestData {
   final long requestId;
   final String url;
   final String method;
   final HashMap headers;
   final HashMap extras;

   BeforeSendRequestInfo(long requestId, String url, String method, HashMap headers, HashMap extras) {
      this.requestId = requestId;
      this.url = url;
      this.method = method;
      this.headers = headers;
      this.extras = extras;
   }
}
