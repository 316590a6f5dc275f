/*
 * Decides whether a page name passes, using a list of names and a flag for include or exclude
 * mode.
 */
package com.taobao.kepler.usertrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于过滤Ut上报的页面辅助类
 */
public class KeplerUtFilter {
    public List<String> mPages = new ArrayList<>();
    public boolean mIsSelect;

    public KeplerUtFilter(boolean isSelect, Class... clz) {
        mIsSelect = isSelect;
        for (Class c : clz) {
            // Class names are resolved at construction, so mappings added to KeplerUtPage later do
            // not change this list.
            mPages.add(KeplerUtPage.getPageName(c));
        }
    }

    public KeplerUtFilter(boolean isSelect, String... pageName) {
        mIsSelect = isSelect;
        for (String s : pageName) {
            mPages.add(s);
        }
    }

    public boolean selector(String pageName) {
        // E.g. new KeplerUtFilter(false, "Page_Home") rejects "Page_Home" and accepts "Page_Mine";
        // with true the results swap.
        return mIsSelect ? mPages.contains(pageName) : !mPages.contains(pageName);
    }
}
