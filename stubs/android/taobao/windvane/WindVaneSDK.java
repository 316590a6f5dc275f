// Stand-in for WindVane's WindVaneSDK: start-up and the trusted-URL check of the web container.
package android.taobao.windvane;

import android.app.Application;
import android.net.Uri;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.GlobalConfig;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.util.TaoLog;

public class WindVaneSDK {
    /** Hosts (and their subdomains) whose pages the container trusts. */
    private static final String[] TRUSTED_DOMAINS = {"taobao.com", "tmall.com", "alimama.com", "alibaba.com",
            "alicdn.com", "aliyun.com", "alipay.com", "tb.cn"};

    public static void init(Application context, String cacheDir, WVAppParams params) {
        GlobalConfig.context = context;
        GlobalConfig.cacheDir = cacheDir;
        GlobalConfig.params = params;
    }

    public static void openLog(boolean open) {
        TaoLog.setLogSwitcher(open);
    }

    public static void setEnvMode(EnvEnum env) {
        GlobalConfig.env = env;
    }

    /** True for http(s) URLs on a trusted domain. */
    public static boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        for (String d : TRUSTED_DOMAINS) {
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }
}
