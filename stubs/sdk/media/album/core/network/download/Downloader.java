// Stand-in for the image SDK's file downloader (sdk.media.album.core.network.download.Downloader): each URL has
// a cache file (by MD5 of the URL, under the context's cache folder); download fetches it there over
// HttpURLConnection on a worker thread and reports the file or the error.
package sdk.media.album.core.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Names each request's file by com.taobao.kepler.utils.FileUtils.getMD5 of its URL under an
 * album_download cache folder. A new thread fetches the URL into that file and reports its path on
 * HTTP 200, or an error message otherwise, deleting the file on exceptions.
 */
public class Downloader {
    public File getCacheFile(DownloadRequest request) {
        File dir = new File(request.getContext().getCacheDir(), "album_download");
        dir.mkdirs();
        return new File(dir, com.taobao.kepler.utils.FileUtils.getMD5(request.getUrl()));
    }

    public void download(final DownloadRequest request, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = getCacheFile(request);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        callback.onDownloadError(request.getUrl(), "HTTP " + conn.getResponseCode());
                        return;
                    }
                    try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    callback.onDownloadFinish(request.getUrl(), target.getPath());
                } catch (Exception e) {
                    target.delete();
                    callback.onDownloadError(request.getUrl(), String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "AlbumDownloader").start();
    }
}
