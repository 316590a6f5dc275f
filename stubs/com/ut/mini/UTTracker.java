// Stand-in for the analytics SDK's tracker (com.ut.mini.UTTracker): page and hit events go to the log.
package com.ut.mini;

import android.util.Log;

import java.util.Map;

/**
 * Page and hit events only go to the log in this stub, whereas the analytics SDK's tracker records
 * and uploads them.
 */
public class UTTracker {
    private static final String TAG = "UTTracker";

    public void send(Map<String, String> hit) {
        Log.i(TAG, "send " + hit);
    }

    public void pageAppear(Object page) {
        Log.i(TAG, "pageAppear " + page);
    }

    public void pageAppear(Object page, String pageName) {
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
        Log.i(TAG, "pageAppear " + pageName);
    }

    public void pageAppearDonotSkip(Object page) {
        pageAppear(page);
    }

    public void pageAppearDonotSkip(Object page, String pageName) {
        pageAppear(page, pageName);
    }

    public void pageDisAppear(Object page) {
        Log.i(TAG, "pageDisAppear " + page);
    }

    public void skipPage(Object page) {
        Log.i(TAG, "skipPage " + page);
    }

    public void updatePageName(Object page, String pageName) {
        UTPageHitHelper.getInstance().setCurrentPageName(pageName);
        Log.i(TAG, "updatePageName " + pageName);
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        Log.i(TAG, "updatePageProperties " + properties);
    }
}
