/*
 * Turns long URLs into short ones and short URLs back into long ones by calling a remote short-URL
 * service over HTTPS and returning the raw response text. Each encode or decode method
 * form-encodes its input into a query parameter and opens a connection through openConnection2. It
 * then hands that connection to readResponse, which performs the request and releases it. Two
 * endpoint variants exist for each direction: the ...Ori methods join host and path directly,
 * while the others go through getQuerySourceUrl or getTransformUrl. Those getters also add the
 * explicit port.
 */
package app.shorturl;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ShortUrlClient {

    private static final String PROTOCOL = "https";

    private static final String HOST = "tb.cn";

    /**
     * The port appears only in URLs built by getQuerySourceUrl and getTransformUrl; the ...Ori
     * methods omit it and so use the https default port.
     */
    private static final String PORT = "443";

    /**
     * The ...Implicit paths are reached through the getter methods, while the _ORI paths are
     * concatenated directly inside decodeByOriRemoteServer and encodeByOriRemoteServer.
     */
    private static final String PATH_TRANSFORM = "/shorturl/ajax/transformImplicit.htm";

    private static final String PATH_TRANSFORM_ORI = "/shorturl/ajax/transform.htm";

    private static final String PATH_QUERYSOURCE = "/shorturl/querySourceUrlImplicit.htm";

    private static final String PATH_QUERYSOURCE_ORI = "/shorturl/ajax/querySourceUrl.htm";

    public static String getQuerySourceUrl() {
        StringBuffer urlTmp = new StringBuffer();
        urlTmp.append(ShortUrlClient.PROTOCOL).append("://").append(ShortUrlClient.HOST).append(":")
                .append(ShortUrlClient.PORT).append(ShortUrlClient.PATH_QUERYSOURCE);
        String url = urlTmp.toString();
        return url;
    }

    public static String getTransformUrl() {
        StringBuffer urlTmp = new StringBuffer();
        urlTmp.append(ShortUrlClient.PROTOCOL).append("://").append(ShortUrlClient.HOST).append(":")
                .append(ShortUrlClient.PORT).append(ShortUrlClient.PATH_TRANSFORM);
        String url = urlTmp.toString();
        return url;
    }
    /**
     * Only configures the connection and sends nothing; the request happens when readResponse
     * calls connect(). A malformed URL string surfaces here as MalformedURLException, which is an
     * IOException.
     */
    public static HttpURLConnection openConnection2(final String url) throws IOException {
        URL serverAddress = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) serverAddress.openConnection();
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        return connection;
    }

    /**
     * The body is decoded as GBK and its lines are joined with the line breaks removed; each line
     * is also echoed to standard output. The nested finally blocks make disconnect() run even if
     * closing the reader throws.
     */
    public static String readResponse(HttpURLConnection connection, String oriUrl) throws IOException {
        BufferedReader in = null;
        try {
            connection.connect();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "GBK"));
            String templine = null;
            StringBuffer buffer = new StringBuffer();
            while ((templine = in.readLine()) != null) {
                System.out.println(templine);
                buffer.append(templine);
            }
            return buffer.toString();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        }
    }

    /*
    还原短链数据
     */
    public static String decodeByOriRemoteServer(final String url) {
        // Null or empty input is returned unchanged and no request is made.
        if (url == null || url.isEmpty()) {
            return url;
        }

        HttpURLConnection connection = null;
        try {
            //Encode...
            StringBuffer urlBuffer = new StringBuffer();
            // The short URL is sent UTF-8 form-encoded as the shorturl parameter; for example "a
            // b&c" becomes "a+b%26c".
            urlBuffer.append("https://").append(ShortUrlClient.HOST).append(PATH_QUERYSOURCE_ORI).append("?shorturl=").append(URLEncoder.encode(url, "utf-8"));
            connection = openConnection2(urlBuffer.toString());
        } catch (IOException ie) {
            Log.e("http-action:", "init decode httpConnection error,detail:", ie);
            ie.printStackTrace();
        }
        if (connection != null) {
            try {
                // Any IOException from connect or read is logged and turned into null; otherwise
                // the response body is returned as-is.
                return readResponse(connection, url);
            } catch (IOException ie) {
                Log.e("http-action:", "decode httpConnection invoke error,detail:", ie);
                ie.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Same flow as decodeByOriRemoteServer, but it targets getQuerySourceUrl() with the explicit
     * port and sends the input as the url parameter instead of shorturl.
     */
    public static String decodeByRemoteServer(final String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }

        HttpURLConnection connection = null;
        try {
            //Encode...
            String serviceUrl = ShortUrlClient.getQuerySourceUrl();
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append(serviceUrl).append("?url=").append(URLEncoder.encode(url, "utf-8"));
            connection = openConnection2(urlBuffer.toString());
        } catch (IOException ie) {
            Log.e("http-action:", "init decode httpConnection error,detail:", ie);
            ie.printStackTrace();
        }
        if (connection != null) {
            try {
                return readResponse(connection, url);
            } catch (IOException ie) {
                Log.e("http-action:", "decode httpConnection invoke error,detail:", ie);
                ie.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /*
   转换短链数据
    */
    public static String encodeByOriRemoteServer(final String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        HttpURLConnection connection = null;
        try {
            //Encode...
            StringBuffer urlBuffer = new StringBuffer();
            // The long URL goes out as the url parameter to the transform path, again with no
            // explicit port.
            urlBuffer.append("https://").append(ShortUrlClient.HOST).append(PATH_TRANSFORM_ORI).append("?url=").append(URLEncoder.encode(url, "utf-8"));
            connection = openConnection2(urlBuffer.toString());
        } catch (IOException ie) {
            Log.e("http-action:", "init encode httpConnection error,detail:", ie);
            ie.printStackTrace();
        }
        if (connection != null) {
            try {
                return readResponse(connection, url);
            } catch (IOException ie) {
                Log.e("http-action:", "encode httpConnection invoke error,detail:", ie);
                ie.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Mirrors encodeByOriRemoteServer but targets getTransformUrl(). It returns the raw body, or
     * null if building the request or reading the response fails.
     */
    public static String encodeByRemoteServer(final String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        HttpURLConnection connection = null;
        try {
            //Encode...
            String serviceUrl = ShortUrlClient.getTransformUrl();
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append(serviceUrl).append("?url=").append(URLEncoder.encode(url, "utf-8"));
            connection = openConnection2(urlBuffer.toString());
        } catch (IOException ie) {
            Log.e("http-action:", "init encode httpConnection error,detail:", ie);
            ie.printStackTrace();
        }
        if (connection != null) {
            try {
                return readResponse(connection, url);
            } catch (IOException ie) {
                Log.e("http-action:", "encode httpConnection invoke error,detail:", ie);
                ie.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
