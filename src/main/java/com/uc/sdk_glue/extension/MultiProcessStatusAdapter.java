/*
 * Forwards each process-state callback from the ProcStateListener side to the wrapped
 * IMultiProcessStatus with arguments unchanged, adding no state or filtering.
 */
package com.uc.sdk_glue.extension;

import com.uc.proc.ProcStateListener;
import com.uc.webview.export.extension.IMultiProcessStatus;

/**
 * Hands the service monitor's process states on to the SDK's IMultiProcessStatus.
 */
final class MultiProcessStatusAdapter implements ProcStateListener {
   /**
    * Must be non-null: both callbacks dereference it without a check, so a null status fails at
    * the first state event.
    */
   private final IMultiProcessStatus status;

   MultiProcessStatusAdapter(IMultiProcessStatus status) {
      this.status = status;
   }

   @Override
   public void onProcessState(int state, int event) {
      this.status.onProcessState(state, event);
   }

   @Override
   public void onProcessStateDetail(int procType, boolean readyState, int errorCode) {
      this.status.onProcessStateDetail(procType, readyState, errorCode);
   }
}
