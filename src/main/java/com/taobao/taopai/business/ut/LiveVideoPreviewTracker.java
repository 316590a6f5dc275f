/*
 * A shared PageTracker for the "Page_LiveVideoPreview" page with a fixed spm, adding no behaviour
 * of its own.
 */
package com.taobao.taopai.business.ut;

public class LiveVideoPreviewTracker extends PageTracker {

    public LiveVideoPreviewTracker() {
        super("Page_LiveVideoPreview", "a211fk.b7328654");
    }

    public static final LiveVideoPreviewTracker TRACKER = new LiveVideoPreviewTracker();
}
