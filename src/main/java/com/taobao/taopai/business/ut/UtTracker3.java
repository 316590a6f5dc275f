package com.taobao.taopai.business.ut;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/** Tracker of the video cover page: page enter/leave, a cover picked by hand, the timeline scrolled. */
public class UtTracker3 extends PageTracker {

    public static final UtTracker3 TRACKER = new UtTracker3();

    public UtTracker3() {
        super("Page_VideoCover", "");
    }

    public void onOperation(DrabelorParams params) {
        sendClick("Operation", params);
    }

    public void onTimeline(DrabelorParams params) {
        sendClick("Timeline", params);
    }
}
