// Stand-in for the mini-app engine's launch splash (com.alibaba.ariver.app.api.ui.loading.SplashView).
package com.alibaba.ariver.app.api.ui.loading;

public interface SplashView {
    /** Leaves the splash; the argument tells how (null: at once). */
    default void exit(Object exitListener) {
    }

    /** Told when the splash has gone. */
    interface ExitListener {
        void onExit();
    }

    /** Where the splash is: loading, showing an error, or gone. */
    enum Status {
        LOADING, ERROR, EXITED
    }

    default void exit(ExitListener exitListener) {
        exit((Object) exitListener);
    }

    default Status getStatus() {
        return null;
    }

    /** Whether the splash takes a back press. */
    default boolean backPressed() {
        return false;
    }

    default void showLoading(com.alibaba.ariver.app.api.EntryInfo entryInfo) {
    }

    default void update(com.alibaba.ariver.app.api.EntryInfo entryInfo) {
    }

    default void showError(String errorCode, String errorMessage, java.util.Map<String, String> ext) {
        showError(errorCode, errorMessage, (Object) ext);
    }

    /** Shows an error instead of the splash; the last argument is what a retry runs (null: none). */
    default void showError(String errorCode, String errorMessage, Object retry) {
    }
}
