// Stand-in for the mini-app engine's launch splash (com.alibaba.ariver.app.api.ui.loading.SplashView).
package com.alibaba.ariver.app.api.ui.loading;

public interface SplashView {
    /** Leaves the splash; the argument tells how (null: at once). */
    void exit(Object exitListener);

    /** Shows an error instead of the splash; the last argument is what a retry runs (null: none). */
    default void showError(String errorCode, String errorMessage, Object retry) {
    }
}
