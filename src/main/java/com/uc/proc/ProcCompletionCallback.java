package com.uc.proc;

/**
 * Callback invoked on completion.
 */
public interface ProcCompletionCallback {
    /**
     * Takes no arguments, so completion carries no result or error.
     */
    public void onComplete();
}
