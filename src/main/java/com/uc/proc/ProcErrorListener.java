package com.uc.proc;

/**
 * Listener for process errors and messages.
 */
public interface ProcErrorListener {
     void onErrorCode(int procType, int errorCode);
     /**
      * Carries free text, with no process type or numeric code.
      */
     void onMessage(String str);
}
