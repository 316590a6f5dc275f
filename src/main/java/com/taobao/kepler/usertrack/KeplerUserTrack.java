package com.taobao.kepler.usertrack;

/**
 * Another name the screens use for the page tracking of analytics.PageTracker.
 */
public class KeplerUserTrack extends analytics.PageTracker {
}
