/*
 * Keeps one set of campaign ids for the whole process and answers membership queries, either for a
 * given id or for the "campaignid" long extra of the activity behind a context.
 */
package com.taobao.kepler.widget;

import android.content.Context;

import com.taobao.kepler.widget.base.ActivityUtils2;

import java.util.HashSet;
import java.util.Set;

public class CampaignRegistry {

    /**
     * Static, unsynchronized HashSet shared by every caller in the process; add and remove change
     * it for all of them.
     */
    private static Set<Long> campaignIds = new HashSet<>();

    // Looks up the "campaignid" extra of the hosting activity's intent.
    public static boolean has(Context context) {
        // With no activity, or no extra, the lookup uses -1, so it matches only if -1 was added.
        return has(Long.valueOf(ActivityUtils2.getIntentExtra(context).getLongExtra("campaignid", -1L)));
    }

    public static boolean has(Long campaignId) {
        return campaignIds.contains(campaignId);
    }

    public static void add(Long campaignId) {
        campaignIds.add(campaignId);
    }

    public static void remove(Long campaignId) {
        campaignIds.remove(campaignId);
    }

}
