// Stand-in for the maker's file uploader SDK entry (UploadManagerFactory.get()): each task's file is sent over HTTP
// (HttpURLConnection, POST body = the file) to Mtop.baseUrl()/upload/<bizType>/ with the file type as ?type=; the answer's
// JSON fields fileUrl, bizResult and result (an object of strings) become the ExportResult. Progress, success, failure
// and cancel go to the listener on the given handler (the main thread when null).
package uploader;

import android.os.Handler;
import android.os.Looper;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import mtopsdk.mtop.intf.Mtop;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadManagerFactory {
    private static final UploadManager INSTANCE = new HttpUploadManager();

    public static UploadManager get() {
        return INSTANCE;
    }

    private static final class HttpUploadManager implements UploadManager {
        private final Map<UploadTask, Boolean> cancelled = new ConcurrentHashMap<>();

        @Override
        public boolean uploadAsync(final UploadTask task, final UploadListener listener, Handler handler) {
            final Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
            cancelled.put(task, false);
            h.post(() -> listener.onStart(task));
            new Thread(() -> run(task, listener, h), "uploader").start();
            return true;
        }

        @Override
        public boolean cancelAsync(UploadTask task) {
            return cancelled.replace(task, true) != null;
        }

        private boolean isCancelled(UploadTask task) {
            return Boolean.TRUE.equals(cancelled.get(task));
        }

        private void run(final UploadTask task, final UploadListener listener, Handler h) {
            try {
                File file = new File(task.getFilePath());
                String url = Mtop.baseUrl() + "/upload/" + URLEncoder.encode(task.getBizType(), "UTF-8")
                        + "/?type=" + URLEncoder.encode(task.getFileType(), "UTF-8");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(file.length());
                long total = Math.max(1, file.length()), sent = 0;
                try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (isCancelled(task)) {
                            conn.disconnect();
                            h.post(() -> listener.onCancel(task));
                            return;
                        }
                        out.write(buf, 0, n);
                        sent += n;
                        final int percent = (int) (sent * 100 / total);
                        h.post(() -> listener.onProgress(task, percent));
                    }
                }
                int code = conn.getResponseCode();
                InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                String text = "";
                if (body != null) {
                    try (InputStream in = body) {
                        text = ioutil.IoUtils.toString(in);
                    }
                }
                if (code >= 400) {
                    fail(task, listener, h, String.valueOf(code), "HTTP " + code);
                    return;
                }
                JSONObject answer = JSON.parseObject(text);
                final String fileUrl = answer == null ? null : answer.getString("fileUrl");
                final String bizResult = answer == null ? null : answer.getString("bizResult");
                final Map<String, String> result = new java.util.HashMap<>();
                JSONObject fields = answer == null ? null : answer.getJSONObject("result");
                if (fields != null) for (String key : fields.keySet()) result.put(key, fields.getString(key));
                cancelled.remove(task);
                h.post(() -> listener.onSuccess(task, new ExportResult() {
                    @Override
                    public String getFileUrl() {
                        return fileUrl;
                    }

                    @Override
                    public String getBizResult() {
                        return bizResult;
                    }

                    @Override
                    public Map<String, String> getResult() {
                        return result;
                    }
                }));
            } catch (Exception e) {
                fail(task, listener, h, "-1", String.valueOf(e));
            }
        }

        private void fail(UploadTask task, UploadListener listener, Handler h, String code, String info) {
            cancelled.remove(task);
            h.post(() -> listener.onFailure(task, new UploadError(code, "", info)));
        }
    }
}
