package com.uc.proc;

/**
 * Listener for process state changes.
 */
public interface ProcStateListener {
     void onProcessState(int state, int event);

     /**
      * Reports readiness and an error code for one process type.
      */
     void onProcessStateDetail(int procType, boolean readyState, int errorCode);
}
