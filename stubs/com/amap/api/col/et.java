// Stand-in for the map SDK's offline-package updater (obfuscated name et in com.amap.api.col): nothing to
// fetch here, so a() only logs the request.
package com.amap.api.col;

import android.content.Context;
import android.util.Log;

public class et {
    private final String product;
    private final String url;
    private final String md5;

    public et(Context context, String product, String url, String md5) {
        this.product = product;
        this.url = url;
        this.md5 = md5;
    }

    public void a() {
        Log.d("AMapSDK", "offline update for " + product + " not fetched: " + url);
    }
}
