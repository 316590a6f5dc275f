/*
 * Callable that captures a child view, a rectangle and the immediate flag, and when called returns
 * the provider's requestChildRectangleOnScreen result for them.
 */
package com.uc.webkit.impl;

import android.graphics.Rect;
import android.view.View;

import java.util.concurrent.Callable;

final class RequestChildRectangleCallable implements Callable {
   final WebViewProviderImpl provider;
   final View child;
   final Rect rect;
   final boolean immediate;

   public RequestChildRectangleCallable(WebViewProviderImpl provider, View child, Rect rect, boolean immediate) {
      this.provider = provider;
      this.child = child;
      this.rect = rect;
      this.immediate = immediate;
   }

   @Override
   public final Object call() {
      return this.provider.requestChildRectangleOnScreen(this.child, this.rect, this.immediate);
   }
}
