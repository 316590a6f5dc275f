package validator;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.fastjson.JSONArray;

/**
 * Checks of the urls a mini app hands to the bridges: local package files, and remote urls whose
 * host must be one of the app's trusted domains (its permission config).
 */
public class UrlValidator {

    private static final String LOCAL_RESOURCE_PREFIX = "https://resource/";

    public static boolean isLocalURL(String url) {
        return !TextUtils.isEmpty(url)
                && (url.startsWith(LOCAL_RESOURCE_PREFIX) || url.startsWith("file://") || url.startsWith("/"));
    }

    /** An https url whose host is a trusted domain of the app. */
    public static boolean checkResourceUrlValid(String url, App app, String pluginId) {
        return hasScheme(url, "https") && isTrustedHost(Uri.parse(url).getHost(), app);
    }

    /** A wss url whose host is a trusted domain of the page's app. */
    public static boolean isWebSocketUrlValid(String url, Page page, String appxDomain) {
        return page != null && hasScheme(url, "wss") && isTrustedHost(Uri.parse(url).getHost(), page.getApp());
    }

    /** A local package page, or an https page on a trusted domain of the page's app. */
    public static boolean isPushWindowUrlValid(String url, Page page) {
        if (isLocalURL(url)) {
            return true;
        }
        return page != null && checkResourceUrlValid(url, page.getApp(), null);
    }

    private static boolean hasScheme(String url, String scheme) {
        return !TextUtils.isEmpty(url) && scheme.equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    private static boolean isTrustedHost(String host, App app) {
        if (TextUtils.isEmpty(host) || app == null) {
            return false;
        }
        AppModel appModel = app.getData(AppModel.class);
        PermissionModel permission = appModel == null ? null : appModel.getPermissionModel();
        JSONArray domains = permission == null ? null : permission.getValidDomains();
        if (domains == null) {
            return false;
        }
        for (int i = 0; i < domains.size(); i++) {
            String domain = domains.getString(i);
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            if (domain.startsWith("*.") ? host.endsWith(domain.substring(1)) : host.equalsIgnoreCase(domain)) {
                return true;
            }
        }
        return false;
    }
}
