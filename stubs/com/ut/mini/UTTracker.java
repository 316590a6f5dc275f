// Stand-in for the maker's analytics tracker (com.ut.mini.UTTracker): events and page changes go to android.util.Log.
package com.ut.mini;

import android.util.Log;

import java.util.Map;

public class UTTracker {
    private static final String TAG = "UT";

    public void send(Map<String, String> hit) {
        Log.i(TAG, "send " + hit);
    }

    public void pageAppear(Object page, String pageName) {
        Log.i(TAG, "pageAppear " + pageName + " " + page);
    }

    public void pageDisAppear(Object page) {
        Log.i(TAG, "pageDisAppear " + page);
    }

    public void updatePageName(Object page, String pageName) {
        Log.i(TAG, "updatePageName " + pageName + " " + page);
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        Log.i(TAG, "updatePageProperties " + properties + " " + page);
    }
}
