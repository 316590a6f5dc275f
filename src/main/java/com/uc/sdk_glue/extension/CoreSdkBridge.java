/*
 * Static bridge from the core to the SDK: each notify, post and invoke call is forwarded to
 * whatever ICore2Sdk.Instance.get() returns at call time. It also holds the statistics listener
 * that PvStatListener reports to.
 */
package com.uc.sdk_glue.extension;

import com.uc.proc.ServiceMonitor;
import com.uc.webview.internal.interfaces.ICore2Sdk;
import com.uc.webview.internal.interfaces.IStatisticListener;

public abstract class CoreSdkBridge {
   /**
    * Volatile so a listener set on one thread is seen by reporting threads; while null,
    * PvStatListener drops its error reports.
    */
   private static volatile IStatisticListener statisticListener;

   public static IStatisticListener getStatisticListener() {
      return statisticListener;
   }

   public static void initServiceMonitor() {
      ServiceMonitor.setNativeListener(new PvStatListener(0));
   }

   public static void postTask2(String name, Runnable task) {
      ICore2Sdk.Instance.get().postTask(name, task);
   }

   public static void invokeCore(String message) {
      Object[] params = new Object[]{message};
      ICore2Sdk.Instance.get().invoke(1, params);
   }

   public static void notifyActivityStatus(int status) {
      ICore2Sdk.Instance.get().onActivityStatus(status);
   }

   public static void notifyPageView(String url) {
      ICore2Sdk.Instance.get().onPageView(0, url);
   }

   public static void notifyInitStatus(int stage, boolean done) {
      ICore2Sdk.Instance.get().onInitStatus(stage, done);
   }

   public static void setStatisticListener(IStatisticListener listener) {
      statisticListener = listener;
   }
}
