/*
 * getMusicRes asks the repository for the item, picks its url and starts a download thread.
 * download() fills the cache file and posts the result to the main looper. Failures inside
 * download are posted there too, but the two failures in the repository callback are reported on
 * whatever thread that callback runs on.
 */
package app.material;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;
import com.taobao.taopai2.material.business.res.MusicResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import biz.BizEnvironment;
import material.MaterialRequest;
import material.music.MusicItemCallback;
import repository.MusicRepository;

/**
 * Brings a music to the device: asks the material server for its file url, downloads the file
 * into the cache (once; a file already there is used as it is) and answers on the main thread.
 */
public class MusicResourceLoader {
    private final MusicRepository repository = new MusicRepository();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void getMusicRes(String id, String audioId, int vendorType, ResourceCallback<MusicResource> callback) {
        repository.getMusicInfo(new MaterialRequest(id, audioId, vendorType), new MusicItemCallback() {
            @Override
            public void onSuccess(MusicItemBean bean) {
                // Prefers the download url; the listen url is only the fallback when the download
                // url is empty.
                String url = TextUtils.isEmpty(bean.downloadUrl) ? bean.listenUrl : bean.downloadUrl;
                // With both urls empty, nothing is fetched and the retry argument is an empty
                // string.
                if (TextUtils.isEmpty(url)) {
                    callback.onFail("music url empty", "");
                    return;
                }
                // Each request gets its own thread, so two requests for the same id can download
                // at once.
                new Thread(() -> download(id, url, bean, callback), "music-download").start();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // The callback's order is message first, then the retry slot, so the server's
                // error code is passed as the second argument.
                callback.onFail(errorMsg, errorCode);
            }
        });
    }

    private void download(String id, String url, MusicItemBean bean, ResourceCallback<MusicResource> callback) {
        Context context = BizEnvironment.getContext();
        // The file name depends only on id, so a later request for the same id reuses the file
        // even if the url has changed.
        File file = new File(new File(context.getCacheDir(), "music"), id + ".mp3");
        try {
            if (!file.isFile()) {
                file.getParentFile().mkdirs();
                // Writing to a ".part" file and renaming it means the final name only appears once
                // a copy is complete; a broken download leaves just the part file, which the next
                // attempt truncates and rewrites.
                File part = new File(file.getPath() + ".part");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream; it cannot return 0 here because the buffer
                    // is not empty.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Disconnects even when the copy throws; an HTTP error status makes
                    // getInputStream throw, which lands in the catch below.
                    connection.disconnect();
                }
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("rename failed");
                }
            }
            MusicResource resource = new MusicResource();
            resource.musicPath = file.getPath();
            resource.refrainStartTime = bean.refrainStartTime;
            resource.refrainEndTime = bean.refrainEndTime;
            main.post(() -> callback.onSuccess(resource));
        } catch (Exception e) {
            // Any failure, including a failed rename, is reported with "retry" as the retry
            // argument.
            main.post(() -> callback.onFail(e.getMessage(), "retry"));
        }
    }
}
