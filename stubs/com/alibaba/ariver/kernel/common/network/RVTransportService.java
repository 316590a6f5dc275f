// Stand-in for the mini-app container's transport service (com.alibaba.ariver.kernel.common.network.RVTransportService):
// the default sends the request over HttpURLConnection and hands back status, headers and body.
package com.alibaba.ariver.kernel.common.network;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

@DefaultImpl("com.alibaba.ariver.kernel.common.network.RVTransportService$Default")
public interface RVTransportService extends Proxiable {
    RVHttpResponse httpRequest(RVHttpRequest request) throws IOException;

    class Default implements RVTransportService {
        @Override
        public RVHttpResponse httpRequest(RVHttpRequest request) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod(request.getMethod() == null ? "GET" : request.getMethod());
            if (request.getTimeout() > 0) {
                conn.setConnectTimeout((int) request.getTimeout());
                conn.setReadTimeout((int) request.getTimeout());
            }
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getRequestData() != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.getRequestData());
                }
            }
            RVHttpResponse response = new RVHttpResponse();
            response.setStatusCode(conn.getResponseCode());
            response.setHeaders(conn.getHeaderFields());
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = new byte[0];
            if (in != null) {
                try (InputStream is = in) {
                    body = ioutil.IoUtils.toByteArray(is);
                }
            }
            conn.disconnect();
            response.setResStream(new ByteArrayInputStream(body));
            return response;
        }
    }
}
