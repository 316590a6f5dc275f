/*
 * Supplies the login library with app settings: context and TTID from AppConfig, the app key from
 * AppKeyUtils, an environment code from EnvironmentSwitcher and a debug flag from a string
 * resource, with single sign-on switched off.
 */
package com.taobao.kepler.login;

import android.content.Context;

import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import appinfo.AppConfig;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.AppKeyUtils;
import com.taobao.kepler.utils.EnvironmentSwitcher;

public class LoginAppProvider extends TaobaoAppProvider {

	@Override
	public Context getContext() {
		return AppConfig.getApplication();
	}

	@Override
	public String getAppkey() {
		String appKey = AppKeyUtils.getAppKey();
		return appKey;
	}

	@Override
	public int getEnvType() {
		int env;
		// ONLINE maps to 3, PRE to 2, and any other index falls through to 1.
		int currentEnvIndex = EnvironmentSwitcher.getCurrentEnvIndex();
		if (currentEnvIndex == EnvironmentSwitcher.EnvType.ONLINE.getValue()) {
			env = 3;
		} else if (currentEnvIndex == EnvironmentSwitcher.EnvType.PRE.getValue()) {
			env = 2;
		} else {
			env = 1;
		}
		return env;
	}

	@Override
	public String getTTID() {
		return AppConfig.getTTID();
	}

	@Override
	public boolean isAppDebug() {
		// Debug is on only when the env_switch resource equals "1", compared case-insensitively.
		return AppConfig.getApplication().getString(R.string.env_switch).equalsIgnoreCase("1");
	}

	@Override
	public boolean isTaobaoApp() {
		return false;
	}

	@Override
	public String getProductVersion() {
		return "2.6.0";
	}

	@Override
	public boolean needSsoLogin() {
		return false;
	}

	@Override
	public boolean needSsoLoginPage() {
		return false;
	}
}
