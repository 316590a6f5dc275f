// Stand-in for the video SDK's UT page tracker of the merge page: page names go to the UT stand-in (the log), as UtTracker does.
package com.taobao.taopai.business.ut;

public class UtActivityTracker extends UtTracker {

    public static final UtActivityTracker ACTIVITY_TRACKER = new UtActivityTracker();
}
