/*
 * Checks the followed-items screen against a local server that answers each service by path. The
 * first test feeds two ad groups and two keywords that share one click column. It expects all four
 * names and one column header per list. The second feeds unread counts for two message types and
 * expects the alert notice to show the count of type 2.
 */
package com.taobao.kepler.ui.activity;

import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** kua-37: the followed items and keywords list under their column headers; unread alert messages show a notice with their count. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {
    /**
     * Created per test, so teardown checks it for null.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void followedItemsAndKeywordsListWithTheirColumnHeaders() throws Exception {
        TestAccounts.signInStored();
        // One field shared by both lists, so each list shows a single header.
        String fields = "\"fieldList\":[{\"key\":\"click\",\"name\":\"点击量\"}],";
        String kpis = "\"reportDataList\":[{\"key\":\"click\",\"value\":\"120\"}]";
        // Ad groups, keywords and filter conditions each get their own data; any other path gets
        // an empty result list.
        server = new LocalMtop(path -> LocalMtop.ok(path.contains("findConcernedAdgroupList")
                ? "{" + fields + "\"adgroupList\":[{\"adgroupId\":\"11\",\"adgroupName\":\"冬季羽绒服\"," + kpis + "},{\"adgroupId\":\"12\",\"adgroupName\":\"加绒卫衣\"," + kpis + "}]}"
                : path.contains("findPagedConcernedKeywordList")
                ? "{" + fields + "\"keywordList\":[{\"keywordId\":\"101\",\"keyword\":\"羽绒服女\"," + kpis + "},{\"keywordId\":\"102\",\"keyword\":\"卫衣加绒\"," + kpis + "}]}"
                : path.contains("getListConditionData") ? "{\"status\":[{\"value\":0,\"isSelected\":1}],\"device\":[{\"value\":0,\"isSelected\":1}],\"reportTime\":[{\"value\":0,\"isSelected\":1}]}"
                : "{\"result\":[]}"));
        MyFollowActivity activity = Robolectric.setupActivity(MyFollowActivity.class);
        // The first ad group and the first keyword must both show, so both lists have been bound.
        LocalMtop.waitUntilFrames(() -> LocalMtop.shownTexts(activity).containsAll(java.util.Arrays.asList("冬季羽绒服", "羽绒服女")));
        java.util.List<String> shown = LocalMtop.shownTexts(activity);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("冬季羽绒服", "加绒卫衣", "羽绒服女", "卫衣加绒")));
        // With two lists sharing one field, the header text appears exactly twice.
        assertEquals(shown.toString(), 2, java.util.Collections.frequency(shown, "点击量"));
    }

    @Test
    public void unreadAlertsShowTheirCount() throws Exception {
        TestAccounts.signInStored();
        // Type 2 has 3 unread and type 1 has 5; the expected notice says 3, so its count comes
        // from type 2.
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"type\":2,\"unReadCount\":3},{\"type\":1,\"unReadCount\":5}]}}");
        MyFollowActivity activity = Robolectric.setupActivity(MyFollowActivity.class);
        TextView notice = activity.findViewById(R.id.follow_msg_notify_content);
        // The notice is empty until the count arrives.
        LocalMtop.waitUntil(() -> notice.length() > 0);
        assertEquals("您有3条新的预警消息，速速查看 >", notice.getText().toString());
        assertTrue(notice.isShown()); // the notice stands in its frame, which shows for unread alerts
    }
}
