// Stand-in for the mini-app dev-tools page/url helpers (utils.PageUrlUtils).
package utils;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PageUrlUtils {

    /** The host of the url, or "" when it has none. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The page's url keyed as the tools report it (its hash part), or "" without a page. */
    public static String getPageUrl(Page page) {
        if (page == null || TextUtils.isEmpty(page.getPageURI())) {
            return "";
        }
        return UrlUtils.getHash(page.getPageURI());
    }

    /** The pages the app's config declares, or an empty list. */
    public static List<String> getAvailablePages(App app) {
        List<String> pages = new ArrayList<>();
        AppConfigModel config = app == null ? null : app.getData(AppConfigModel.class);
        if (config != null && config.getPages() != null) {
            pages.addAll(config.getPages());
        }
        return pages;
    }

    /** Events to the render go through the engine, which is not shipped: nothing is sent. */
    public static void sendToRender(Page page, String event, JSONObject data) {
    }

    public static int safeParseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean isThreadControlOpen() {
        return false;
    }

    public static void callThreadControlStart() {
    }

    public static void callThreadControlEnd() {
    }
}
