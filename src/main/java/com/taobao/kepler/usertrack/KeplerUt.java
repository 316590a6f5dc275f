/*
 * Builds one control-hit event for the default tracker, collects properties, logs a summary and
 * sends the hit. build must come first, because addProperty and send use the hit builder it
 * creates.
 */
package com.taobao.kepler.usertrack;

import android.text.TextUtils;
import android.util.Log;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class KeplerUt {
    private static final String TAG = "KeplerUtWidget";
    private static final boolean DEBGUG = true;

    private String mPageName = "";
    private String mEventName = "";

    private UTHitBuilders.UTControlHitBuilder mUtHit;
    private String mKeys = "";
    private String mValues = "";

    public KeplerUt build(String pageName, String eventname) {
        mPageName = pageName;
        mEventName = eventname;
        // Empty names fall back to the default page and "event_default", so the hit always has
        // both a page and an event name.
        if (TextUtils.isEmpty(mPageName)) {
            mPageName = KeplerUtPage.PAGE_DEFAULT;
        }
        if (TextUtils.isEmpty(mEventName)) {
            mEventName = "event_default";
        }
        mUtHit = new UTHitBuilders.UTControlHitBuilder(mPageName, mEventName);
        return this;
    }

    public KeplerUt addProperty(String k, String v) {

        // Pairs with an empty key or value are dropped; the rest are logged as colon-joined
        // strings, e.g. (a,1) then (b,2) give ":a:b" and ":1:2".
        if (!(TextUtils.isEmpty(k) || TextUtils.isEmpty(v))) {
            mKeys = mKeys + ":" + k;
            mValues = mValues + ":" + v;
        }

        if (!(TextUtils.isEmpty(k) || TextUtils.isEmpty(v))) {
            mUtHit.setProperty(k, v);
        }

        return this;
    }

    public void send() {

        if (!(TextUtils.isEmpty(mPageName) || TextUtils.isEmpty(mEventName))) {
            Log.d(TAG, "send " + mPageName + " " + mEventName + " " + mKeys + " " + mValues);
        }

        UTAnalytics.getInstance().getDefaultTracker().send(mUtHit.build());
    }
}
