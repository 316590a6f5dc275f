// Stand-in for the downloader SDK's single-connection downloader (com.taobao.downloader.connection.FileDownloader):
// fetches the url with HttpURLConnection into storeDir, going on from a part left by a pause; a
// cancel deletes the part. Errors: the HTTP status when not 2xx, -1 when the transfer fails.
package com.taobao.downloader.connection;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.downloader.manager.task.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import download2.DownloadListener;

/**
 * Streams the URL into a .part file in 8 KB reads, asking for a Range from the part's current
 * size. The part is appended to only on a 206 reply; any other 2xx reply rewrites it from zero. A
 * pause leaves the part and sends no result, while success renames the part over the target.
 */
public class FileDownloader implements DownloadTask {
    private volatile boolean paused;
    private volatile boolean canceled;

    @Override
    public void download(DownloadInfo info, DownloadListener listener) {
        String name = TextUtils.isEmpty(info.item.name) ? Uri.parse(info.item.url).getLastPathSegment() : info.item.name;
        File target = new File(info.storeDir, name);
        File part = new File(info.storeDir, name + ".part");
        HttpURLConnection conn = null;
        try {
            long have = part.length();
            conn = (HttpURLConnection) new URL(info.item.url).openConnection();
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                info.errorCode = status;
                info.errorMsg = conn.getResponseMessage();
                listener.onResult(info);
                return;
            }
            boolean append = have > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            long size = append ? have : 0;
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part, append)) {
                byte[] buf = new byte[8192];
                int n;
                while (!paused && !canceled && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    size += n;
                    listener.onProgress(size);
                }
            }
            if (canceled) {
                part.delete();
                return;
            }
            if (paused) {
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot move " + part + " to " + target);
            }
            info.success = true;
            listener.onResult(info);
        } catch (Exception e) {
            info.errorCode = -1;
            info.errorMsg = String.valueOf(e.getMessage());
            listener.onResult(info);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
