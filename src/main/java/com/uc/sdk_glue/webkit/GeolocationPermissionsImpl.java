/*
 * Gives the core a lazily created single instance whose methods each forward to the platform's
 * GeolocationPermissions singleton, so stored permissions are the platform's and this class keeps
 * no state of its own.
 */
package com.uc.sdk_glue.webkit;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.uc.webview.internal.interfaces.IGeolocationPermissions;

import java.util.Set;

/**
 * The core's geolocation permissions, kept by the platform's GeolocationPermissions.
 */
public final class GeolocationPermissionsImpl implements IGeolocationPermissions {
    /**
     * Created on the first getInstance call and never reset; read and written only under the class
     * lock.
     */
    private static GeolocationPermissionsImpl instance;

    private GeolocationPermissionsImpl() {
    }

    /**
     * synchronized makes the null check and creation atomic, so concurrent first calls still
     * produce one instance.
     */
    public static synchronized GeolocationPermissionsImpl getInstance() {
        if (instance == null) {
            instance = new GeolocationPermissionsImpl();
        }
        return instance;
    }

    /**
     * Asynchronous: the result arrives through the callback, not as a return value.
     */
    public void getOrigins(ValueCallback<Set<String>> callback) {
        GeolocationPermissions.getInstance().getOrigins(callback);
    }

    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        GeolocationPermissions.getInstance().getAllowed(origin, callback);
    }

    public void allow(String origin) {
        GeolocationPermissions.getInstance().allow(origin);
    }

    /**
     * Removes the stored decision for one origin; clearAll removes it for every origin.
     */
    public void clear(String origin) {
        GeolocationPermissions.getInstance().clear(origin);
    }

    public void clearAll() {
        GeolocationPermissions.getInstance().clearAll();
    }
}
