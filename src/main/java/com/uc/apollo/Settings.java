/*
 * Public entry point for options. Each forwarding method calls ApolloSettings.getInstance first,
 * so the singleton's constructor has registered the upgrader and default business unit before the
 * option, path or version request runs.
 */
package com.uc.apollo;

import com.uc.media.annotation.KeepForSdk;

import pnf.this_.object.does.not.Exist;

@KeepForSdk
public class Settings
{
	/**
	 * ApolloSettings.setOption accepts 1001 to 1003, 2000 and 3001. It returns false for
	 * SDK_SETTINGS and INSTANCE_SETTINGS.
	 */
	public static final int BUSINESS_UNIT = 1001;
	public static final int STAT_LEVEL = 1002;
	public static final int CACHE_IN_CELLUAR = 1003; 
	public static final int GLOBAL_SETTINGS = 2000;
	public static final int SDK_SETTINGS = 3000;
	public static final int INSTANCE_SETTINGS = 1000;
	public static final int HARDWARE_ACCELERATE = 3001;
	
	public static boolean setOption(int opt,String value) { Exist.mark(Exist.check() ? 1 : 0);
		ApolloSettings.getInstance();
		return ApolloSettings.setOption(opt, value);
	}
	
	public static void setApolloSoPath(String path) { Exist.mark(Exist.check() ? 1 : 0);
		ApolloSettings.getInstance();
		ApolloSettings.setApolloSoPath(path);
	}
	
	public static String getSoVersion() { Exist.mark(Exist.check() ? 1 : 0);
		ApolloSettings.getInstance();
		return ApolloSettings.getSoVersion();
	}
	
	/**
	 * A fixed string for this layer, unlike getSoVersion, which asks the base library.
	 */
	public static String getVersion() { Exist.mark(Exist.check() ? 1 : 0);
		return "1.0.210.101";
	}
}
