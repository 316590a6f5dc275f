package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkDelegate;

import java.util.HashMap;

/**
 * A response as the network delegate receives it: status and headers, names and values by position.
 */
final class ResponseReceivedInfo implements INetworkDelegate.IResponseData {
   final long requestId;
   final String url;
   final int statusCode;
   final String[] headerNames;
   final String[] headerValues;
   final HashMap extras;

   ResponseReceivedInfo(long requestId, String url, int statusCode, String[] headerNames, String[] headerValues, HashMap extras) {
      this.requestId = requestId;
      this.url = url;
      this.statusCode = statusCode;
      this.headerNames = headerNames;
      this.headerValues = headerValues;
      this.extras = extras;
   }
}
