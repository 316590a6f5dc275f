/*
 * Answers location requests that arrive over IPC. It reads a method name from the request
 * parameters and dispatches to the shared LocationServer. A get request replies with the cached
 * coordinates, a set request checks and stores new ones, and any other method gets an error reply.
 * Each path ends by sending a result Bundle through replay, and the get and set paths do so from
 * inside a server callback.
 */
package app.location;

import android.os.Bundle;

import com.alibaba.ariver.commonability.core.ipc.RemoteHandler;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.ipc.IpcMessage;

import model.ResultCallback;
import v4.LocationPoint;

public class LocationRemoteHandler extends RemoteHandler {

    /**
     * These Bundle keys are shared with MapLocationClient, which builds requests and reads replies
     * using the same names.
     */
    public static final String KEY_METHOD = "method";

    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_ERROR = "error";

    /**
     * These are the values of KEY_METHOD; a request carrying any other value is answered with
     * ERROR_UNKNOWN.
     */
    public static final String METHOD_SET_LOCATION = "setL";
    public static final String METHOD_GET_LOCATION = "getL";

    /**
     * Codes sent under KEY_ERROR. MapLocationClient treats only 0 as success, and it also reads a
     * missing key as 0.
     */
    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_INVALID_PARAM = 2;
    public static final int ERROR_UNKNOWN = 3;

    @Override
    public void handleMessage(IpcMessage msg) {
        super.handleMessage(msg);
        // mParams is read after the base handling runs. A missing method name matches neither
        // constant and falls to the final else branch.
        final String method = BundleUtils.getString(mParams, KEY_METHOD);
        if (METHOD_GET_LOCATION.equals(method)) {
            LocationServer.INSTANCE.getLocation(new ResultCallback<LocationPoint>() {
                @Override
                public void callback(LocationPoint locationPoint) {
                    Bundle result = new Bundle();
                    // A null point is sent as -1 for both coordinates, which MapLocationClient
                    // reads back as a point at (-1, -1). Get replies never carry KEY_ERROR.
                    if (locationPoint != null) {
                        result.putDouble(KEY_X, locationPoint.x);
                        result.putDouble(KEY_Y, locationPoint.y);
                    } else {
                        result.putDouble(KEY_X, -1);
                        result.putDouble(KEY_Y, -1);
                    }
                    replay(result);
                }
            });
        } else if (METHOD_SET_LOCATION.equals(method)) {
            LocationPoint locationPoint = new LocationPoint();
            // -1 is also the default for an absent key. A missing x or y, or a coordinate that
            // really equals -1, is answered with ERROR_INVALID_PARAM and never reaches the server.
            // Example: params with x=120.1 and no y give y=-1, so the reply is code 2.
            locationPoint.x = BundleUtils.getDouble(mParams, KEY_X, -1);
            locationPoint.y = BundleUtils.getDouble(mParams, KEY_Y, -1);
            if (locationPoint.x == -1 || locationPoint.y == -1) {
                Bundle error = new Bundle();
                error.putInt(KEY_ERROR, ERROR_INVALID_PARAM);
                replay(error);
                return;
            }
            LocationServer.INSTANCE.setLocation(locationPoint, new ResultCallback<Boolean>() {
                @Override
                public void callback(Boolean ret) {
                    Bundle error = new Bundle();
                    // Boolean.TRUE.equals is false for both FALSE and null, so either one maps to
                    // ERROR_UNKNOWN.
                    error.putInt(KEY_ERROR, Boolean.TRUE.equals(ret) ? ERROR_SUCCESS : ERROR_UNKNOWN);
                    replay(error);
                }
            });
        } else {
            Bundle error = new Bundle();
            error.putInt(KEY_ERROR, ERROR_UNKNOWN);
            replay(error);
        }
    }

}
