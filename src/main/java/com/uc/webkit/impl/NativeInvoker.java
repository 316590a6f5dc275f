/*
 * Passes a navigation controller client and a handle to a native method and returns the handle
 * that the native side gives back.
 */
package com.uc.webkit.impl;

import com.uc.webview.J.N;

final class NativeInvoker {
   public NativeInvoker() {
   }

   public static NativeInvoker create() {
      return new NativeInvoker();
   }

   final public long callNative(AwWebViewNavigationControllerClient client, long handle) {
      // A failed native link is retried once.
      try {
         handle = N.Mkii9dwF(client, handle);
      } catch (UnsatisfiedLinkError e) {
         // The retry is not guarded, so a second link error propagates to the caller.
         handle = N.Mkii9dwF(client, handle);
      }

      return handle;
   }
}
