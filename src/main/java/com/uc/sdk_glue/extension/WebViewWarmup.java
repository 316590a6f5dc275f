/*
 * Keeps a single pre-built WarmedWebView reference: warmUp creates it, coolDown releases and
 * clears it, and scheduleWarmUp posts warmUp through PostTask. StartupController schedules warm-up
 * from initCoreEngine and cool-down once from scheduleCoolDown. Both steps are timed with
 * ScopedTimer.
 */
package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WarmedWebView;
import com.uc.core.rename.com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.chromium.base.task.PostTask;

abstract class WebViewWarmup {
   private static WarmedWebView warmupWebView;

   public static void scheduleWarmUp() {
      Runnable warmUp = WebViewWarmup::warmUp;
      // reading the field makes sure StartupHandler is initialized first
      int initMarker = StartupHandler.INIT_MARKER;
      PostTask.a(org.chromium.content_public.browser.w_2.a, warmUp, 0L);
   }

   public static final void coolDown() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("WV.cool");
      skip: {
         try {
            WarmedWebView webView = warmupWebView;
            // Nothing to release when warm-up never ran or its theme check failed.
            if (webView == null) {
               break skip;
            }
            webView.release();
            // Cleared after release, so a second cool-down does nothing.
            warmupWebView = null;
         } catch (Throwable e) {
            try {
               timer.close();
            } catch (Throwable closeError) {
               ThrowableExtension.addSuppressed(e, closeError);
            }

            throw e;
         }

         timer.close();
         return;
      }

      timer.close();
   }

   public static final void warmUp() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("WV.warmup");

      try {
         // The view is built only when z_2.c().getTheme() is non-null; otherwise the field keeps
         // its previous value.
         if (org.chromium.base.z_2.c().getTheme() != null) {
            warmupWebView = new WarmedWebView(org.chromium.base.z_2.c(), 0);
         }
      } catch (Throwable e) {
         try {
            timer.close();
         } catch (Throwable closeError) {
            ThrowableExtension.addSuppressed(e, closeError);
         }

         throw e;
      }

      timer.close();
   }
}
