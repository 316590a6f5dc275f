/*
 * Builds one UT control-hit event and sends it to the default tracker. build must run first, since
 * it creates the hitBuilder that addProperty and send use, and it falls back to default names when
 * either name is empty. The static enabled flag and activeCount are shared by every instance.
 */
package com.taobao.kepler.usertrack;

import android.text.TextUtils;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class UtEventBuilder {
    private String pageName = "";
    private  String eventName = "";

    private UTHitBuilders.UTControlHitBuilder hitBuilder;

    private static boolean enabled = true;
    private static int activeCount = 0;
    private String propertyKeys = "";
    private String propertyValues = "";

    public UtEventBuilder build(String pageName, String eventId) {
        activeCount++;
        this.pageName = pageName;
        this.eventName = eventId;
        if (TextUtils.isEmpty(this.pageName)) {
            this.pageName = "Page_Default";
        }
        if (TextUtils.isEmpty(this.eventName)) {
            this.eventName = "event_default";
        }
        hitBuilder = new UTHitBuilders.UTControlHitBuilder((this.pageName), this.eventName);
        return this;
    }

    public UtEventBuilder addProperty(String key, String value) {
        if (enabled) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // Keys and values build up as colon-prefixed strings: adding (a,1) then (b,2)
                // gives ":a:b" and ":1:2".
                this.propertyKeys = this.propertyKeys + ":" + key;
                this.propertyValues = this.propertyValues + ":" + value;
            }
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            hitBuilder.setProperty(key, value);
        }
        return this;
    }

    public void send() {
        if (enabled && !TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(eventName)) {
            // activeCount is decremented only when this condition holds.
            String msg = "send " + pageName + " " + eventName + " " + propertyKeys + " " + propertyValues + " " + --activeCount;
        }
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }
}
