/*
 * Static factory for WWApiImpl. The overloads set whether signatures are checked and which package
 * name is sent with requests.
 */
package app.share2;

import android.content.Context;

public class WWApiFactory {

    public WWApiFactory() {
    }

    public static WWApi createWWAPI(Context context, String appName) {
        // Uses the two-argument constructor, which turns signature checking on.
        return new WWApiImpl(context, appName);
    }

    public static WWApi createWWAPI(Context context, String appName, boolean checkSignature) {
        return new WWApiImpl(context, appName, checkSignature);
    }

    public static WWApi createWWAPI(Context context, String packageName, String appName, boolean checkSignature) {
        return new WWApiImpl(context, packageName, appName, checkSignature);
    }
}
