/*
 * Builds one UT control hit: build names the page and event and creates hitBuilder, addProperty
 * attaches pairs to it, and send passes the built hit to the default UT tracker. build must run
 * first, since addProperty and send both use hitBuilder, which is null until then.
 */
package analytics;

import android.text.TextUtils;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class EventTracker2 {
    public String pageName = "";
    public String eventName = "";
    public String propertyNames = "";
    public String propertyValues = "";

    public UTHitBuilders.UTControlHitBuilder hitBuilder;

    /**
     * Skips the pair if name or value is empty; each kept pair is also appended to the summary
     * strings with a leading colon, so adding (a,1) then (b,2) gives ":a:b" and ":1:2".
     */
    public EventTracker2 addProperty(String name, String val) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(val)) {
            propertyNames = propertyNames + ":" + name;
            propertyValues = propertyValues + ":" + val;
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(val)) {
            hitBuilder.setProperty(name, val);
        }
        return this;
    }

    public EventTracker2 build(String pageName, String eventName) {
        this.pageName = pageName;
        this.eventName = eventName;
        if (TextUtils.isEmpty(pageName)) {
            this.pageName = PageTracker.PAGE_DEFAULT;
        }
        if (TextUtils.isEmpty(this.eventName)) {
            this.eventName = "event_default";
        }
        hitBuilder = new UTHitBuilders.UTControlHitBuilder(this.pageName, this.eventName);
        return this;
    }
    public void send() {
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(eventName)) {
            new StringBuilder()
            .append("send ").append(pageName).append(" ").append(eventName).append(" ").append(propertyNames)
            .append(" ").append(propertyValues);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }
}
