// Stand-in for the mini-app kit's resource downloader (com.alibaba.triver.kit.api.network.HttpDownloader):
// a GET over HttpURLConnection; null when the request fails or answers other than 2xx.
package com.alibaba.triver.kit.api.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpDownloader {
    public static byte[] loadRawDataFromURL(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String download(String url) {
        byte[] data = loadRawDataFromURL(url);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static String newDownloader(String url) {
        return download(url);
    }
}
