/*
 * A shared PageTracker for the "Page_Import_Photo" page that adds no behaviour of its own.
 */
package com.taobao.taopai.business.ut;

public class ImportPhotoTracker extends PageTracker {
    public static final ImportPhotoTracker TRACKER = new ImportPhotoTracker();

    public ImportPhotoTracker() {
        super("Page_Import_Photo", "");
    }
}
