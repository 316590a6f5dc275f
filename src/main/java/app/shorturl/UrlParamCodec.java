/*
 * Applies a single decode or encode rule to a URL string. Type "pattern" rules run the rule's
 * regex and map each group through ShortUrlCodec or copy it verbatim, according to the group spec.
 * Type "id" rules take one query parameter parsed by UrlUtils2. The helpers extract the query
 * string, or rebuild parameter lists to carry across.
 */
package app.shorturl;

import java.util.Map;
import java.util.regex.Matcher;

import app.shorturl.rule.DecodeEntity;
import app.shorturl.rule.EncodeEntity;
import app.shorturl.service.ShortUrlCodec;
import app.shorturl.service.UrlUtils2;

public class UrlParamCodec {

    /**
     * Returns everything after the first '?'. For example, "/s/abc?x=1" gives "x=1" and "a?" gives
     * "". It returns null when there is no '?'.
     */
    public static String extractQuery(String oriUrl) {
        if (oriUrl == null || oriUrl == "") {
            return null;
        }
        int begin = oriUrl.indexOf("?");
        if (begin < 0) {
            return null;
        }
        return oriUrl.substring(begin + 1);
    }

    /**
     * Filling with "" makes String.format print nothing, rather than "null", for positions left
     * unfilled.
     */
    public static String[] newEmptyArray(final int size) {
        String[] retStrs = new String[size];
        for (int j = 0; j < size; j++) {
            retStrs[j] = "";
        }
        return retStrs;
    }

    public static String decodeURL(final DecodeEntity entity, final String shortUrl) {
        if ("pattern".equals(entity.getType())) {
            Matcher m = entity.getMatchPattern().matcher(shortUrl);
            String[] ids = entity.getIdName().split(",");
            String[] params = newEmptyArray(ids.length);
            // With no match every argument stays "", so the format is still applied and returned
            // with empty slots.
            boolean f = m.find();

            if (f) {
                // Only min(groupCount, spec entries) positions are filled; details, for example,
                // has 3 groups and 3 specs.
                int count = m.groupCount();
                if (count > ids.length) {
                    count = ids.length;
                }
                for (int i = 0; i < count; i++) {
                    //带N的分组原样保留
                    int index = ids[i].indexOf("N");
                    // "2N" parses to group 2 copied verbatim; an unmatched optional group leaves
                    // the "" default.
                    if (index >= 0) {
                        int id = Integer.parseInt(ids[i].substring(0, index));
                        if (m.group(id) != null) {
                            params[i] = m.group(id);
                        }
                    } else {
                        if (ids[i] != null) {
                            // Plain specs decode the group with ShortUrlCodec and insert the
                            // numeric result as text.
                            params[i] = String.valueOf(ShortUrlCodec.decode(m.group(Integer.parseInt(ids[i]))));
                        }
                    }
                }
            }
            String url = String.format(entity.getStringformat(), params);

            String q = extractQuery(shortUrl);
            if (q == null || q == "") {
                return url;
            }
            // The query is appended only if it is absent. For /s/abc?ut_sk=1 the shop format
            // already contains '?', so "&ut_sk=1" is added. For /w/abc?x=1 the text "x=1" is
            // already in the URL through %2$s, so nothing is added.
            int index = url.indexOf(q);
            if (index < 0) {
                if (url.indexOf("?") >= 0) {
                    url = url + "&" + q;
                } else {
                    url = url + "?" + q;
                }
            }
            return url;
        } else if ("id".equals(entity.getType())) {
            String id = entity.getIdName();
            Map<String, String> params = UrlUtils2.getURLParams(shortUrl);
            // A missing or non-numeric parameter makes Long.parseLong throw NumberFormatException.
            Long l = Long.parseLong(params.get(id));
            return String.format(entity.getStringformat(), l);
        }
        // Rules of any other type return the input unchanged.
        return shortUrl;
    }

    /**
     * Returns the short path, or null when the pattern does not match or the id parameter is
     * absent.
     */
    public static String encodeURL(EncodeEntity entity, String oriUrl) {
        String url = null;
        if ("pattern".equals(entity.getType())) {

            Matcher m = entity.getMatchPattern().matcher(oriUrl);
            boolean b = m.find();

            if (b) {
                String[] ids = entity.getIdName().split(",");
                String[] params = newEmptyArray(ids.length);
                int count = m.groupCount();
                if (count > ids.length) {
                    count = ids.length;
                }
                for (int i = 0; i < count; i++) {
                    //长url可变段保持信息
                    int index = ids[i].indexOf("N");
                    if (index >= 0) {
                        int id = Integer.parseInt(ids[i].substring(0, index));
                        if (m.group(id) != null) {
                            params[i] = m.group(id);
                        }
                    } else {
                        if (ids[i] != null) {
                            // Every non-N group in the shown encode rules captures only [0-9]+, so
                            // Long.valueOf receives digits here.
                            params[i] = ShortUrlCodec.encode(Long.valueOf(m.group(Integer.parseInt(ids[i]))));
                        }
                    }
                }
                url = String.format(entity.getStringformat(), params);
            }
        } else if ("id".equals(entity.getType())) {
            String keyname = entity.getIdName();
            Map<String, String> params = UrlUtils2.getURLParams(oriUrl);
            String value = params.get(keyname);
            if (value != null && value != "") {
                //短链数据
                String shortUrl = ShortUrlCodec.encode(Long.valueOf(value));
                url = String.format(entity.getStringformat(), shortUrl);
            }
        }
        return url;
    }

    /**
     * Joins every query parameter except the rule's id name (compared case-insensitively) as k=v
     * pairs, then drops the trailing '&'. With id name shop_id, "?shop_id=5&ut_sk=x" gives
     * "ut_sk=x"; null if nothing remains.
     */
    public static String getAllParamURL(final EncodeEntity entity, String oriUrl) {
        if (oriUrl == null || oriUrl == "") {
            return null;
        }
        Map<String, String> params = UrlUtils2.getURLParams(oriUrl);
        StringBuffer buffer = new StringBuffer();

        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            if (key.equalsIgnoreCase(entity.getIdName())) {
                continue;
            }
            buffer.append(key).append("=").append(params.get(key)).append("&");
        }
        if (buffer.length() > 0) {
            return buffer.substring(0, buffer.length() - 1);
        }
        return null;
    }

    /**
     * Keeps only parameters listed in the rule's paramkeys that occur in the URL. For example,
     * ut_sk=7 gives "ut_sk=7"; it returns null when none occur or the rule has no keys.
     */
    public static String getAppendParamURL(final EncodeEntity entity, String oriUrl) {
        if (entity.getParamkeys() == null || entity.getParamkeys().length == 0) {
            return null;
        }
        Map<String, String> requestKeys = UrlUtils2.getURLParams(oriUrl);
        StringBuffer buffer = new StringBuffer();

        for (String key : entity.getParamkeys()) {
            if (requestKeys.get(key) != null) {
                buffer.append(key).append("=").append(requestKeys.get(key)).append("&");
            }
        }
        if (buffer.length() > 0) {
            return buffer.substring(0, buffer.length() - 1);
        }
        return null;
    }
}
