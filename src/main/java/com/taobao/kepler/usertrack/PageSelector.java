/*
 * Filters page names against a fixed list, built once at construction from either strings or
 * classes resolved through PageTracker.getPageName, with the boolean flag choosing between include
 * and exclude mode.
 */
package com.taobao.kepler.usertrack;

import java.util.ArrayList;
import java.util.List;

import analytics.PageTracker;

public class PageSelector {

    public List<String> mPages;
    public boolean mIsSelect ;
    public PageSelector(boolean isSelect, String... pages) {
        mPages = new ArrayList<String>();
        mIsSelect = isSelect;
        for (String page:pages) {
            mPages.add(page);
        }
    }

    public PageSelector(boolean isSelect, Class...clzz) {
        mPages = new ArrayList<String>();
        this.mIsSelect = isSelect;
        for (Class page:clzz) {
            mPages.add(PageTracker.getPageName(page));
        }
    }

    // Include-list when mIsSelect is true, exclude-list otherwise
    public boolean selector(String pageName) {
        // Starts true, so an exclude list passes any page it lacks: with mIsSelect false and pages
        // {A}, "B" returns true and "A" false.
        boolean isSelect = true;
        if (mIsSelect) {
            if (!mPages.contains(pageName)) {
                isSelect = false;
            }
        } else {
            if (mPages.contains(pageName)) {
                isSelect = false;
            }
        }
        return isSelect;
    }

}
