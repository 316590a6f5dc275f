/*
 * Receives an authorization result map on success or error.
 */
package app.privacy;

import java.util.Map;

public interface AuthCallback {

    void onSuccess(Map<String, Object> result);

    void onError(Map<String, Object> result);

}
