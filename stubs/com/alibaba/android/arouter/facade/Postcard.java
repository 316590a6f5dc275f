// Stands in for ARouter's Postcard (arouter-api): a route request with its extras.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Uri uri;
    /**
     * Never replaced in this stub; ARouter's Postcard lets with(Bundle) swap it.
     */
    private final Bundle extras = new Bundle();
    private int flags;

    /**
     * Keeps only path and URI, unlike ARouter's Postcard, which extends RouteMeta and also carries
     * a route group and type.
     */
    public Postcard(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    /** Stored as JSON through the registered SerializationService. */
    public Postcard withObject(String key, Object value) {
        SerializationService json = ARouter.getInstance().navigation(SerializationService.class);
        extras.putString(key, json.object2Json(value));
        return this;
    }

    @Override
    public String toString() {
        return "Postcard{path='" + path + "', uri=" + uri + ", extras=" + extras + ", flags=" + flags + "}";
    }
}
