package com.uc.sdk_glue.extension;

import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.extension.IOfflineResourceClient;

/**
 * What the engine asks for an offline resource: the client last set on the host answers, none gives null.
 */
final class OfflineResourceClientAdapter {
   private final Sdk2CoreHostImpl host;

   OfflineResourceClientAdapter(Sdk2CoreHostImpl host) {
      this.host = host;
   }

   public WebResourceResponse getResource(int type, String url) {
      IOfflineResourceClient client = Sdk2CoreHostImpl.getOfflineResourceClient(this.host);
      return client == null ? null : client.getResource(type, url);
   }
}
