package com.taobao.kepler.usertrack;

/**
 * The usertrack name for analytics.PageTracker: the same page names, page map and UT page events.
 */
public class PageTracker extends analytics.PageTracker {
}
