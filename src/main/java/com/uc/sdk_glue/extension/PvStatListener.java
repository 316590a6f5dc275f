/*
 * Reports process error codes from ServiceMonitor to the statistics listener and forwards monitor
 * messages to the SDK through CoreSdkBridge.invokeCore.
 */
package com.uc.sdk_glue.extension;

import com.uc.proc.ProcErrorListener;

final class PvStatListener implements ProcErrorListener {
   private PvStatListener() {
   }

   public PvStatListener(int i) {
      this();
   }

   @Override
   public final void onErrorCode(int code, int subCode) {
      if (CoreSdkBridge.getStatisticListener() != null) {
         // The pair is nested inside a one-element array, so the listener gets an array whose
         // single item is [code, subCode].
         Object[] values = new Object[]{code, subCode};
         CoreSdkBridge.getStatisticListener().notifyStatics("Ajax_Pv_Key", new Object[]{values});
      }
   }

   @Override
   public final void onMessage(String message) {
      CoreSdkBridge.invokeCore(message);
   }
}
