/*
 * Login app provider that supplies the app key from AppKeyUtils, the application context and TTID
 * from AppConfig, and reports itself as not the Taobao app.
 */
package login;

import android.content.Context;

import com.taobao.kepler.utils.AppKeyUtils;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import appinfo.AppConfig;

public class AppProvider extends DefaultTaobaoAppProvider {

    @Override
    public String getAppkey() {
        String appkey = AppKeyUtils.getAppKey();
        new StringBuilder().append("current appkey=").append(appkey);
        return appkey;
    }

    @Override
    public Context getContext() {
        return AppConfig.getApplication();
    }

    @Override
    public String getTTID() {
        return AppConfig.getTTID();
    }

    @Override
    public boolean isTaobaoApp() {
        return false;
    }

}
