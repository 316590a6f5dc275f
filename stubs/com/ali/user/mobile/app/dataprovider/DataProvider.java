// Stand-in for the sign-in SDK's app data (com.ali.user.mobile.app.dataprovider.DataProvider): read from the app's provider.
package com.ali.user.mobile.app.dataprovider;

import android.provider.Settings;

import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class DataProvider {
    private final DefaultTaobaoAppProvider provider;
    private final String ttid;
    private final LoginEnvType envType;

    public DataProvider() {
        this(new DefaultTaobaoAppProvider(), null, LoginEnvType.ONLINE);
    }

    DataProvider(DefaultTaobaoAppProvider provider, String ttid, LoginEnvType envType) {
        this.provider = provider;
        this.ttid = ttid;
        this.envType = envType;
    }

    public String getAppkey() {
        return provider.getAppkey();
    }

    public String getTTID() {
        return ttid != null ? ttid : provider.getTTID();
    }

    public String getAlipaySsoDesKey() {
        return provider.getAlipaySsoDesKey();
    }

    public int getEnvType() {
        return envType.getSdkEnvType();
    }

    public String getDeviceId() {
        return Settings.Secure.getString(DataProviderFactory.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isAPDIDDegrade() {
        return false;
    }

    public boolean isFindPWDDegrade() {
        return false;
    }

    public boolean isAPSEDegrade() {
        return false;
    }

    public boolean isReportDegrade() {
        return false;
    }

    public boolean needAlipayLogin() {
        return false;
    }

    public String getTID() {
        return getDeviceId();
    }

    public boolean isRegisterMachineCheckDegrade() {
        return false;
    }

    public boolean isTaobaoApp() {
        return provider.isTaobaoApp();
    }

    /** Single sign-on through another installed app: none is present (see SsoLogin). */
    public boolean needSsoV2Login() {
        return false;
    }

    /** The phone's IMEI/IMSI are not readable by apps on current Android. */
    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public android.content.Context getContext() {
        return DataProviderFactory.getApplicationContext();
    }

    public boolean isAppDebug() {
        return false;
    }

    public String getProductVersion() {
        return "";
    }

    public boolean needSsoLogin() {
        return false;
    }

    public boolean needSsoLoginPage() {
        return false;
    }

    /** The account site: 0, the default site. */
    public int getSite() {
        return 0;
    }
}
