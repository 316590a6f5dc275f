package com.uc.sdk_glue.extension;

import com.uc.aosp.android.webkit.WarmedWebView;
import com.uc.base.process_launcher.FileDescriptorInfo;
import com.uc.core.rename.com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.uc.proc.ServiceConfig;
import com.uc.proc.ServiceUtils;
import com.uc.sdk_glue.webkit.CookieManagerAdapter;

import org.chromium.android_webview.b9_2;
import org.chromium.base.global_settings.GlobalSettingsImpl;
import org.chromium.base.task.PostTask;
import org.chromium.content.browser.LauncherThread;

/**
 * Forces class initialization for groups of classes ahead of use. Each group can be switched off
 * and is timed under its own label.
 */
public abstract class CoreClassPreloader {
   /**
    * Skipped when PreloadSwitch.isEnabled(1) is true.
    */
   public static void preloadBrowserClasses() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("ClsPreL.ic");
      // The labelled block lets the switch exit early while the timer is still closed exactly
      // once.
      skip: {
         try {
            if (PreloadSwitch.isEnabled(1)) {
               break skip;
            }
            // All classes go through this class's own loader.
            ClassLoader loader = CoreClassPreloader.class.getClassLoader();
            forceLoadClass(loader, b9_2.class);
            forceLoadClass(loader, "org.chromium.android_webview.AwBrowserProcess");
            forceLoadClass(loader, org.chromium.base.library_loader.d_2.class);
            forceLoadClass(loader, "org.chromium.base.w_2");
            forceLoadClass(loader, org.chromium.content_public.browser.w_2.class);
            forceLoadClass(loader, "com.uc.sdk_glue.extension.Sdk2CoreHostImpl");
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
    * Skipped when PreloadSwitch.isEnabled(2) is true.
    */
   public static void preloadWebkitClasses() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("ClsPreL.ec");
      skip: {
         try {
            if (PreloadSwitch.isEnabled(2)) {
               break skip;
            }
            ClassLoader loader = CoreClassPreloader.class.getClassLoader();
            forceLoadClass(loader, "org.chromium.base.PathUtils");
            forceLoadClass(loader, "com.uc.sdk_glue.webkit.WebViewAdapter2");
            forceLoadClass(loader, CookieManagerAdapter.class);
            forceLoadClass(loader, "com.uc.sdk_glue.webkit.GeolocationPermissionsImpl");
            // Also requested by the browser group. Once a class is initialized, a second request
            // does not run its initializer again.
            forceLoadClass(loader, "com.uc.sdk_glue.extension.Sdk2CoreHostImpl");
            forceLoadClass(loader, WarmedWebView.class);
            forceLoadClass(loader, "org.chromium.base.task.p_2");
            forceLoadClass(loader, "org.chromium.base.LocaleUtils");
            forceLoadClass(loader, "com.uc.webkit.WebkitSupport");
            forceLoadClass(loader, "com.uc.sdk_glue.extension.NetworkDelegateAdapter");
            forceLoadClass(loader, "org.chromium.android_webview.AwNetworkRequestInfoDelegate");
            forceLoadClass(loader, ServiceConfig.class);
            forceLoadClass(loader, ServiceUtils.class);
            forceLoadClass(loader, LauncherThread.class);
            forceLoadClass(loader, "org.chromium.base.a0_2");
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
    * Skipped when PreloadSwitch.isEnabled(4) is true.
    */
   public static void preloadWebContentsClasses() {
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("ClsPreL.wc");
      skip: {
         try {
            if (PreloadSwitch.isEnabled(4)) {
               break skip;
            }
            ClassLoader loader = CoreClassPreloader.class.getClassLoader();
            forceLoadClass(loader, "org.chromium.android_webview.z1_2");
            forceLoadClass(loader, "org.chromium.android_webview.AwContentsClientBridge");
            forceLoadClass(loader, "org.chromium.android_webview.j6_2");
            forceLoadClass(loader, "org.chromium.content.browser.webcontents.WebContentsImpl");
            forceLoadClass(loader, "org.chromium.ui.base.WindowAndroid");
            forceLoadClass(loader, "org.chromium.ui.base.ViewAndroidDelegate");
            forceLoadClass(loader, "org.chromium.content_public.browser.h0_2");
            forceLoadClass(loader, FileDescriptorInfo.class);
            forceLoadClass(loader, "org.chromium.content.common.c_2");
            forceLoadClass(loader, "org.chromium.content.browser.c0_2");
            forceLoadClass(loader, "org.chromium.android_webview.AwBrowserContext");
            forceLoadClass(loader, "com.uc.content.browser.ChildProcessLauncherHelperImpl");
            forceLoadClass(loader, "com.uc.base.process_launcher.ProcessLauncherHelper");
            forceLoadClass(loader, "com.uc.base.process_launcher.ProcessLauncherUtils");
            forceLoadClass(loader, "com.uc.aosp.android.webkit.WebViewApi");
            forceLoadClass(loader, "com.uc.sdk_glue.extension.CoreCallbackTarget");
            forceLoadClass(loader, "com.uc.base.process_launcher.ProcessLauncherUtils");
            forceLoadClass(loader, "org.chromium.content.browser.selection.SelectionPopupControllerImpl");
            forceLoadClass(loader, "org.chromium.content.browser.accessibility.WebContentsAccessibilityImpl");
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
    * Passing true runs static initializers now. Any failure, including a missing class or an
    * initializer error, is dropped, so the rest of the group still loads.
    */
   private static void forceLoadClass(ClassLoader loader, Class<?> clazz) {
      forceLoadClass(loader, clazz.getName());
   }

   private static void forceLoadClass(ClassLoader loader, String className) {
      try {
         Class.forName(className, true, loader);
      } catch (Throwable e) {
         ;
      }

   }
}
