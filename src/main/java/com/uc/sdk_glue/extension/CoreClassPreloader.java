/*
 * Forces three groups of core classes to be loaded and statically initialized ahead of first use,
 * so the cost is paid at a chosen moment rather than on the first real call. Each group method
 * wraps its loads in its own ScopedTimer and checks its own PreloadSwitch bit (1, 2 or 4) before
 * doing anything. forceLoadClass does the per-class work and swallows failures, so one class that
 * fails does not stop the rest of its group. StartupController.preloadCoreClass runs the browser
 * and webkit groups back to back.
 */
package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WarmedWebView;
import com.uc.aosp.android.webkit.WebViewApi;
import com.uc.base.process_launcher.FileDescriptorInfo;
import com.uc.base.process_launcher.ProcessLauncherHelper;
import com.uc.base.process_launcher.ProcessLauncherUtils;
import com.uc.content.browser.ChildProcessLauncherHelperImpl;
import com.uc.core.rename.com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.uc.proc.ServiceConfig;
import com.uc.proc.ServiceUtils;
import com.uc.sdk_glue.webkit.CookieManagerAdapter;
import com.uc.sdk_glue.webkit.GeolocationPermissionsImpl;
import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.webkit.WebkitSupport;

import org.chromium.android_webview.AwBrowserContext;
import org.chromium.android_webview.AwBrowserProcess;
import org.chromium.android_webview.AwContentsClientBridge;
import org.chromium.android_webview.AwNetworkRequestInfoDelegate;
import org.chromium.android_webview.b9_2;
import org.chromium.android_webview.j6_2;
import org.chromium.android_webview.z1_2;
import org.chromium.base.LocaleUtils;
import org.chromium.base.PathUtils;
import org.chromium.base.global_settings.GlobalSettingsImpl;
import org.chromium.base.task.PostTask;
import org.chromium.content.browser.LauncherThread;
import org.chromium.content.browser.accessibility.WebContentsAccessibilityImpl;
import org.chromium.content.browser.selection.SelectionPopupControllerImpl;
import org.chromium.content.browser.webcontents.WebContentsImpl;
import org.chromium.ui.base.ViewAndroidDelegate;
import org.chromium.ui.base.WindowAndroid;

/**
 * Declared abstract and holds only static members, so it is never instantiated directly.
 */
public abstract class CoreClassPreloader {
   public static void preloadBrowserClasses() {
      // The timer starts before the switch check, so even a skipped group records a timing.
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("ClsPreL.ic");
      // The labeled block lets the skip path jump to the single timer.close() after it, while the
      // normal path closes the timer and returns inside the block.
      skip: {
         try {
            // A true result for bit 1 skips this group entirely; the other groups use bits 2 and
            // 4, so each group can be turned off independently.
            if (PreloadSwitch.isEnabled(1)) {
               break skip;
            }
            // Every class is resolved through the loader that loaded this class.
            ClassLoader loader = CoreClassPreloader.class.getClassLoader();
            // Classes initialize in list order; an initializer that touches later entries
            // initializes them early, and their own entry then costs nothing.
            forceLoadClass(loader, b9_2.class);
            forceLoadClass(loader, AwBrowserProcess.class);
            forceLoadClass(loader, org.chromium.base.library_loader.d_2.class);
            forceLoadClass(loader, org.chromium.base.w_2.class);
            forceLoadClass(loader, org.chromium.content_public.browser.w_2.class);
            forceLoadClass(loader, Sdk2CoreHostImpl.class);
            forceLoadClass(loader, PostTask.class);
            forceLoadClass(loader, GlobalSettingsImpl.class);
            forceLoadClass(loader, org.chromium.base.global_settings.e_2.class);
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

   /**
    * Same structure as preloadBrowserClasses, gated by bit 2 and timed under its own label.
    */
   public static void preloadWebkitClasses() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("ClsPreL.ec");
      skip: {
         try {
            if (PreloadSwitch.isEnabled(2)) {
               break skip;
            }
            ClassLoader loader = CoreClassPreloader.class.getClassLoader();
            forceLoadClass(loader, PathUtils.class);
            forceLoadClass(loader, WebViewAdapter2.class);
            forceLoadClass(loader, CookieManagerAdapter.class);
            forceLoadClass(loader, GeolocationPermissionsImpl.class);
            forceLoadClass(loader, Sdk2CoreHostImpl.class);
            forceLoadClass(loader, WarmedWebView.class);
            forceLoadClass(loader, org.chromium.base.task.p_2.class);
            forceLoadClass(loader, LocaleUtils.class);
            forceLoadClass(loader, WebkitSupport.class);
            forceLoadClass(loader, NetworkDelegateAdapter.class);
            forceLoadClass(loader, AwNetworkRequestInfoDelegate.class);
            forceLoadClass(loader, ServiceConfig.class);
            forceLoadClass(loader, ServiceUtils.class);
            forceLoadClass(loader, LauncherThread.class);
            forceLoadClass(loader, org.chromium.base.a0_2.class);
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

   /**
    * Gated by bit 4; covers web contents, window, process launching, selection and accessibility
    * classes.
    */
   public static void preloadWebContentsClasses() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("ClsPreL.wc");
      skip: {
         try {
            if (PreloadSwitch.isEnabled(4)) {
               break skip;
            }
            ClassLoader loader = CoreClassPreloader.class.getClassLoader();
            forceLoadClass(loader, z1_2.class);
            forceLoadClass(loader, AwContentsClientBridge.class);
            forceLoadClass(loader, j6_2.class);
            forceLoadClass(loader, WebContentsImpl.class);
            forceLoadClass(loader, WindowAndroid.class);
            forceLoadClass(loader, ViewAndroidDelegate.class);
            forceLoadClass(loader, org.chromium.content_public.browser.h0_2.class);
            forceLoadClass(loader, FileDescriptorInfo.class);
            forceLoadClass(loader, org.chromium.content.common.c_2.class);
            forceLoadClass(loader, org.chromium.content.browser.c0_2.class);
            forceLoadClass(loader, AwBrowserContext.class);
            forceLoadClass(loader, ChildProcessLauncherHelperImpl.class);
            forceLoadClass(loader, ProcessLauncherHelper.class);
            forceLoadClass(loader, ProcessLauncherUtils.class);
            forceLoadClass(loader, WebViewApi.class);
            forceLoadClass(loader, CoreCallbackTarget.class);
            forceLoadClass(loader, ProcessLauncherUtils.class);
            forceLoadClass(loader, SelectionPopupControllerImpl.class);
            forceLoadClass(loader, WebContentsAccessibilityImpl.class);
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

   /**
    * A class literal only loads the class, but Class.forName with initialize set to true also runs
    * its static initializers. Any failure, including linkage errors, is ignored, so preloading
    * stays best-effort and the remaining classes in the group still load.
    */
   private static void forceLoadClass(ClassLoader loader, Class<?> clazz) {
      try {
         Class.forName(clazz.getName(), true, loader);
      } catch (Throwable e) {
         ;
      }

   }
}
