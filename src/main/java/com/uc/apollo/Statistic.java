/*
 * Lets the host register a callback for video statistics. The callback is handed to the
 * StatisticOutputter singleton, which calls upload for each recognized event.
 */
package com.uc.apollo;

import com.uc.media.annotation.KeepForSdk;

import java.util.HashMap;

import pnf.this_.object.does.not.Exist;

@KeepForSdk
public class Statistic
{
	@KeepForSdk
	public interface IVideoViewStatistic
	{
		public boolean upload(HashMap statinfo);
	};

	public static void setVideoStatistic(IVideoViewStatistic statistic) { Exist.mark(Exist.check() ? 1 : 0);
		StatisticOutputter.getInstance().setStatistic(statistic);
	}
}
