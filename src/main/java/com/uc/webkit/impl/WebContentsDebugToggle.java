/*
 * Turns web contents debugging on or off and sets its socket name through a debug controller that
 * is created on first need. Both calls do nothing unless the global setting o() is on, and they
 * throw when called off the main looper's thread.
 */
package com.uc.webkit.impl;

import android.os.Looper;

import app.util.android.ThreadUtils;

public final class WebContentsDebugToggle {
   private org.chromium.android_webview.m3_2 debugController;

   public final void setDebuggingEnabled(boolean enabled) {
      // This method checks the setting before the thread, so with the setting off a call from
      // another thread returns quietly; setDebugSocket checks the thread first and throws.
      if(!org.chromium.base.global_settings.e_2.o()) {
         return;
      }
      if(Looper.myLooper() != ThreadUtils.mainHandler.getLooper()) {
         throw new RuntimeException("Toggling of Web Contents Debugging must be done on the UI thread");
      } else {
         if(this.debugController == null) {
            // Disabling before any controller exists does nothing and creates no controller.
            if(!enabled) {
               return;
            }

            this.debugController = new org.chromium.android_webview.m3_2();
         }

         this.debugController.a(enabled);
      }
   }

   public final void setDebugSocket(String name) {
      if(Looper.myLooper() != ThreadUtils.mainHandler.getLooper()) {
         throw new RuntimeException("Toggling of Web Contents Debugging must be done on the UI thread");
      } else {
         if(!org.chromium.base.global_settings.e_2.o()) {
            return;
         }
         if(this.debugController == null) {
            this.debugController = new org.chromium.android_webview.m3_2();
         }

         this.debugController.a(name);
      }
   }
}
