/*
 * Tracks events whose names are prefixed with the tracker's page name. Every hit goes out through
 * sendHit, which stamps it with the page that is current at send time.
 */
package com.taobao.taopai.business.ut;

import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;

/**
 *  定义页面通用UT类型
 */
public class DrabelorPageTracker extends UtBaseTracker {

    public DrabelorPageTracker(final String pageName, final String spm) {
        super(pageName, spm);
    }

    protected static final String KEY_CURRENT_PAGE = "currentPage";

    protected static final String KEY_ERROR_MESSAGE = "errorMessage";

    public final void sendHit(UTHitBuilders.UTHitBuilder builder) {
        builder.setProperty(KEY_CURRENT_PAGE, getCurrentPageName2());

        UtReporter.send(builder.build());
    }

    public DrabelorPageTracker() {
        this("Page_Drabelor", "a211st.12087539");
    }

    @Override
    public UTHitBuilders.UTHitBuilder createBuilder(String event) {
        // Joins the names with an underscore, so the default page and the event
        // "upload_video-begin" give "Page_Drabelor_upload_video-begin".
        return super.createBuilder(this.pageName + "_" + event);
    }

    public String getCurrentPageName2() {
        return UTPageHitHelper.getInstance().getCurrentPageName();
    }

    public void sendPageEvent(String eventName) {
        sendHit(createBuilder(eventName));
    }

}
