/*
 * Shortens long URLs and turns short ones back, choosing per call between local rule matching, a
 * remote service, an "ori" remote service, or local rules with a remote fallback. Local rules come
 * from an XML file that a background thread loads. ensureXmlParsed starts that thread once, and
 * offline matching is skipped until ShortUrlRuleLoader reports parsing over. Each parseType entry
 * point builds a CodeResult from the input URL and parse type, then hands it to apply* steps that
 * set its item URL. The parse* methods turn the services' JSON replies into a URL or null.
 */
package app.shorturl.service;

import android.util.Log;

import app.shorturl.ShortUrlClient;
import app.shorturl.ShortUrlEncodeTask;
import app.shorturl.ShortUrlRuleLoader;
import app.shorturl.UrlParamCodec;
import app.shorturl.rule.CodeResult;
import app.shorturl.rule.DecodeEntity;
import app.shorturl.rule.EncodeEntity;
import app.shorturl.rule.EntityManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortUrlHelper {
    /**
     * Parse modes for parseType are 0 for local rules only, 1 for the remote service, 2 for local
     * rules then remote if nothing changed, and 3 for the ori service, which only decodeSrcUrl
     * handles. They are compared with equals, so any Integer of the same value selects the mode.
     */
    public static final Integer AUTO_PARSE = Integer.valueOf(2);
    public static final Integer OFF_LINE_PARSE = Integer.valueOf(0);
    public static final Integer ON_LINE_PARSE = Integer.valueOf(1);
    public static final Integer ORI_ON_LINE_PARSE = Integer.valueOf(3);
    /**
     * Turned true by xmlInit once the rule loader thread has been started, so it means loading
     * began, not that rules are ready; ShortUrlRuleLoader.isParseOver reports readiness.
     */
    public static AtomicBoolean isXmlParse = new AtomicBoolean(false);
    // Monitor guarding the one-time XML rule loading in xmlInit()
    public static final Long lock = Long.valueOf(1111);

    /**
     * Decodes through the rule entity EntityManager matches for the URL; with no match the result
     * comes back untouched.
     */
    public static CodeResult applyMatchDecode(CodeResult result, String sourceUrl) {
        DecodeEntity entity = EntityManager.getInstance().getDecodeMatchEntity(sourceUrl);
        if (entity == null) {
            return result;
        }
        result.setItemUrl(UrlParamCodec.decodeURL(entity, sourceUrl));
        return result;
    }

    /**
     * Asks the remote server to shorten the URL and reads its reply with parseRemoteDecodeResult,
     * which fits encode replies too since it only reads code, msg and url. If no URL comes back,
     * the item URL is set to the source.
     */
    public static CodeResult applyRemoteEncode(CodeResult result, String sourceUrl) {
        String shortUrl = parseRemoteDecodeResult(ShortUrlClient.encodeByRemoteServer(sourceUrl));
        if (shortUrl == null || shortUrl == "") {
            result.setItemUrl(sourceUrl);
        } else {
            result.setItemUrl(shortUrl);
        }
        return result;
    }

    /**
     * Asks the remote server to expand the URL; with no usable reply the item URL is set to the
     * source.
     */
    public static CodeResult applyRemoteDecode(CodeResult result, String sourceUrl) {
        String shortUrl = parseRemoteDecodeResult(ShortUrlClient.decodeByRemoteServer(sourceUrl));
        if (shortUrl == null || shortUrl == "") {
            result.setItemUrl(sourceUrl);
        } else {
            result.setItemUrl(shortUrl);
        }
        return result;
    }

    public static CodeResult applyMatchEncode(CodeResult result, String sourceUrl) {
        EncodeEntity shortUrlMatchEntity = EntityManager.getInstance().getEncodeMatchEntity(sourceUrl);
        if (shortUrlMatchEntity == null) {
            Log.e("match-action:", "not found match entity");
            return result;
        }
        String shortUrl = UrlParamCodec.encodeURL(shortUrlMatchEntity, sourceUrl);
        if (shortUrl == null || shortUrl == "") {
            Log.e("http-action:", "URLHandler.encodeURL result is null!");
            return result;
        }
        // An encoded value equal to the source, ignoring case, means the rule did not shorten it,
        // so no host is prefixed.
        if (!shortUrl.equalsIgnoreCase(sourceUrl)) {
            shortUrl = "http://tb.cn" + shortUrl;
        }
        result.setItemUrl(shortUrl);
        // The item URL is set before this lookup, so when no extra query comes back the bare short
        // URL stays.
        String fullUrl = UrlParamCodec.getAllParamURL(shortUrlMatchEntity, sourceUrl);
        if (fullUrl == null || fullUrl == "") {
            return result;
        }
        result.setItemUrl(shortUrl + "?" + fullUrl);
        return result;
    }

    /**
     * Uses the ori service, whose reply is read with errorcode and sourceurl keys rather than code
     * and url.
     */
    public static CodeResult applyOriRemoteDecode(CodeResult result, String sourceUrl) {
        String oriurl = parseOriRemoteDecodeResult(ShortUrlClient.decodeByOriRemoteServer(sourceUrl));
        if (oriurl == null || oriurl == "") {
            result.setItemUrl(sourceUrl);
        } else {
            result.setItemUrl(oriurl);
        }
        return result;
    }

    /**
     * Older string form. When the flag is true it encodes by local rule, adds getAppendParamURL's
     * query after '?', and returns the source on any miss. It adds no host prefix, unlike
     * applyMatchEncode. When the flag is false, a given URL becomes null.
     */
    @Deprecated
    public static String encodeShortUrl(String sourceUrl, boolean isOnLineParse) {
        if (!(sourceUrl == null || sourceUrl == "")) {
            if (isOnLineParse) {
                EncodeEntity shortUrlMatchEntity = EntityManager.getInstance().getEncodeMatchEntity(sourceUrl);
                if (shortUrlMatchEntity == null) {
                    return sourceUrl;
                }
                String encodeUrl = UrlParamCodec.encodeURL(shortUrlMatchEntity, sourceUrl);
                if (encodeUrl == null || encodeUrl == "") {
                    return sourceUrl;
                }
                String appendUrl = UrlParamCodec.getAppendParamURL(shortUrlMatchEntity, sourceUrl);
                if (appendUrl == null || appendUrl == "") {
                    return encodeUrl;
                }
                sourceUrl = encodeUrl + "?" + appendUrl;
            } else {
                sourceUrl = null;
            }
        }
        return sourceUrl;
    }

    /**
     * Reads a reply such as {"code":0,"url":"..."}. A code of 0 or less returns url; a code of 1
     * or more logs msg. A missing key or bad JSON throws JSONException, which is caught and
     * logged. Every failure, including an empty url, returns null.
     */
    public static String parseRemoteDecodeResult(String jsonResult) {
        if (jsonResult != null && jsonResult != "") {
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                Integer code = Integer.valueOf(jsonObject.getInt("code"));
                if (code == null || code.intValue() >= 1) {
                    Log.e("http-action:", "http encode or decode action fail,detail:" + jsonObject.getString("msg"));
                } else {
                    String urlresult = jsonObject.getString("url");
                    if (urlresult != null && !urlresult.isEmpty()) {
                        return urlresult;
                    }
                    Log.e("http-action:", "http encode or decode result is null!");
                }
            } catch (JSONException e) {
                Log.e("http-action:", "http encode or decode result to json error,result:" + jsonResult);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads an ori decode reply: an errorcode of 0 or less returns the sourceurl field. Any
     * failure is logged and returns null.
     */
    public static String parseOriRemoteDecodeResult(String oriResult) {
        if (oriResult != null && oriResult != "") {
            try {
                JSONObject jsonObject = new JSONObject(oriResult);
                Integer code = Integer.valueOf(jsonObject.getInt("errorcode"));
                if (code == null || code.intValue() >= 1) {
                    Log.e("http-action:", "ori http decode action fail!");
                } else {
                    String originUrl = jsonObject.getString("sourceurl");
                    if (originUrl != null && !originUrl.isEmpty()) {
                        return originUrl;
                    }
                    Log.e("http-action:", "ori http  decode result is null!");
                }
            } catch (JSONException e) {
                Log.e("http-action:", "ori http encode or decode result to json error,result:" + oriResult);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads an ori encode reply's shortUrl field and rewrites its long host literal to the short
     * host. Failures are logged and return null.
     */
    public static String parseOriRemoteEncodeResult(String jsonResult) {
        if (jsonResult != null && jsonResult != "") {
            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                Integer code = Integer.valueOf(jsonObject.getInt("code"));
                // Unlike the other services, a code of 1 or more means success here
                if (code == null || code.intValue() < 1) {
                    Log.e("http-action:", "ori http encode or decode action fail,detail:" + jsonObject.getString("msg"));
                } else {
                    String urlresult = jsonObject.getString("shortUrl");
                    if (urlresult != null && !urlresult.isEmpty()) {
                        // replaceAll takes a regular expression, so each '.' in the host literal
                        // matches any character.
                        return urlresult.replaceAll("http://to.taobao.com", "http://tb.cn");
                    }
                    Log.e("http-action:", "ori http encode or decode result is null!");
                }
            } catch (JSONException e) {
                Log.e("http-action:", "ori http encode or decode result to json error,result:" + jsonResult);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Older string form of local decoding. It neither starts rule loading nor waits for it, so
     * before rules load it returns the input.
     */
    @Deprecated
    public static String decodeSrcUrl(String shortUrl) {
        if (shortUrl == null || shortUrl == "") {
            return shortUrl;
        }
        DecodeEntity entity = EntityManager.getInstance().getDecodeMatchEntity(shortUrl);
        if (entity == null) {
            return shortUrl;
        }
        return UrlParamCodec.decodeURL(entity, shortUrl);
    }

    /**
     * Starts the rule loader on a new thread and returns at once. The catch only sees failures to
     * start the thread; errors inside the loader happen on that thread.
     */
    public static void loadXmlConfig() {
        try {
            new Thread(new ShortUrlRuleLoader("/config/shortURL.xml")).start();
        } catch (Exception e) {
            Log.e("xml-parse:", "default xml parse error,detail:", e);
        }
    }

    /**
     * Decodes by the chosen mode. A null URL or null mode returns the result as built, and an
     * unknown mode falls through unchanged.
     */
    public static CodeResult decodeSrcUrl(String shortUrl, Integer parseType) {
        ensureXmlParsed();
        CodeResult result = new CodeResult(shortUrl, parseType, shortUrl);
        if (shortUrl == null || shortUrl == "" || parseType == null) {
            return result;
        }
        // Offline mode never waits for the loader: until parsing is over, the input comes back as
        // it was.
        if (parseType.equals(OFF_LINE_PARSE)) {
            if (!ShortUrlRuleLoader.isParseOver()) {
                return result;
            }
            result = applyMatchDecode(result, shortUrl);
        } else if (parseType.equals(ON_LINE_PARSE)) {
            result = applyRemoteDecode(result, shortUrl);
        } else if (parseType.equals(AUTO_PARSE)) {
            result = applyMatchDecode(result, shortUrl);
            if (!isUrlChanged(result)) {
                result = applyRemoteDecode(result, shortUrl);
            }
        } else if (parseType.equals(ORI_ON_LINE_PARSE)) {
            result = applyOriRemoteDecode(result, shortUrl);
        }
        return result;
    }

    /**
     * Cheap check before xmlInit takes the lock; xmlInit checks the flag again, so concurrent
     * first calls start only one loader.
     */
    public static void ensureXmlParsed() {
        if (!isXmlParse.get()) {
            xmlInit();
        }
    }

    public static boolean isUrlChanged(CodeResult result) {
        if (result.getItemUrl() == null || result.getItemUrl() == "") {
            return false;
        }
        return true ^ result.getItemUrl().equalsIgnoreCase(result.getSrcUrl());
    }

    /**
     * Encodes by the chosen mode. Mode 3 has no branch here, so it returns the result as built.
     */
    public static CodeResult encodeShortUrl(String sourceUrl, Integer parseType) {
        ensureXmlParsed();
        CodeResult result = new CodeResult(sourceUrl, parseType, sourceUrl);
        if (sourceUrl == null || sourceUrl == "" || parseType == null) {
            return result;
        }
        if (parseType.equals(OFF_LINE_PARSE)) {
            if (ShortUrlRuleLoader.isParseOver()) {
                result = applyMatchEncode(result, sourceUrl);
            } else {
                Log.e("xml-parse:", "xml parse not done,return input param");
            }
        } else if (parseType.equals(ON_LINE_PARSE)) {
            result = applyRemoteEncode(result, sourceUrl);
        } else if (parseType.equals(AUTO_PARSE)) {
            result = applyMatchEncode(result, sourceUrl);
            if (!isUrlChanged(result)) {
                result = applyRemoteEncode(result, sourceUrl);
            }
        }
        return result;
    }

    /**
     * Calls the ori encoder synchronously and blocks until it answers. timeOut is never read, and
     * parseType only goes into the CodeResult. With no usable reply, the item URL is set to the
     * source.
     */
    public static CodeResult encodeShortUrlByTimeOutAction(String sourceUrl, Long timeOut, Integer parseType) {
        CodeResult result = new CodeResult(sourceUrl, parseType, sourceUrl);
        String oriurl = parseOriRemoteEncodeResult(ShortUrlClient.encodeByOriRemoteServer(sourceUrl));
        if (oriurl == null || oriurl == "") {
            result.setItemUrl(sourceUrl);
        } else {
            result.setItemUrl(oriurl);
        }
        return result;
    }

    /**
     * Encodes under a time limit. A null URL or null mode returns at once, and a timeOut of zero
     * or less uses local rules only. Otherwise it runs ShortUrlEncodeTask and falls back to local
     * rules on timeout or any other failure.
     */
    public static CodeResult encodeShortUrlByTimeOut(String sourceUrl, Long timeOut, Integer parseType) {
        CodeResult result = new CodeResult(sourceUrl, parseType, sourceUrl);
        if (sourceUrl == null || sourceUrl == "" || parseType == null) {
            return result;
        }
        ensureXmlParsed();
        if (timeOut.longValue() <= 0) {
            return applyMatchEncode(result, sourceUrl);
        }
        try {
            // The wait is a fixed 2000 ms, not timeOut, and it blocks the calling thread for that
            // long at most; the task's result is cast to CodeResult.
            result = (CodeResult) new ShortUrlEncodeTask(sourceUrl, parseType, timeOut).execute(new Object[]{new Object()}).get(2000, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            Log.e("http-action:", "request to ori server url timeout!");
            result = applyMatchEncode(result, sourceUrl);
            Log.e("match-action:", result.toString());
        } catch (Exception e) {
            Log.e("http-action:", "request to ori server url exception:" + e.getMessage());
            result = applyMatchEncode(result, sourceUrl);
        }
        return result;
    }

    /**
     * Under the lock it rechecks the flag, starts loading, then sets the flag. Setting it only
     * after starting the loader keeps a second caller from starting another one.
     */
    public static void xmlInit() {
        synchronized (lock) {
            if (isXmlParse.get()) {
                return;
            }
            loadXmlConfig();
            isXmlParse = new AtomicBoolean(true);
        }
    }
}
