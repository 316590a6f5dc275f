/*
 * Splits URLs with plain string searches: it strips the protocol, finds the host, parses the query
 * into a name-to-value map, and keeps the part before '?' or '#'. Nothing is percent-decoded. When
 * a name repeats, the later value overwrites the earlier one in the map.
 */
package app.shorturl.service;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils2 {
    // Stores one "name=value" pair; the value stops at a '#' fragment marker
    public static void putQueryPair(String query, Map<String, String> paramsMapNameValue) {
        String name = null;
        String value = null;
        int idx = query.indexOf("=");
        // A piece with no '=' is stored under its whole untrimmed text with a null value, so
        // "flag" maps to null.
        if (idx < 0) {
            name = query;
        } else {
            name = query.substring(0, idx).trim();
            int semiIdx = query.indexOf("#");
            // No '#' and a '#' before the '=' both make the value run to the end.
            if (semiIdx <= idx) {
                semiIdx = query.length();
            }
            value = query.substring(idx + 1, semiIdx).trim();
        }
        paramsMapNameValue.put(name, value);
    }

    /**
     * Feeds each '&'-separated piece to putQueryPair, and the last piece after the loop. So
     * "a=1&b=2#x" gives a=1 and b=2. An empty piece, as in "a=1&&b", stores "" with a null value.
     */
    public static Map<String, String> parseQuery(String query) {
        HashMap<String, String> paramsMapNameValue = new HashMap<>();
        int end = query.indexOf("&");
        int start = 0;
        while (end >= 0) {
            putQueryPair(query.substring(start, end), paramsMapNameValue);
            start = end + 1;
            end = query.indexOf("&", start);
        }
        putQueryPair(query.substring(start), paramsMapNameValue);
        return paramsMapNameValue;
    }

    public static String delProtocolSymbol(String strUrl) {
        if (strUrl == null || strUrl == "") {
            return strUrl;
        }
        String strUrlTmp = strUrl.toLowerCase();
        if (strUrlTmp.startsWith("http://")) {
            return strUrl.substring(7, strUrl.length());
        }
        if (strUrlTmp.startsWith("https://")) {
            return strUrl.substring(8, strUrl.length());
        }
        return strUrl;
    }

    public static String getDomain(String strUrl) {
        int startIdx = strUrl.indexOf("http://");
        int protoLen = "http://".length();
        if (startIdx < 0) {
            startIdx = strUrl.indexOf("https://");
            protoLen = "https://".length();
        }
        if (startIdx >= 0) {
            startIdx += protoLen;
            int endSplashIdx = strUrl.indexOf("/", startIdx);
            if (endSplashIdx >= 0) {
                return strUrl.substring(startIdx, endSplashIdx);
            }
            return strUrl.substring(startIdx);
        }
        int endSplashIdx = strUrl.indexOf("/");
        if (endSplashIdx > 0) {
            return strUrl.substring(0, endSplashIdx);
        }
        return strUrl;
    }

    /**
     * The query is everything after the first '?'. With no '?' the map is empty.
     */
    public static Map<String, String> getURLParams(String strUrl) {
        int index = strUrl.indexOf("?");
        if (index < 0) {
            return new HashMap<>();
        }
        return parseQuery(strUrl.substring(index + 1));
    }

    public static String getURLWitchOutParam(String strUrl) {
        if (strUrl == null || strUrl.isEmpty()) {
            return null;
        }
        strUrl = delProtocolSymbol(strUrl);
        int index = strUrl.indexOf("?");
        if (index < 0) {
            int idx1 = strUrl.indexOf("#");
            if (idx1 >= 0) {
                return strUrl.substring(0, idx1);
            }
            return strUrl;
        }
        return strUrl.substring(0, index);
    }
}
