/*
 * A shared PageTracker for the "Page_VideoPreview" page and its spm, with no behaviour of its own.
 */
package com.taobao.taopai.business.ut;

public class VideoPreviewTracker extends PageTracker {
    public VideoPreviewTracker() {
        super("Page_VideoPreview", "a211fk.12474877");
    }

    public static final VideoPreviewTracker TRACKER = new VideoPreviewTracker();
}
