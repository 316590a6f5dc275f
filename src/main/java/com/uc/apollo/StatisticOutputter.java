/*
 * Bridges statistics from the base media library to the host callback. ApolloInitializer registers
 * this singleton as the base library's outputter, and write tags each known event and forwards its
 * map.
 */
package com.uc.apollo;

import java.util.HashMap;

import pnf.this_.object.does.not.Exist;

public final class StatisticOutputter
	implements com.uc.media.base.Statistic.Outputter
{
	private final String tag = "StatisticOutputter";
	private static StatisticOutputter instance = null;
	private Statistic.IVideoViewStatistic statistic = null;

	public static StatisticOutputter getInstance() { Exist.mark(Exist.check() ? 1 : 0);
		if (instance == null) {
			instance = new StatisticOutputter();
		}
		return instance;
	}

	private StatisticOutputter() {
	}

	public final void setStatistic(Statistic.IVideoViewStatistic IVideoViewStatistic) { Exist.mark(Exist.check() ? 1 : 0);
		this.statistic = IVideoViewStatistic;
	}

	/**
	 * With no callback set, every event is dropped. Ids 1 to 4 add an "ev_ac" entry to the
	 * caller's map before upload; for example, id 2 puts "exit_video". Any other id returns
	 * without uploading, and the upload result is ignored.
	 */
	public final void write(int id, HashMap infos) { Exist.mark(Exist.check() ? 1 : 0);
		if (this.statistic == null) {
			return;
		}
		switch (id) {
			case 1:
				infos.put("ev_ac", "apollo_sdk");
				break;
			case 2:
				infos.put("ev_ac", "exit_video");
				break;
			case 3:
				infos.put("ev_ac", "click_video");
				break;
			case 4:
				infos.put("ev_ac", "u3rockplayer");
				break;
			default:
				return;
		}
		this.statistic.upload(infos);
	}
}
