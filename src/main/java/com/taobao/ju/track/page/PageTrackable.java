/*
 * Lets a page refresh its tracking properties and report its name.
 */
package com.taobao.ju.track.page;

public interface PageTrackable {
	void updatePageProps();
	String getPageName();
}
