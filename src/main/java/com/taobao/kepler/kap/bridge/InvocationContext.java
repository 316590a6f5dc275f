/*
 * Per-call state passed through the manager's handler messages: target plugin, request, callback,
 * and activity-result or error data.
 */
package com.taobao.kepler.kap.bridge;

import android.content.Intent;

public class InvocationContext {

    public Object classinstance;
    public RequestContext requestContext;
    public CallbackContext callbackContext;

    public int requestCode;
    public int resultCode;
    public Intent data;

}
