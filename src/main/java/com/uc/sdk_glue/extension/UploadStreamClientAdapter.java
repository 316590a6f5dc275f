package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkHostingService;

/**
 * Joins the SDK upload stream client to the stream wrapper it was set on, for the engine's transaction.
 */
final class UploadStreamClientAdapter {
   final INetworkHostingService.IUploadStream.IClient client;
   final UploadStreamAdapter stream;

   UploadStreamClientAdapter(INetworkHostingService.IUploadStream.IClient client, UploadStreamAdapter stream) {
      this.client = client;
      this.stream = stream;
   }
}
