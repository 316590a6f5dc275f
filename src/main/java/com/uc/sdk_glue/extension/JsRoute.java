package com.uc.sdk_glue.extension;

import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.WebViewProviderHolder;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;

/**
 * Where a JavaScript call came from: its route, the indexes of its url and frame, and its sequence.
 */
public final class JsRoute {
   private final int routeId;
   private final int urlIndex;
   private final int frameIndex;
   private final int sequence;

   public JsRoute(int routeId, int urlIndex, int frameIndex, int sequence) {
      this.routeId = routeId;
      this.urlIndex = urlIndex;
      this.frameIndex = frameIndex;
      this.sequence = sequence;
   }

   public static int getUrlIndex(JsRoute route) {
      return route.urlIndex;
   }

   public static int getFrameIndex(JsRoute route) {
      return route.frameIndex;
   }

   public Object getRoute() {
      return this.routeId;
   }

   /**
    * Sends args to the page script on this route; the callback receives its answer.
    */
   public void sendMessage(Object[] args, ValueCallback callback) {
      ((WebViewChromiumFactoryProvider) WebViewProviderHolder.getProvider()).getStatics()
            .sendMessageToJS(this.routeId, this.urlIndex, this.frameIndex, this.sequence, args, callback);
   }
}
