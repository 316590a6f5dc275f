// Stand-in for the sign-in SDK's image fetch (com.ali.user.mobile.utils.DrawableUtil): loads a drawable over HTTP.
package com.ali.user.mobile.utils;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DrawableUtil {
    public static Drawable getDrawableFromUrl(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return Drawable.createFromStream(in, "src");
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
