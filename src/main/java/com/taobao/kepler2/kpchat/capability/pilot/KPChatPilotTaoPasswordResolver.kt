/*
 * Turns a share link into a product item id. resolve requests the short URL on the IO dispatcher
 * and follows redirects itself, one hop at a time, checking each redirect target, then the landing
 * URL, then the landing body for a numeric id. The companion holds extractors that make no network
 * calls and can be used on their own: a query lookup limited to whitelisted hosts, nested URL
 * fields, and regex scans over several decoded forms of a body. Results come back as a sealed
 * Success or Failure, and a cached user agent is the only shared state.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.webkit.WebSettings
import com.taobao.kepler.KPApplication
import fx.LogHub
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pilot 淘口令解析器。
 * 从分享文本中抽短链 → 跟 3xx 到落地页 → 解析响应体 → 拿 itemId。
 */
class KPChatPilotTaoPasswordResolver {

    /**
     * NETWORK_ERROR covers thrown exceptions and statuses outside 2xx and 3xx; NO_ITEM_ID covers
     * every other failure, including a missing or unparseable Location, a blocked scheme, running
     * out of hops and a page without an id.
     */
    enum class ResolveError {
        NETWORK_ERROR,
        NO_ITEM_ID,
    }

    /**
     * Callers branch on the two cases with an exhaustive when; Success always carries an id that
     * passed the id checks.
     */
    sealed interface ResolveResult {
        data class Success(val itemId: String) : ResolveResult
        data class Failure(val error: ResolveError) : ResolveResult
    }

    suspend fun resolve(
        shortURL: URL,
        connectTimeoutMs: Int = 10000,
        readTimeoutMs: Int = 8000,
    ): ResolveResult = withContext(Dispatchers.IO) {
        LogHub.pilot.i("[Pilot][TaoPassword] resolver_start shortURL=$shortURL connect=$connectTimeoutMs read=$readTimeoutMs")
        // Advances to each resolved Location, so the checks after the loop always look at the
        // latest hop.
        var currentURL = shortURL
        var redirectCount = 0

        // 最多跟随 10 次重定向
        while (redirectCount <= 10) {
            // Every exception from opening, requesting, reading or parsing lands in the outer
            // catch and becomes NETWORK_ERROR. The inner finally still disconnects when a
            // return@withContext leaves early.
            try {
                val connection = openConfiguredConnection(currentURL, connectTimeoutMs, readTimeoutMs)
                try {
                    // Reading responseCode is what actually sends the request, so connect and read
                    // timeouts surface here as exceptions.
                    val statusCode = connection.responseCode
                    LogHub.pilot.d("[Pilot][TaoPassword] redirect_hop #$redirectCount status=$statusCode url=$currentURL")

                    // Redirects arrive here only because instanceFollowRedirects is off, which
                    // lets every hop pass the scheme check and the id probe.
                    if (statusCode in 300..399) {
                        val location = connection.getHeaderField("Location")
                        if (location.isNullOrBlank()) {
                            LogHub.pilot.w("[Pilot][TaoPassword] redirect_no_location status=$statusCode")
                            return@withContext ResolveResult.Failure(ResolveError.NO_ITEM_ID)
                        }

                        val nextURL = resolveRedirect(currentURL, location)
                        if (nextURL == null) {
                            LogHub.pilot.w("[Pilot][TaoPassword] redirect_resolve_failed location=$location")
                            return@withContext ResolveResult.Failure(ResolveError.NO_ITEM_ID)
                        }
                        currentURL = nextURL

                        // 协议安全阻断：若重定向落到非 http/https scheme（例如自定义 app 回调 /
                        // javascript:），不再继续跟随。
                        val scheme = currentURL.protocol?.lowercase(Locale.ROOT)
                        // Schemes that java.net.URL cannot parse already fail inside
                        // resolveRedirect; this check stops parseable ones such as file or ftp
                        // from being opened on the next hop.
                        if (scheme != "http" && scheme != "https") {
                            LogHub.pilot.i("[Pilot][TaoPassword] redirect_block_external_scheme status=$statusCode scheme=$scheme url=$currentURL")
                            return@withContext ResolveResult.Failure(ResolveError.NO_ITEM_ID)
                        }

                        // Each redirect target is probed before it is requested, so a hit skips
                        // the remaining hops and the body download.
                        val redirectItemId = Companion.extractItemIdFromRedirectURL(currentURL)
                        if (redirectItemId != null) {
                            LogHub.pilot.i("[Pilot][TaoPassword] redirect_hit itemId=$redirectItemId url=$currentURL")
                            return@withContext ResolveResult.Success(redirectItemId)
                        }

                        redirectCount++
                        continue
                    }

                    // 1xx, 4xx and 5xx responses all end here without reading a body.
                    if (statusCode !in 200..299) {
                        LogHub.pilot.w("[Pilot][TaoPassword] resolver_http_error status=$statusCode url=$currentURL")
                        return@withContext ResolveResult.Failure(ResolveError.NETWORK_ERROR)
                    }

                    // The landing URL is tried first because it is cheap and host-whitelisted; the
                    // body is read only when it has no valid id.
                    Companion.extractItemId(currentURL)?.let {
                        LogHub.pilot.i("[Pilot][TaoPassword] resolver_final_url_item itemId=$it url=$currentURL")
                        return@withContext ResolveResult.Success(it)
                    }

                    Companion.extractItemIdFromResponseBody(readBody(connection), currentURL)?.let {
                        LogHub.pilot.i("[Pilot][TaoPassword] resolver_body_item itemId=$it url=$currentURL")
                        return@withContext ResolveResult.Success(it)
                    }

                    LogHub.pilot.w("[Pilot][TaoPassword] resolver_no_item_id status=$statusCode url=$currentURL")
                    return@withContext ResolveResult.Failure(ResolveError.NO_ITEM_ID)
                } finally {
                    // Wrapped so that a failing disconnect cannot replace a result that was
                    // already chosen.
                    runCatching { connection.disconnect() }
                }
            } catch (e: Exception) {
                LogHub.pilot.w("[Pilot][TaoPassword] resolver_network_error", e)
                return@withContext ResolveResult.Failure(ResolveError.NETWORK_ERROR)
            }
        }

        // Reached only when the redirect counter exceeds the loop bound, because every other path
        // returns from inside the loop.
        LogHub.pilot.w("[Pilot][TaoPassword] resolver_too_many_redirects count=$redirectCount")
        ResolveResult.Failure(ResolveError.NO_ITEM_ID)
    }

    /**
     * 返回已配置的 HttpURLConnection（不真正发起连接）。
     */
    private fun openConfiguredConnection(url: URL, connectTimeoutMs: Int, readTimeoutMs: Int): HttpURLConnection {
        // A URL that is not http or https makes this cast throw, which resolve reports as
        // NETWORK_ERROR.
        val conn = url.openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        conn.useCaches = false
        conn.connectTimeout = connectTimeoutMs
        conn.readTimeout = readTimeoutMs
        // Every connection sends the same user agent, which is computed once and then served from
        // cache.
        conn.setRequestProperty("User-Agent", getUserAgent())
        conn.setRequestProperty("Accept", "text/html,application/json;q=0.9,*/*;q=0.1")
        return conn
    }

    /**
     * Reads the whole stream into memory as UTF-8, whatever charset the response declares.
     */
    private fun readBody(connection: HttpURLConnection): String {
        val status = connection.responseCode
        // errorStream can be null, and orEmpty then turns that into an empty string, which the
        // body parser treats as "no id".
        val stream = if (status in 200..299) connection.inputStream else connection.errorStream
        return stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
    }

    /**
     * Returns null instead of throwing, so resolve can report a bad Location as NO_ITEM_ID rather
     * than a network error.
     */
    private fun resolveRedirect(baseURL: URL, location: String): URL? {
        return runCatching {
            // Only spaces are percent-encoded; other illegal characters are left as they are and
            // may make URL fail, which also yields null.
            URL(URL(baseURL, location).toString().replace(" ", "%20"))
        }.getOrNull()
    }

    // =========================================================================
    // 商品 ID 提取
    // =========================================================================
    companion object {

        /**
         * 从 URL 同步提取商品 ID。
         * 处理链路：host 白名单校验 → query `id` 提取并校验。
         * 不做网络请求。
         */
        fun extractItemId(url: URL): String? {
            // An empty host can never pass the whitelist, so it falls into the skip branch.
            val rawHost = url.host ?: ""
            val host = rawHost.lowercase(Locale.ROOT)
            if (!isTrustedItemHost(host)) {
                LogHub.pilot.d("[Pilot][TaoPassword] extract_item_id_skip_host host=$host url=$url")
                return null
            }
            // Only the first id parameter counts. For example, ?id=123 fails isValidItemId because
            // it has fewer than 10 digits, so the result is null.
            return getQueryParam(url, "id")
                ?.takeIf { isValidItemId(it) }
                .also {
                    LogHub.pilot.d("[Pilot][TaoPassword] extract_item_id_result host=$host itemId=${it ?: "(nil)"} url=$url")
                }
        }

        /**
         * 从重定向 URL 提取商品 ID（多策略降级路径）：
         *   1. [extractItemId] — query `id` 字段
         *   2. [extractItemIdFromNestedUrl] — 典型分发页 nested 字段
         *   3. 解码后的完整 URL 字符串再跑一次 query + named field 提取
         */
        fun extractItemIdFromRedirectURL(url: URL): String? {
            // Steps 1 and 2 respect the host whitelist of each URL they parse, but steps 3 and 4
            // scan the decoded text of the whole URL and accept an id from any host.
            extractItemId(url)?.let { return it }
            extractItemIdFromNestedUrl(url)?.let { return it }
            // Malformed percent escapes make the decoder throw, and the raw string is scanned
            // instead.
            val text = runCatching { URLDecoder.decode(url.toString(), "UTF-8") }.getOrDefault(url.toString())
            extractItemIdFromQuery(text)?.let { return it }
            extractItemIdFromNamedField(text)?.let { return it }
            return null
        }

        /**
         * 从 HTML 响应体提取商品 ID（按多解码变体优先级）。
         * `responseURL` 仅用于日志。
         */
        fun extractItemIdFromResponseBody(body: String?, responseURL: URL?): String? {
            if (body.isNullOrBlank()) {
                LogHub.pilot.d("[Pilot][TaoPassword] parse_body_empty finalURL=${responseURL ?: "(nil)"}")
                return null
            }

            // The variants run from least to most processed: raw, entities undone, JSON escapes
            // undone, then URL-decoded.
            val variants = decodeBodyVariants(body)
            LogHub.pilot.d(
                "[Pilot][TaoPassword] parse_body_probe bodyLength=${body.length} variantCount=${variants.size} " +
                    "containsId=${body.contains("id", ignoreCase = true)} " +
                    "containsH5Url=${body.contains("h5Url", ignoreCase = true)} " +
                    "containsLocation=${body.contains("location", ignoreCase = true)}"
            )

            // All four strategies run on one variant before the next variant is tried, so a weaker
            // strategy on an early variant wins over a stronger one on a later variant.
            for (variant in variants) {
                extractItemIdFromQuery(variant)?.let {
                    LogHub.pilot.d("[Pilot][TaoPassword] parse_body_hit_query_id itemId=$it")
                    return it
                }
                extractItemIdFromNamedField(variant)?.let {
                    LogHub.pilot.d("[Pilot][TaoPassword] parse_body_hit_named_field itemId=$it")
                    return it
                }
                extractEmbeddedUrlItemId(variant)?.let {
                    LogHub.pilot.d("[Pilot][TaoPassword] parse_body_hit_embedded_url itemId=$it")
                    return it
                }
                extractItemIdFromH5Url(variant)?.let {
                    LogHub.pilot.d("[Pilot][TaoPassword] parse_body_hit_h5_url itemId=$it")
                    return it
                }
            }

            LogHub.pilot.d("[Pilot][TaoPassword] parse_body_no_item_id")
            return null
        }

        /**
         * 从文本中提取短链：只接受 host 为 `tb.cn` / `*.tb.cn` 的候选。
         */
        fun extractShortURL(text: String?): URL? {
            if (text.isNullOrBlank()) {
                LogHub.pilot.d("[Pilot][TaoPassword] extract_short_url_empty")
                return null
            }

            // Every match is collected first so the log reports the total before any filtering
            // happens.
            val matcher = shortUrlPattern.matcher(text)
            val candidates = mutableListOf<String>()
            while (matcher.find()) {
                candidates.add(matcher.group())
            }
            LogHub.pilot.d("[Pilot][TaoPassword] extract_short_url_scan textLength=${text.length} matchCount=${candidates.size}")

            for (candidate in candidates) {
                val normalized = if (candidate.contains("://")) candidate else "https://$candidate"
                val url = normalized.replace(" ", "%20").let { s ->
                    runCatching { URL(s) }.getOrNull()
                } ?: continue
                val host = url.host?.lowercase(Locale.ROOT) ?: continue
                // The parsed host is checked again, and the first candidate that passes wins;
                // later matches are ignored.
                val isTb = host == "tb.cn" || host.endsWith(".tb.cn")
                LogHub.pilot.d("[Pilot][TaoPassword] extract_short_url_candidate url=$normalized host=$host isTb=$isTb")
                if (isTb) return url
            }

            LogHub.pilot.d("[Pilot][TaoPassword] extract_short_url_not_found")
            return null
        }

        /**
         * Accepts both plain and percent-encoded separators, and needs at least 10 digits. For
         * example, %3Fid%3D12345678901 yields 12345678901.
         */
        private fun extractItemIdFromQuery(text: String): String? {
            return matchFirstGroup(text, itemIdQueryPattern)
        }

        /**
         * The patterns are tried in list order, plain form before percent-encoded form.
         */
        private fun extractItemIdFromNamedField(text: String): String? {
            for (p in itemIdPatterns) {
                matchFirstGroup(text, p)?.let { return it }
            }
            return null
        }

        /**
         * Each http, https or www URL in the text is tried in order of appearance. Candidates stop
         * at whitespace, angle brackets or quotes, so trailing punctuation stays in the candidate.
         */
        private fun extractEmbeddedUrlItemId(text: String): String? {
            val matcher = wwwUrlPattern.matcher(text)
            while (matcher.find()) {
                var candidate = matcher.group()
                if (!candidate.contains("://")) candidate = "https://$candidate"
                // Candidates that URL cannot parse are skipped rather than ending the scan.
                val url = runCatching { URL(candidate) }.getOrNull() ?: continue
                extractItemId(url)?.let {
                    LogHub.pilot.d("[Pilot][TaoPassword] embedded_url_item url=$candidate")
                    return it
                }
                extractItemIdFromNestedUrl(url)?.let {
                    LogHub.pilot.d("[Pilot][TaoPassword] embedded_url_nested_item url=$candidate")
                    return it
                }
            }
            return null
        }

        /**
         * Only the first field match in the text is used. Because the pattern has no left boundary
         * and ignores case, any key ending in "url", such as imageUrl, also matches.
         */
        private fun extractItemIdFromH5Url(text: String): String? {
            val raw = matchFirstGroup(text, namedUrlFieldPattern) ?: return null
            val decoded = runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrDefault(raw)
            // Undoes the JSON escaping of slashes so that the URL parse on the following lines can
            // succeed.
            val normalized = decoded.replace("\\/", "/")
            extractItemIdFromQuery(normalized)?.let { return it }
            extractItemIdFromNamedField(normalized)?.let { return it }
            // The final fallback goes through extractItemId, so an id found here must come from a
            // whitelisted host.
            val url = runCatching { URL(normalized) }.getOrNull() ?: return null
            return extractItemId(url)
        }

        /**
         * 只检查 `h5Url / url / targetUrl / target_url / redirectUrl / redirect_url / bc_fl_src` 这一组字段；
         * 每个字段都多策略尝试（query → named field → URL(string) + query）。
         */
        private fun extractItemIdFromNestedUrl(url: URL): String? {
            // Keys are compared case-sensitively against the raw, undecoded key text.
            val nestedKeys = setOf("h5Url", "url", "targetUrl", "target_url", "redirectUrl", "redirect_url", "bc_fl_src")
            val pairs = url.query?.split("&") ?: return null
            for (pair in pairs) {
                val eq = pair.indexOf('=')
                // Parameters without an equals sign cannot carry a nested URL and are skipped.
                if (eq < 0) continue
                val key = pair.substring(0, eq)
                if (key !in nestedKeys) continue
                val rawValue = pair.substring(eq + 1)
                val decoded = runCatching { URLDecoder.decode(rawValue, "UTF-8") }.getOrDefault(rawValue)
                extractItemIdFromQuery(decoded)?.let { return it }
                extractItemIdFromNamedField(decoded)?.let { return it }
                // A decoded value that is not a valid URL is ignored, and the loop moves on to the
                // next parameter.
                runCatching { URL(decoded) }.getOrNull()?.let { nested ->
                    extractItemId(nested)?.let { return it }
                }
            }
            return null
        }

        /**
         * Needs at least 10 characters, all ASCII digits, with no upper limit. For example,
         * 12345678901 passes, while 123456789 and 1234567890a fail. An empty string fails on
         * length.
         */
        fun isValidItemId(itemId: String): Boolean {
            if (itemId.length < 10) return false
            for (ch in itemId) {
                if (ch !in '0'..'9') return false
            }
            return true
        }

        /**
         * Matching with a leading dot accepts item.taobao.com but rejects nottaobao.com.
         */
        fun isTrustedItemHost(host: String): Boolean {
            val h = host.lowercase(Locale.ROOT)
            return h == "taobao.com" || h.endsWith(".taobao.com") ||
                h == "tmall.com" || h.endsWith(".tmall.com")
        }

        /**
         * The first pair whose raw key equals name decides the result. For example,
         * ?id&id=1234567890 returns null, because the first id has no value.
         */
        private fun getQueryParam(url: URL, name: String): String? {
            val query = url.query ?: return null
            for (pair in query.split("&")) {
                val eq = pair.indexOf('=')
                val key = if (eq < 0) pair else pair.substring(0, eq)
                if (key != name) continue
                val raw = if (eq < 0) return null else pair.substring(eq + 1)
                return runCatching { URLDecoder.decode(raw, "UTF-8") }.getOrElse { raw }
            }
            return null
        }

        private fun matchFirstGroup(text: String, pattern: Pattern): String? {
            val m = pattern.matcher(text)
            // Only the first match is used; later matches in the text are never considered.
            return if (m.find() && m.groupCount() >= 1) m.group(1) else null
        }

        private fun decodeBodyVariants(body: String): List<String> {
            val first = body
            // HTML entities are undone first, so JSON escapes hidden behind "&amp;" are handled in
            // the next variant.
            val second = body.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'")
            val third = second
                .replace("\\/", "/")
                .replace("\\u002F", "/")
                .replace("\\u002f", "/")
                .replace("\\u003A", ":")
                .replace("\\u003a", ":")
                .replace("\\u003D", "=")
                .replace("\\u003d", "=")
                .replace("\\u0026", "&")
                .replace("\\u0026".lowercase(Locale.ROOT), "&")
            // URLDecoder throws on malformed percent sequences, so that variant is left out. It
            // also turns + into a space.
            val urlDecoded = runCatching { URLDecoder.decode(third, "UTF-8") }.getOrNull()

            // The raw body stays first, so an id that was already readable is found before any
            // decoding changes the text.
            val variants = mutableListOf(first, second, third)
            urlDecoded?.let { variants.add(it) }
            // distinct drops variants that equal an earlier one, so a body without entities or
            // escapes is scanned only once.
            return variants.distinct()
        }

        fun getUserAgent(): String {
            // 优先使用系统 WebView 默认 UA，取不到时回退到固定 WebKit UA；结果缓存。
            cachedUserAgent?.let { return it }
            // The field is volatile but not locked, so concurrent first calls may each query
            // WebSettings and each store its own result.
            val systemUA = runCatching {
                WebSettings.getDefaultUserAgent(KPApplication.getAppContext())
            }.getOrNull()
            // Any exception, or a blank system value, falls back to the fixed WebKit string.
            val userAgent = if (systemUA.isNullOrBlank()) WEBKIT_UA_FALLBACK else systemUA
            cachedUserAgent = userAgent
            return userAgent
        }

        // 首次调用 getUserAgent 时填充
        @Volatile private var cachedUserAgent: String? = null

        private const val WEBKIT_UA_FALLBACK =
            "Mozilla/5.0 (Linux; Android 13; Pixel) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Version/4.0 Chrome/114.0.0.0 Mobile Safari/537.36"

        // 短链：兼容 https?:// 前缀、单级子域 .tb.cn、大小写不敏感。
        private val shortUrlPattern = Pattern.compile(
            "(?i)(?:https?://)?(?:[a-z0-9](?:[a-z0-9\\-]*[a-z0-9])?\\.)?tb\\.cn/[^\\s<>\"']+",
            Pattern.CASE_INSENSITIVE
        )
        /**
         * Matches any http, https or www URL no matter the host; host filtering happens later in
         * extractItemId.
         */
        private val wwwUrlPattern = Pattern.compile(
            "(?i)\\b(?:https?://|www\\.)[^\\s<>\"']+",
            Pattern.CASE_INSENSITIVE
        )
        // query 形式：[?&]id=12345678901 / %3Fid%3D12345678901
        private val itemIdQueryPattern = Pattern.compile(
            "(?i)(?:[?&]|%3F|%26)id(?:=|%3D)(\\d{10,})"
        )
        /**
         * The first pattern handles plain JSON or query syntax, and the second handles the same
         * fields after percent-encoding, where quotes appear as %22 or %27 and the separator as
         * %3A or %3D.
         */
        private val itemIdPatterns = listOf(
            // 匹配任意位置，捕获 "itemId":"123456789012" / itemId=123456789012 等
            Pattern.compile("(?i)(?:itemId|item_id|item_id_num|itemIdNum|auctionId)[\"']?\\s*[:=]\\s*[\"']?(\\d{10,})"),
            Pattern.compile("(?i)(?:itemId|item_id|auctionId)(?:%22|%27)?\\s*(?:%3A|%3D)\\s*(?:%22|%27)?(\\d{10,})"),
        )
        // 命名字段形式：h5Url / url / targetUrl / redirectUrl = "https://...".
        private val namedUrlFieldPattern = Pattern.compile(
            "(?i)(?:h5Url|url|targetUrl|redirectUrl)[\"']?\\s*[:=]\\s*[\"']?([^\"'<>\\s]+)"
        )
    }
}
