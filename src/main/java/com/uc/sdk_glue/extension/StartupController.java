/*
 * Drives core startup for the SDK. Creating the singleton posts initialize as an "init" task,
 * which queues class preloading, starts auth and stats, makes sure StartupHandler is initialized,
 * posts web view provider setup and runs the dex-ready step. Later SDK calls such as
 * initCoreEngine and onSdkReady queue further work through CoreSdkBridge.postTask2 or
 * StartupHandler and report stage progress through notifyInitStatus.
 */
package com.uc.sdk_glue.extension;

import android.content.Context;

import com.uc.core.rename.com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.uc.sdk_glue.auth.AuthManager;
import com.uc.sdk_glue.stat.StatsManager;
import com.uc.webview.base.EnvInfo;
import com.uc.webview.base.Log;
import com.uc.webview.base.annotations.Reflection;
import com.uc.webview.internal.interfaces.IStartupController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.android_webview.b9_2;
import org.chromium.base.task.PostTask;

public class StartupController implements IStartupController {
   public static final int startupState;
   /**
    * Set by the first scheduleCoolDown, so the cool-down is posted at most once per process.
    */
   private static final AtomicBoolean startedFlag;

   static {
      startupState = 0;
      startedFlag = new AtomicBoolean(false);
   }

   public StartupController(int i) {
      this();
   }

   private StartupController() {
      // No startup work runs here; initialize runs later as a posted task, so the instance is
      // returned before any step has started.
      postInitTask(this::initialize);
   }

   @Reflection
   public static StartupController getInstance() {
      return StartupControllerHolder.INSTANCE;
   }

   private static void postInitTask(Runnable task) {
      CoreSdkBridge.postTask2("init", task);
   }

   public static void markInitStarted() {
      CoreSdkBridge.notifyInitStatus(4, true);
   }

   public static void markInitFinished() {
      CoreSdkBridge.notifyInitStatus(4, false);
   }

   public static void scheduleCoolDown() {
      // getAndSet is atomic, so among concurrent calls exactly one sees false and proceeds.
      if (startedFlag.getAndSet(true)) {
         return;
      }
      CoreSdkBridge.notifyInitStatus(8, false);
      Runnable coolDown = WebViewWarmup::coolDown;
      // reading the field makes sure StartupHandler is initialized first
      int initMarker = StartupHandler.INIT_MARKER;
      PostTask.a(org.chromium.content_public.browser.w_2.a, coolDown, 0L);
   }

   @Reflection
   public static boolean preloadSo(String libraryName) {
      // The result comes straight from the library loader; a throw is rethrown after the timer
      // closes, with any close failure attached as suppressed.
      org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("SUCTRL.plSo");

      boolean loaded;
      try {
         loaded = org.chromium.base.library_loader.d_2.e().b(libraryName);
      } catch (Throwable e) {
         try {
            timer.close();
         } catch (Throwable closeError) {
            ThrowableExtension.addSuppressed(e, closeError);
         }

         throw e;
      }

      timer.close();
      return loaded;
   }

   public final void initialize() {
      // Class preloading is queued separately so it does not hold up the steps below, which run in
      // this order within the current task.
      CoreSdkBridge.postTask2("plCls", this::preloadCoreClass);
      Context context = EnvInfo.getContext();
      AuthManager.init(context);
      StatsManager.start();
      initCoreLauncherThread();
      initWebViewProvider(context);
      onDexReady(context);
   }

   @Override
   public final void checkAuthorization(Context context, String[] params) {
      AuthManager.checkAuthorization(context, params);
   }

   @Override
   public final void checkCompatiable(String first, String second) {
      AuthManager.prepare();
      AuthManager.checkCompatible(first, second);
   }

   @Override
   public final void initCoreEngine(Context context) {
      // Stage 1 is reported with false before the engine call and with true after it returns.
      CoreSdkBridge.notifyInitStatus(1, false);
      b9_2.b(context);
      CoreSdkBridge.notifyInitStatus(1, true);

      try {
         org.chromium.base.metrics.ScopedTimer timer = org.chromium.base.metrics.ScopedTimer.start("SUCTRL.onNR");

         try {
            // preStartCoreEngine runs on StartupHandler, and warm-up is scheduled there only when
            // e_2.K() returns true.
            StartupHandler.post(() -> {
               this.preStartCoreEngine(EnvInfo.getContext());
               if (org.chromium.base.global_settings.e_2.K()) {
                  WebViewWarmup.scheduleWarmUp();
               }

            });
            CoreSdkBridge.postTask2("ONNR-1", SharedTaskRunnable.INSTANCE);
            CoreSdkBridge.postTask2("ONNR-2", new StartupInitTask(this));
         } catch (Throwable e) {
            try {
               timer.close();
            } catch (Throwable closeError) {
               ThrowableExtension.addSuppressed(e, closeError);
            }

            throw e;
         }

         timer.close();
      } catch (Exception e) {
         ;
      }

   }

   @Override
   public final void initCoreLauncherThread() {
      // reading the field makes sure StartupHandler is initialized first
      int initMarker = StartupHandler.INIT_MARKER;
   }

   @Override
   public final void initIcu() {
      b9_2.c();
   }

   @Override
   public final boolean loadCoreLibrary(Context context, String libraryPath) {
      b9_2.a(context);
      boolean loaded = b9_2.a(libraryPath);
      // Provider setup is queued whatever the load result, and that result is returned unchanged.
      this.initWebViewProvider(context);
      return loaded;
   }

   @Override
   public final void onDexReady(Context context) {
      b9_2.a(context);
      CoreSdkBridge.postTask2("ONDR-1", new PlatformInitTask(this, context));
   }

   @Override
   public final void onSdkReady() {
      CoreSdkBridge.postTask2("ONSR-1", new CookieInitTask(this));
   }

   @Override
   public final void preStartCoreEngine(Context context) {
      // Nothing is posted or reported unless e_2.J() returns true.
      if (!org.chromium.base.global_settings.e_2.J()) {
         return;
      }
      Runnable webkitInit = new WebkitInitRunnable(context);
      // reading the field makes sure StartupHandler is initialized first
      int initMarker = StartupHandler.INIT_MARKER;
      PostTask.a(org.chromium.content_public.browser.w_2.a, webkitInit, 0L);
      CoreSdkBridge.notifyInitStatus(2, false);
      b9_2.a(context, new PermissionValueCallback());
   }

   @Override
   public final void preloadCoreClass() {
      CoreClassPreloader.preloadBrowserClasses();
      CoreClassPreloader.preloadWebkitClasses();
   }

   @Override
   public final void initWebViewProvider(Context context) {
      // Each call queues a new WebViewInitRunnable; initialize and loadCoreLibrary both call this,
      // so it can be posted more than once.
      StartupHandler.post(new WebViewInitRunnable(context));
   }

   @Override
   public final Object invoke(int id, Object[] params) {
      Log.d("SUCTRL", "invoke.case.id: " + id + " params: " + Arrays.toString(params));
      return null;
   }
}
