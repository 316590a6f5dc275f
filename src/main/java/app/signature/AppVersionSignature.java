/*
 * Builds a cache signature Key from the app's version code and memoizes it per package name in a
 * concurrent map. On a cache miss, obtain reads PackageInfo through the PackageManager, turns its
 * versionCode into a string and wraps it in an ObjectKey. putIfAbsent makes concurrent first
 * callers share whichever key was stored first.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Utilities for building a consistent application-specific version key for use with signature-based
 * resource caches.
 */
public final class AppVersionSignature {

    /**
     * Nothing in this class removes entries, so later obtain calls reuse the first key stored for
     * a package.
     */
    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo fetchPackageInfo(@NonNull Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    @NonNull
    public static String versionOf(@Nullable PackageInfo packageInfo) {
        // When package info is unavailable, a random UUID is used instead, so that key equals no
        // key built in another run.
        return packageInfo == null ? UUID.randomUUID().toString() : String.valueOf(packageInfo.versionCode);
    }

    @NonNull
    public static Key createSignature(@NonNull Context context) {
        PackageInfo info = fetchPackageInfo(context);
        String versionCode = versionOf(info);
        return new ObjectKey(versionCode);
    }

    /**
     * Return a consistent version key that changes when the application version changes.
     */
    @NonNull
    public static Key obtain(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // putIfAbsent returns the existing key if another thread stored one first. Returning
            // that key instead of result keeps every caller on the same key.
            Key toCache = signatureCache.putIfAbsent(packageName, result);
            if (toCache != null) {
                return toCache;
            }
        }
        return result;
    }
}
