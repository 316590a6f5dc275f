package com.taobao.taopai.business.ut;

import java.util.Map;

public class MusicTracker extends PageTracker {
    public static final String PAGE_NAME_MAIN = "Page_VideoMusic";
    public static final String PAGE_NAME_SUB_TYPE = "Page_VideoClassMusic";
    public static final String PAGE_NAME_SEARCH = "Page_VideoMusicSearch";
    public static final String PAGE_NEW = "new";
    public static final String PAGE_OLD = "old";
    public String from;

    public MusicTracker(final String pageName, final String from, final String spm) {
        super(pageName, spm);
        this.from = from;
    }

    /**
     * Adds from to the page properties on resume. It runs after spm-cnt and the drabelorParams
     * values, so it replaces any "from" they carried.
     */
    @Override
    public void addPageParams(Map<String, String> param) {
        param.put("from", from);
    }

}
