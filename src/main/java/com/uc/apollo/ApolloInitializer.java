/*
 * Sets up the media layer once per process. The first call turns on hardware acceleration and
 * registers this package's settings provider and statistics outputter with the base media library.
 * It then initializes the base Config with the context.
 */
package com.uc.apollo;

import android.content.Context;

import com.uc.media.base.Config;

import pnf.this_.object.does.not.Exist;

public final class ApolloInitializer
{
	private static boolean initialized = false;

	public static void init(Context context) { Exist.mark(Exist.check() ? 1 : 0);
		// The flag is set before the setup steps run, so a later call returns at once even if one
		// of those steps throws.
		if (initialized)
			return;
		initialized = true;

		Settings.setOption(Settings.HARDWARE_ACCELERATE, "true");
		com.uc.media.base.Settings.setProvider(ApolloSettings.getInstance());
		com.uc.media.base.Statistic.setOutputter(StatisticOutputter.getInstance());
		Config.init(context);
	}
}
