// Stand-in for the offline-package cache SDK (com.taobao.zcache.ZCache): packages are fetched over HTTP and kept on
// disk under the app's files dir (zcache/<md5 of the package name or URL>/; a zip is unpacked, any other answer is
// kept as the file "content"). A package name that is no http(s) URL is fetched from the base address in the system
// property kepler.zcache.base at /zcache/<name>; with it unset such a fetch fails as a network error. Lookups answer
// what was stored.
package com.taobao.zcache;

import android.content.Context;

import app.util3.FileHelper;

import com.alibaba.ariver.kernel.common.io.ZipUtils;
import com.taobao.kepler.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZCache {
    private static volatile Environment env = Environment.Release;
    private static volatile String appKey;
    private static volatile Context appContext;
    private static final ExecutorService UPDATES = Executors.newSingleThreadExecutor();

    public static void setEnv(Environment environment) {
        env = environment;
    }

    public static void setup(Context context, String key, String appVersion) {
        appKey = key;
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Environment getEnv() {
        return env;
    }

    /** Folder of one package (created or not); null before setup. */
    static File packDir(String packName) {
        Context context = appContext;
        if (context == null || packName == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "zcache"), FileUtils.getMD5(packName));
    }

    public static void removeACache(String packName, String cacheInfo) {
        File dir = packDir(packName);
        if (dir != null) {
            FileHelper.deleteRecursive(dir);
        }
    }

    public static ResourceResponse getResource(ResourceRequest request) {
        String url = request != null ? request.getUrl() : null;
        File dir = packDir(url);
        File file = dir == null ? null : new File(dir, "content");
        if (file != null && file.isFile()) {
            try {
                return new ResourceResponse(Files.readAllBytes(file.toPath()), null);
            } catch (Exception e) {
                return new ResourceResponse(null, "read failed: " + e.getMessage());
            }
        }
        return new ResourceResponse(null, "not cached: " + url);
    }

    public static void updatePack(PackRequest request, PackUpdateFinishedCallback finished) {
        updatePack(request, finished, null);
    }

    /** Fetches the package on a background thread and stores it; finish gets code 0 or the failure. */
    public static void updatePack(final PackRequest request, final PackUpdateFinishedCallback finished,
                                  final PackUpdateProgressCallback progress) {
        UPDATES.execute(new Runnable() {
            @Override
            public void run() {
                Error error = fetch(request.getName(), progress);
                if (finished != null) {
                    finished.finish(request.getName(), error);
                }
            }
        });
    }

    static Error fetch(String packName, PackUpdateProgressCallback progress) {
        File dir = packDir(packName);
        if (dir == null) {
            return new Error(-2, "zcache not set up or no package name");
        }
        HttpURLConnection conn = null;
        try {
            String base = System.getProperty("kepler.zcache.base");
            boolean url = packName.startsWith("http://") || packName.startsWith("https://");
            if (!url && base == null) {
                return new Error(-1, "network error: kepler.zcache.base not set");
            }
            String source = url ? packName : base + "/zcache/" + URLEncoder.encode(packName, "UTF-8");
            conn = (HttpURLConnection) new URL(source).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code != 200) {
                return new Error(code, "HTTP " + code);
            }
            long total = conn.getContentLengthLong();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    if (progress != null) {
                        progress.progress(total > 0 ? out.size() * 100L / total : 0, out.size());
                    }
                }
            }
            store(dir, out.toByteArray());
            return new Error(0, "");
        } catch (Exception e) {
            return new Error(-1, "network error: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void store(File dir, byte[] data) throws Exception {
        FileHelper.deleteRecursive(dir);
        dir.mkdirs();
        boolean zip = data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4;
        if (!zip) {
            Files.write(new File(dir, "content").toPath(), data);
            return;
        }
        ZipUtils.unZip(new ByteArrayInputStream(data), dir.getPath());
    }
}
