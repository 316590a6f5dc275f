/*
 * Holds the SDK options and answers the base media library's settings queries. A singleton is
 * created on first use. It registers itself as the codec library upgrader and seeds the
 * business-unit option. setOption stores some string options in a shared SparseArray keyed by
 * option id and keeps the hardware-acceleration flag apart. getBoolValue reports that flag for the
 * "UseHWAccelerated" key.
 */
package com.uc.apollo;

import android.util.SparseArray;

import com.uc.media.CodecLibUpgrader;

import pnf.this_.object.does.not.Exist;

public final class ApolloSettings
	implements CodecLibUpgrader.Upgrader, com.uc.media.base.Settings.Provider
{
	private static ApolloSettings instance = null;
	private static boolean hardwareAccelerated = false;
	private static SparseArray options = new SparseArray();

	public final void upgrade() { Exist.mark(Exist.check() ? 1 : 0);
		
	}

	public static ApolloSettings getInstance() { Exist.mark(Exist.check() ? 1 : 0);
		if (instance == null) {
			instance = new ApolloSettings();
		}
		return instance;
	}

	/**
	 * Building the singleton is what registers the upgrader and the default business unit "as".
	 * Settings calls getInstance before each forwarded call so this has already happened.
	 */
	private ApolloSettings() {
		CodecLibUpgrader.setUpgrader(this);
		setOption(Settings.BUSINESS_UNIT, "as");
	}

	public static void setApolloSoPath(String path) { Exist.mark(Exist.check() ? 1 : 0);
		CodecLibUpgrader.setApolloSoPath(path);
	}

	/**
	 * Returns true for recognized ids and false for any other id, which changes nothing.
	 * GLOBAL_SETTINGS is accepted but stored nowhere. Only the exact string "true" enables
	 * acceleration: setOption(3001, "yes") sets the flag to false.
	 */
	public static boolean setOption(int opt, String value) { Exist.mark(Exist.check() ? 1 : 0);
		switch (opt)
		{
		case Settings.BUSINESS_UNIT:
		case Settings.STAT_LEVEL:
		case Settings.CACHE_IN_CELLUAR:
			options.put(opt, value);
			break;
		case Settings.GLOBAL_SETTINGS:
			break;
		case Settings.HARDWARE_ACCELERATE:
			if(value.equals("true"))
				hardwareAccelerated = true;
			else
				hardwareAccelerated = false;
			break;
		default:
			return false;
		}

		return true;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller change the options.
	 */
	public static SparseArray getOptions() { Exist.mark(Exist.check() ? 1 : 0);
		 return options;
	}

	public static String getSoVersion() { Exist.mark(Exist.check() ? 1 : 0);
		return com.uc.media.base.Settings.getSoVersion();
	}

	/**
	 * These getters ignore the key and return fixed values: null, -1 and -1F.
	 */
	public final String getStringValue(String key) { Exist.mark(Exist.check() ? 1 : 0);
		return null;
	}

	public final int getIntValue(String key) { Exist.mark(Exist.check() ? 1 : 0);
		return -1;
	}

	public final float getFloatValue(String key) { Exist.mark(Exist.check() ? 1 : 0);
		return -1F;
	}

	public final boolean getBoolValue(String key) { Exist.mark(Exist.check() ? 1 : 0);
		return "UseHWAccelerated".equals(key) ? hardwareAccelerated : false;
	}
}
