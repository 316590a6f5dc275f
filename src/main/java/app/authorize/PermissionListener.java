/*
 * Permission result callback: success, or failure with code, message and retry flag.
 */
package app.authorize;

public interface PermissionListener {

    void onSuccess();

    void onFailed(int errorCode, String errorMsg, boolean isRetry);
}
