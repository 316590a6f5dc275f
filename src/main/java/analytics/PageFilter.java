/*
 * Accepts or rejects page names against a list, as an allow list when select is true and a deny
 * list when false; Class pages are named through PageTracker.getPageName.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

public class PageFilter {
    public List<String> mPages = new ArrayList<>();
    public boolean mIsSelect = false;
    public PageFilter(boolean select, Class...pages) {
        mIsSelect = select;
        for (Class page : pages) {
            mPages.add(PageTracker.getPageName(page));
        }
    }

    public PageFilter(boolean select, String...pages) {
        mIsSelect = select;
        for (String page: pages) {
            mPages.add(page);
        }
    }

    /**
     * With select false and pages [A], A gives false and B gives true.
     */
    public boolean selector(String page) {
        boolean flag = mPages.contains(page);
        if (mIsSelect) {
            return flag;
        } else {
            return (!flag);
        }
    }
}
