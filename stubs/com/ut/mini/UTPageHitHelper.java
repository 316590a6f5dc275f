// Stand-in for the analytics SDK's page helper (com.ut.mini.UTPageHitHelper): the name of the page the tracker saw last.
package com.ut.mini;

public class UTPageHitHelper {
    private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();
    private volatile String currentPageName;

    public static UTPageHitHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    void setCurrentPageName(String pageName) {
        currentPageName = pageName;
    }
}
