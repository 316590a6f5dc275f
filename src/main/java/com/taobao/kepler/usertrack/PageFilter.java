/*
 * Decides whether a page name passes a list-based filter: in select mode only listed pages pass,
 * otherwise listed pages are blocked.
 */
package com.taobao.kepler.usertrack;

import java.util.ArrayList;
import java.util.List;

import analytics.PageTracker;

/**
 * Page Filter
 */
public class PageFilter {
    public boolean mIsSelect = true;
    public List<String> mPages = new ArrayList<>();

    public PageFilter(boolean isSelect, Class... classes) {
        mIsSelect = isSelect;
        for (Class clazz : classes) {
            // PageTracker turns each class into its page name, so both constructors fill the same
            // list of names.
            mPages.add(PageTracker.getPageName(clazz));
        }
    }

    public PageFilter(boolean isSelect, String... pages) {
        mIsSelect = isSelect;
        for (String page : pages) {
            mPages.add(page);
        }
    }

    /**
     * With an empty list, every page passes in exclude mode and none in select mode.
     */
    public boolean selector(String pageName) {
        boolean result = true;
        if (mIsSelect) {
            if (!mPages.contains(pageName)) {
                result = false;
            }
        } else {
            if (mPages.contains(pageName)) {
                result = false;
            }
        }
        return result;
    }
}
