package com.taobao.kepler.arouter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.navigation.NavUri;
import com.taobao.kepler.navigation.UriUtils;
import com.taobao.kepler.kap.plugin.packages.PackageManager;
import com.taobao.kepler.kap.utils.JsBundleUtils;
import com.taobao.kepler.share.ShareUtils;
import com.taobao.kepler.utils.CodecUtils;
import com.taobao.kepler.utils.Constants;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

@Route(path = "/common//replacepath")
public class PathReplaceServiceImpl implements PathReplaceService {
    private static final String TAG = PathReplaceServiceImpl.class.getSimpleName();
    private static final String ALIWEEX_HOST = "market.m.taobao.com";
    private static final String ALIMAMA_H5_HOST = "h5.portal.example";
    private static final String SHUYUAN_HOST = "shuyuan.taobao.com";

    private static final String ALIMAMA = "alimama";

    private static final String QAP = "qap";
    private static final String HTTP = "http";
    private static final String FILE = "file";

    private static final String QAP_SCHEME = "qap://";
    private static final String ALIMAMA_SCHEME = "alimama://";

    private static final String ALIWEEX_SCHEME = "ws";

    /**
     * Static and replaced with a new map on each forUri call, so every instance shares the latest
     * loaded mapping.
     */
    private static Map<String, String> sAppToWeexUrlMap = null;


    /**
     * Set by init and passed to JsBundleUtils when the URL mapping is loaded.
     */
    private Context mContext;

    public static Uri appendUri(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);
        String newQuery = oldUri.getRawQuery();
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        // Only the encoded query is replaced, so the scheme, host, path and fragment come from the
        // original string.
        return Uri.parse(uri).buildUpon().encodedQuery(newQuery).build();
    }

    /**
     * Each appUrlMap entry maps its aurl string to its qurl string, and a later entry with the
     * same aurl overwrites the earlier one. If the config or the array is missing, the result is
     * an empty map, so forUri skips straight to the scheme rewrites.
     */
    private Map<String, String> loadWeexUrlMappingConfig() {
        sAppToWeexUrlMap = new HashMap<>();
        JSONObject config = JsBundleUtils.getJsonObject(mContext);
        if (config != null) {
            JSONArray appUrlMapArray = config.getJSONArray("appUrlMap");
            if (appUrlMapArray != null) {
                for (Object item : appUrlMapArray) {
                    JSONObject urlMap = (JSONObject) item;
                    String aurl = urlMap.getString("aurl");
                    String qurl = urlMap.getString("qurl");
                    sAppToWeexUrlMap.put(aurl, qurl);
                }
            }
        }
        return sAppToWeexUrlMap;
    }


    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        Map<String, String> aurl2qurlMap = loadWeexUrlMappingConfig();
        Set<String> keySet = aurl2qurlMap.keySet();
        // Each matching key is replaced at every occurrence in the current string, one key after
        // another. A later key can therefore match text produced by an earlier replacement, and
        // the HashMap gives no fixed key order.
        for (String aurl : keySet) {
            if (aurl != null && uri.toString().contains(aurl)) {
                uri = Uri.parse(uri.toString().replace(aurl, aurl2qurlMap.get(aurl)));
            }
        }
        return forUriOriginalInternal(uri);
    }

    /**
     * Chooses a rewrite by scheme and host; a URI that matches no branch is returned unchanged.
     */
    public Uri forUriOriginalInternal(Uri uri) {
        if (uri.toString().startsWith(ShareUtils.getShareBaseUrl())) {
            if (!TextUtils.isEmpty(uri.getQueryParameter("src"))) {
                uri = Uri.parse(uri.getQueryParameter("src"));
                if (uri.getScheme() == null) {
                    uri = Uri.parse("http://" + uri.toString());
                }
            }
        }
        NavUri navUri = NavUri.parse(uri);

        if (TextUtils.equals(navUri.getScheme(), FILE)) {
            if (navUri.toString().contains("com.taobao.kepler")) {
            }
        } else if (TextUtils.equals(navUri.getScheme(), ALIMAMA)) {
            if (navUri.toString().contains("zuanshi")) {
                String w = uri.toString().replace(ALIMAMA_SCHEME, "");
                uri = new Uri.Builder().path("/" + w).build();
            } else if (navUri.toString().contains("liveroom")) {
                String page = "/taolive/" + uri.getHost().toLowerCase();
                uri = new Uri.Builder().path(page).build();
            } else if (TextUtils.equals(navUri.getHost(), "adgroup")) {//跳转商品管理
                String command = uri.getQueryParameter("command");
                if (command != null && TextUtils.equals(command.toLowerCase(), "concernlist")) {//我的收藏
                    uri = Uri.parse("/kepler/myfollow?tab=adgroup");
                }
            } else if (TextUtils.equals(navUri.getHost(), "keyword")) {
                String command = uri.getQueryParameter("command");//跳转关键词管理
                if (command != null && TextUtils.equals(command.toLowerCase(), "concernlist")) {
                    uri = Uri.parse("/kepler/myfollow?tab=keyword");
                }
            } else if (TextUtils.equals(navUri.getHost(), "account")) {
                String command = uri.getQueryParameter("command");//充值页面
                if (command != null && TextUtils.equals(command.toLowerCase(), "charge")) {
                    uri = Uri.parse("/kepler/charge");
                }
            } else if (TextUtils.equals(navUri.getHost(), SHUYUAN_HOST)) {
                // Switching the scheme to http and calling forUri again sends the URI into the
                // http branch, which unpacks a shuyuan hash fragment when there is one.
                uri = uri.buildUpon().scheme(HTTP).build();
                uri = forUri(uri);
            } else if (TextUtils.equals(navUri.getScheme(), ALIMAMA)) {
                uri = Uri.parse(navUri.getMainUrl().replace(ALIMAMA_SCHEME, "/kepler/").toLowerCase());
            }
        } else if (TextUtils.equals(navUri.getScheme(), QAP)) {
            if (!TextUtils.isEmpty(navUri.getMainQueryParameter("referrer"))) {
                String referrer = navUri.getMainQueryParameter("referrer");
                String isHideNav = navUri.getMainQueryParameter("hideNavigation");
                String pre = referrer.split("qap")[0];
                String customerId = navUri.toString().replace(QAP_SCHEME, "");
                String weexUrl = pre + "qap" + customerId;
                Uri.Builder builder = Uri.parse("/common/aliweex").buildUpon();
                builder.appendQueryParameter("weexUrl", weexUrl);
                // qapOriginalUrl and page_title are copied from the incoming query, while
                // hideNavigation is added only when present.
                builder.appendQueryParameter("qapOriginalUrl", uri.getQueryParameter("qapOriginalUrl"));
                builder.appendQueryParameter("page_title", uri.getQueryParameter("page_title"));
                if (isHideNav != null) {
                    builder.appendQueryParameter("hideNavigation", isHideNav);
                }
                uri = builder.build();
            } else {
                if (navUri.toString().startsWith("qap:///")) {
                    navUri = NavUri.parse(navUri.toString().replace("qap:///", "qap://local/"));
                }

                if ("local".equals(navUri.getHost())) {
                    File url = new File(PackageManager.getInstance().getCurrentPackage(), "qap");
                    String newUrl = navUri.toString().replaceFirst("local", Matcher.quoteReplacement(url.getAbsolutePath()));
                    newUrl = newUrl.replace("qap://", "file://");
                    Uri.Builder builder = Uri.parse("/common/aliweex").buildUpon();
                    builder.appendQueryParameter("weexUrl", newUrl);
                    uri = builder.build();
                }
            }
        } else if (TextUtils.equals(navUri.getScheme(), HTTP)) {
            // trimRightSlash lets "/index.html/" match as well. The hash minus its first character
            // is re-entered as an alimama URI, so #adgroup?command=concernlist leads through
            // forUri to /kepler/myfollow?tab=adgroup.
            if (TextUtils.equals(navUri.getHost(), ALIMAMA_H5_HOST) && TextUtils.equals(UriUtils.trimRightSlash(navUri.getMainPath()), "/index.html")) {
                String hashUrl = navUri.getHashUrl();
                if (!TextUtils.isEmpty(hashUrl)) {
                    hashUrl = hashUrl.substring(1);
                    uri = forUri(Uri.parse(ALIMAMA_SCHEME + hashUrl));
                }
            } else if (TextUtils.equals(navUri.getHost(), ALIMAMA_H5_HOST) && TextUtils.equals(UriUtils.trimRightSlash(navUri.getMainPath()), "/zuanshi/index.html")) {
                String hashUrl = navUri.getHashUrl();
                if (!TextUtils.isEmpty(hashUrl)) {
                    // The hash minus its first character is lowercased and placed under /zuanshi/,
                    // so #Plan/List becomes /zuanshi/plan/list.
                    hashUrl = "/zuanshi/" + hashUrl.substring(1).toString().toLowerCase();
                    uri = Uri.parse(hashUrl);
                }
            } else if (TextUtils.equals(navUri.getHost(), SHUYUAN_HOST) && !TextUtils.isEmpty(navUri.getHashUrl())) {
                String alimamaUrl = ALIMAMA_SCHEME + navUri.getHashUrl().substring(1);
                String id;
                Uri rebuildUri = Uri.parse(alimamaUrl);
                if (TextUtils.equals(rebuildUri.getHost(), "cheyouhui")) {
                    id = rebuildUri.getQueryParameter("campId");
                } else {
                    id = rebuildUri.getQueryParameter("id");
                }
                Uri.Builder uriBuilder = rebuildUri.buildUpon();
                uriBuilder = uriBuilder.path("").clearQuery();
                // Built only to read the host after the path has been cleared.
                Uri cuttedUri = uriBuilder.build();

                String host = cuttedUri.getHost();
                if (TextUtils.equals(host, "train") || TextUtils.equals(host, "teacher")) {
                    id = transcode(id);
                }

                uriBuilder.appendQueryParameter("id", id);
                uri = uriBuilder.build();
                uri = forUri(uri);
            } else if ("true".equals(navUri.getMainQueryParameter("wh_weex"))) {
                String weexUrl = navUri.toString();
                // Stores the full URL in the shared static Constants.CURRENT_WEEX_URL before it is
                // handed to the Weex container.
                Constants.CURRENT_WEEX_URL = weexUrl;
                String title = navUri.getMainQueryParameter("page_title");
                // page_title falls back to an empty string, so the container always receives a
                // title parameter.
                if (title == null) {
                    title = "";
                }
                uri = new Uri.Builder().path("/common/aliweex").appendQueryParameter("weexUrl", weexUrl).appendQueryParameter("page_title", title).build();

            } else if (navUri.toString().contains("alicare")) {
                String alicarepage = navUri.toString().trim();
                try {
                    // canRefresh=false is read by RouteNavigator.H5Navigation when the page opens
                    // in the web container. If the text does not parse, the error is printed and
                    // uri keeps its previous value.
                    uri = appendUri(alicarepage, "canRefresh=false");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

        } else if (TextUtils.equals(navUri.getScheme(), ALIWEEX_SCHEME)) {
            String weexUrl = navUri.toString();
            weexUrl = "http" + weexUrl.substring(ALIWEEX_SCHEME.length());
            uri = new Uri.Builder().path("/common/aliweex").appendQueryParameter("weexUrl", weexUrl).build();
        }
        return uri;
    }

    public String transcode(String id) {
        // The CodecUtils.decode result is turned into text with String.valueOf.
        return String.valueOf(CodecUtils.decode(id));
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
