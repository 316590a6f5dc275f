// Stand-in for the network SDK's client (network.NetworkClient): sends the request over HttpURLConnection to
// its URL and answers with the status code and body; when nothing answers, status -1 and no body.
package network;

import android.content.Context;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.adapter.b;
import anetwork.channel.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkClient implements b {
    public NetworkClient(Context context) {
    }

    @Override
    public NetworkResponse syncSend(h request, Object context) {
        NetworkResponse response = new NetworkResponse();
        HttpURLConnection connection = null;
        try {
            // Only the request's URL and method are used here; its headers and body are not sent,
            // unlike the SDK client, which sends them with the request.
            connection = (HttpURLConnection) new URL(request.getUrlString()).openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            response.setStatusCode(code);
            response.setConnHeadFields(connection.getHeaderFields());
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                try (InputStream body = in) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = body.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                    response.setBytedata(out.toByteArray());
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            response.setStatusCode(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
