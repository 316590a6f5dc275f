package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkHostingService;

import org.chromium.android_webview.c4_2;

/**
 * Presents the engine's transaction delegate as the SDK's ITransaction.IDelegate.
 */
final class TransactionDelegateAdapter implements INetworkHostingService.ITransaction.IDelegate {
   final c4_2 delegate;

   TransactionDelegateAdapter(c4_2 delegate) {
      this.delegate = delegate;
   }
}
