// Stand-in for the HTTP request ability (obfuscated package ko): sends the request with
// HttpURLConnection on a worker thread; any answer goes to onSuccess with its status, no answer to
// onFail; then onClose.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each send starts a new thread; the body is written only for a non-GET request with data,
 * responses of status 400 or more are read from the error stream, each header keeps its first
 * value, and onClose runs last, from finally.
 */
public class HttpRequestAbility {

    public void send(AppLifeCycleManager context, final SendParams params, final SendListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(params.url).openConnection();
                    conn.setRequestMethod(params.method);
                    conn.setConnectTimeout(params.timeout);
                    conn.setReadTimeout(params.timeout);
                    for (Map.Entry<String, String> h : params.headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    if (params.data != null && !"GET".equals(params.method)) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(params.data.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    SuccessResult result = new SuccessResult();
                    result.status = conn.getResponseCode();
                    result.headers = new LinkedHashMap<>();
                    for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                        if (h.getKey() != null && !h.getValue().isEmpty()) {
                            result.headers.put(h.getKey(), h.getValue().get(0));
                        }
                    }
                    InputStream in = result.status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    result.data = in == null ? "" : read(in);
                    listener.onSuccess(result);
                } catch (Exception e) {
                    FailResult fail = new FailResult();
                    fail.errorCode = e.getClass().getSimpleName();
                    fail.errorMsg = e.getMessage();
                    listener.onFail(fail);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    listener.onClose();
                }
            }
        }, "HttpRequestAbility").start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream i = in) {
            return ioutil.IoUtils.toString(i);
        }
    }
}
