/*
 * Holds per-interface state for JavaScript callbacks: setInvokeInfo, called reflectively, records
 * the route, URL index, frame index and sequence of the current call, and getJsRoute and getUrl
 * read them back. Both readers work only on the thread that first called setInvokeInfo and only
 * while a callback is active, which any route id other than -1 marks.
 */
package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WebViewGlobal;
import com.uc.webkit.impl.WebViewChromiumFactoryProvider;
import com.uc.webview.base.annotations.Reflection;
import com.uc.webview.export.extension.JSInterface;

import java.util.Objects;

public class JSInterfaceImpl {
   private static final boolean $assertionsDisabled;
   /**
    * All four indexes start at -1, so before the first setInvokeInfo no call data is held.
    */
   private int routeId = -1;
   private int urlIndex = -1;
   private int frameIndex = -1;
   private int sequence = -1;
   private boolean inJsCallback = false;
   /**
    * Bound once to the first thread that calls setInvokeInfo and never reset; while null, both
    * getters throw because no current thread matches it.
    */
   private Thread jsCallbackThread = null;
   private JsRoute cachedRoute = null;

   static {
      $assertionsDisabled = true;
   }

   @Reflection
   private static void setInvokeInfo(Object jsInterface, int routeId, int urlIndex, int frameIndex, int sequence) {
      Objects.toString(jsInterface);
      // The argument must be a JSInterface whose getImpl returns this class, otherwise the cast
      // throws ClassCastException.
      JSInterfaceImpl impl = (JSInterfaceImpl)((JSInterface)jsInterface).getImpl();
      impl.routeId = routeId;
      impl.urlIndex = urlIndex;
      impl.frameIndex = frameIndex;
      impl.sequence = sequence;
      impl.cachedRoute = null;
      if (impl.jsCallbackThread == null) {
         impl.jsCallbackThread = Thread.currentThread();
      } else if (!$assertionsDisabled && impl.jsCallbackThread != Thread.currentThread()) {
         throw new AssertionError();
      }

      // A call with routeId -1 closes the callback window, after which getJsRoute and getUrl
      // throw.
      impl.inJsCallback = routeId != -1;
   }

   public final JsRoute getJsRoute() {
      if (this.jsCallbackThread != Thread.currentThread()) {
         throw new IllegalStateException(com.uc.core.rename.androidx.core.graphics.b.a("JSInterface.getJSRoute", " must be called in js callback thread!"));
      } else if (!this.inJsCallback) {
         throw new IllegalStateException(com.uc.core.rename.androidx.core.graphics.b.a("JSInterface.getJSRoute", " must be called in js callback!"));
      } else {
         // The cached route is reused while the url and frame indexes match. Each new call clears
         // the cache in setInvokeInfo.
         if (this.cachedRoute == null || JsRoute.getUrlIndex(this.cachedRoute) != this.urlIndex || JsRoute.getFrameIndex(this.cachedRoute) != this.frameIndex) {
            this.cachedRoute = new JsRoute(this.routeId, this.urlIndex, this.frameIndex, this.sequence);
         }

         return this.cachedRoute;
      }
   }

   public final String getUrl() {
      if (this.jsCallbackThread != Thread.currentThread()) {
         throw new IllegalStateException(com.uc.core.rename.androidx.core.graphics.b.a("JSInterface.getUrl", " must be called in js callback thread!"));
      } else if (!this.inJsCallback) {
         throw new IllegalStateException(com.uc.core.rename.androidx.core.graphics.b.a("JSInterface.getUrl", " must be called in js callback!"));
      } else {
         // The stored index is resolved through the factory provider on every call; no URL string
         // is kept here.
         return ((WebViewChromiumFactoryProvider)WebViewGlobal.getFactoryProvider()).f().a(this.urlIndex);
      }
   }
}
