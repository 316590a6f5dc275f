package mixpage;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;

import java.util.List;
import java.util.Map;

/**
 * Resolves which page of a mixed-engine app a page url opens, and builds the url the page loads.
 */
public class MixPageUrlHelper {
    /** Set by pushWindow on a url to name the engine the page opens in. */
    public static final String KEY_PAGE_ENGINE_TYPE = "garbero_mix_page_engine_type";

    /**
     * The page createUrl opens. The app's own url opens the page its "page" parameter names, else the
     * first page; another url opens the page it matches. An engine type set on the url wins over the
     * page's; a url matching no page opens as it is, in the engine it names.
     */
    public static TRiverUrlUtils.MixPageInfo getMixPageInfo(Page page, String appUrl, String createUrl, JSONObject manifest, List<TRiverUrlUtils.MixPageInfo> pageInfos) {
        TRiverUrlUtils.MixPageInfo target = null;
        if (!TextUtils.isEmpty(appUrl) && TextUtils.equals(appUrl, createUrl) && pageInfos != null && !pageInfos.isEmpty()) {
            String pagePath = Uri.parse(appUrl).getQueryParameter("page");
            target = TextUtils.isEmpty(pagePath) ? pageInfos.get(0) : TRiverUrlUtils.getTargetPageByCreateUrl(pageInfos, "#" + pagePath);
        }
        if (target == null) {
            target = TRiverUrlUtils.getTargetPageByCreateUrl(pageInfos, createUrl);
        }
        String engineType = engineTypeOf(createUrl);
        TRiverUrlUtils.MixPageInfo info = new TRiverUrlUtils.MixPageInfo();
        if (target != null) {
            info.pagePath = target.pagePath;
            info.pageUrl = target.pageUrl;
            info.pageType = target.pageType;
        } else {
            info.pageUrl = createUrl;
        }
        if (!TextUtils.isEmpty(engineType)) {
            info.pageType = engineType;
        }
        return info;
    }

    /** url with each server data entry added as a query parameter (ones the url has are kept). */
    public static String appendUrlParams(String url, JSONObject serverData, App app) {
        if (TextUtils.isEmpty(url) || serverData == null || serverData.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, Object> entry : serverData.entrySet()) {
            if (entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }

    private static String engineTypeOf(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("#")) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(KEY_PAGE_ENGINE_TYPE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
