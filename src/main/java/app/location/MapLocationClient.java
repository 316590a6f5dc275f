/*
 * Sends location reads and writes across processes to LocationRemoteHandler, using its key and
 * method constants to build the parameter Bundle. The Page overloads resolve the page's App and
 * delegate, passing null when the page is null. postLocation only logs the outcome.
 * requestLocation turns the reply back into a LocationPoint for the caller.
 */
package app.location;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.core.ipc.RVRemoteUtils;
import com.alibaba.ariver.commonability.core.ipc.RemoteCallback;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import model.ResultCallback;
import v4.LocationPoint;

public class MapLocationClient {

    public static final MapLocationClient INSTANCE = new MapLocationClient();

    public void postLocation(Page page, LocationPoint loc) {
        postLocation(page != null ? page.getApp() : null, loc);
    }

    public void requestLocation(Page page, ResultCallback<LocationPoint> callback) {
        requestLocation(page != null ? page.getApp() : null, callback);
    }

    public void postLocation(App app, final LocationPoint loc) {
        // A null point sends nothing and logs nothing.
        if (loc == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(LocationRemoteHandler.KEY_METHOD,
            LocationRemoteHandler.METHOD_SET_LOCATION);
        params.putDouble(LocationRemoteHandler.KEY_X, loc.x);
        params.putDouble(LocationRemoteHandler.KEY_Y, loc.y);
        RVRemoteUtils.call(app, params, LocationRemoteHandler.class, new RemoteCallback() {
            @Override
            public void callback(Bundle result) {
                int errorCode =
                    BundleUtils.getInt(result, LocationRemoteHandler.KEY_ERROR, 0);
                boolean success = errorCode == 0;
                RVLogger.d("RVEmbedMapView",
                    "MapLocationClient.postLocation: callback " + success);
            }
        });
    }

    public void requestLocation(App app, final ResultCallback<LocationPoint> callback) {
        Bundle params = new Bundle();
        params.putString(LocationRemoteHandler.KEY_METHOD,
            LocationRemoteHandler.METHOD_GET_LOCATION);
        RVRemoteUtils.call(app, params, LocationRemoteHandler.class, new RemoteCallback() {
            @Override
            public void callback(Bundle result) {
                // Get replies from LocationRemoteHandler carry no error key, so success is true
                // for them. Only an unknown-method reply carries code 3.
                int errorCode =
                    BundleUtils.getInt(result, LocationRemoteHandler.KEY_ERROR, 0);
                boolean success = errorCode == 0;
                RVLogger.d("RVEmbedMapView",
                    "MapLocationClient.requestLocation: callback " + success);
                if (callback != null) {
                    // A new point is always passed, never null. An absent location arrives as
                    // x=-1, y=-1, so callers must check for -1 rather than null.
                    LocationPoint locationPoint = new LocationPoint();
                    locationPoint.x =
                        BundleUtils.getDouble(result, LocationRemoteHandler.KEY_X, -1);
                    locationPoint.y =
                        BundleUtils.getDouble(result, LocationRemoteHandler.KEY_Y, -1);
                    callback.callback(locationPoint);
                }
            }
        });
    }

}
