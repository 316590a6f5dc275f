/*
 * Runs each request on a shared thread pool. The url is streamed into a ".part" file beside the
 * target, which is renamed into place only after the whole body has been read and the stream
 * closed. A target file that already exists is therefore treated as complete. Progress, success
 * and failure are posted to a main-looper handler, and success reports the cached path whether the
 * file was just fetched or already there.
 */
package materialdownload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.taobao.kepler.Globals;
import materialfile.MaterialFileCallback;
import materialfile.MaterialFileRequest;

/**
 * Fetches a material file into the app cache ("material/&lt;type&gt;/&lt;id&gt;") on a background
 * thread and reports on the main thread. A file already there is not fetched again.
 */
public class MaterialFileDownloader {
    /**
     * Static, so all downloader instances share one pool, which adds threads as concurrent
     * requests need them.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void getMaterialFile(MaterialFileRequest request, MaterialFileCallback callback) {
        IO.execute(() -> download(request, callback));
    }

    private void download(MaterialFileRequest request, MaterialFileCallback callback) {
        String id = request.materialId;
        File dir = new File(new File(Globals.getApplication().getCacheDir(), "material"),
                String.valueOf(request.materialType));
        // The material id is the file name as is, so requests with the same type and id share one
        // file.
        File file = new File(dir, id);
        try {
            if (!file.exists()) {
                dir.mkdirs();
                File part = new File(dir, id + ".part");
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                    // getContentLength returns -1 when the length is unknown, and then no progress
                    // is posted.
                    int length = connection.getContentLength();
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0) {
                            // Multiplied as a long before narrowing: with 5000 of 20000 bytes
                            // done, 500000 / 20000 gives 25.
                            int percentage = (int) (done * 100 / length);
                            main.post(() -> callback.onProgress(id, percentage));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // Runs after try-with-resources has closed the output, so the renamed file holds
                // the whole body.
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("rename failed");
                }
            }
            main.post(() -> callback.onSuccess(id, file.getPath()));
        } catch (Exception e) {
            // Any exception, including a failed rename, reaches onFail with the exception's simple
            // class name as the error code.
            main.post(() -> callback.onFail(id, e.getClass().getSimpleName(), e.getMessage()));
        }
    }
}
