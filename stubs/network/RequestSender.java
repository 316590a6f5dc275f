// Stand-in for the pack-upload SDK's sender (network.RequestSender): POSTs the bytes to the URL over
// HttpURLConnection (the app key, when given, in an "appKey" header); when nothing answers, status -1.
package network;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestSender {

    public static SendResult sendRequest(String url, byte[] data) {
        return sendRequest(null, url, data);
    }

    public static SendResult sendRequest(String appKey, String url, byte[] data) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            if (appKey != null) {
                connection.setRequestProperty("appKey", appKey);
            }
            try (OutputStream out = connection.getOutputStream()) {
                if (data != null) {
                    out.write(data);
                }
            }
            return new SendResult(connection.getResponseCode());
        } catch (Exception e) {
            return new SendResult(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
