/*
 * Checks whether services and callers belong to packages under MFAC_PACKAGE_NAME_PREFIX, and reads
 * the integer API value from a service's manifest metadata. readVersion is the shared step:
 * checkTmVersion tests one component against TM_API, and checkServiceVersion applies the same test
 * to each service that answers an intent action, collecting the packages that pass.
 */
package com.garletra.android.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;

import java.util.List;

public final class Version {
	public static final String COMPANY_NAME = "Nok Nok Labs";

	private final static int TM_API = 1;
	private final static int DEFAULT_API_VERSION = 1;
	private final static int NO_API_FOUND = -1;
	private final static int AGENT_API = 1;

	private final static String MFAC_PACKAGE_NAME_PREFIX = "com.noknok.";

	private final static int tmVersionCode = 1;
	private final static String tmVersionName = "2.0.2.";

	private final static int agentVersionCode = 1;
	private final static String agentVersionName = "2.0.2.";

	private final static int serviceVersionCode = 1;
	private final static String serviceVersionName = "2.0.2.";

	private Version() {
	}

	public static int checkTmVersion(Context context, ComponentName tmComponentName) {
		return readVersion(context, tmComponentName) >= TM_API ? tmVersionCode : 0;
	}

	/**
	 * Returns at least DEFAULT_API_VERSION once the service resolves, so a missing API entry
	 * (getInt gives 0) counts as 1; any lookup failure, including null metadata, yields
	 * NO_API_FOUND.
	 */
	private static int readVersion(Context context, ComponentName tmComponentName) {
		try {
			ServiceInfo info = context.getPackageManager().getServiceInfo(tmComponentName, PackageManager.GET_META_DATA);
			int api_version = info.metaData.getInt("API");
			if (api_version < DEFAULT_API_VERSION) {
				api_version = DEFAULT_API_VERSION;
			}
			return api_version;
		} catch (Exception e) {
			return NO_API_FOUND;
		}
	}

	/**
	 * True when this app itself is under the prefix, or when the first package of the calling
	 * Binder UID is; a UID with no packages is refused.
	 */
	public static boolean authorizeTmServiceClient(Context context) {
		String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
		return context.getPackageName().startsWith(MFAC_PACKAGE_NAME_PREFIX) || (null != packages && 0 != packages.length && packages[0].startsWith(MFAC_PACKAGE_NAME_PREFIX));
	}

	/**
	 * Returns 0 when the list holds packages afterwards or the package manager is null,
	 * serviceVersionCode when services resolve but the list stays empty, and -1 when none resolve.
	 */
	public static int checkServiceVersion(Context context, String tmAction, List<String> servicePackage) {
		int supportedPackages = 0;
		Intent serviceIntent = new Intent(tmAction);
		PackageManager packageMgr = context.getPackageManager();
		if (null != packageMgr) {
			List<ResolveInfo> services = packageMgr.queryIntentServices(serviceIntent, PackageManager.GET_INTENT_FILTERS);
			if (null != services && 0 != services.size()) {
				for (ResolveInfo service : services) {
					if (service.serviceInfo.packageName.startsWith(MFAC_PACKAGE_NAME_PREFIX) && TM_API <= readVersion(context, new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name))) {
						servicePackage.add(service.serviceInfo.packageName);
					}
				}
				if (0 == servicePackage.size()) {
					supportedPackages = serviceVersionCode;
				}
			} else {
				supportedPackages = -1;
			}
		}
		return supportedPackages;
	}
}
