/*
 * Checks the message center against a local server whose single canned answer is returned for
 * every request. The first test opens the center normally and waits until the latest message of
 * each type shows in its row. The second opens it the way a notification would, with a shop name.
 * It then waits for the page to load and checks that a switch-shop dialog is showing with that
 * name.
 */
package com.taobao.kepler.ui.activity;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.taobao.kepler.R;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


/** kua-33: the message center asks the server for each message type and its latest message, and shows the latest one in its type's row. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    /**
     * The server is created inside each test, so it can still be null if a test fails before that
     * point.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        // The null check keeps teardown from masking the real failure of a test that never started
        // its server.
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingTheCenterShowsTheLatestMessageOfEachType() throws Exception {
        TestAccounts.signInStored();
        // Two message types: type 1 has 3 unread and a read flag of 1, and type 2 has none unread.
        // Each carries its latest message's title, type label and time.
        server = new LocalMtop(LocalMtop.ok("{\"result\":[{\"type\":1,\"unReadCount\":3,\"mMessageDTO\":{\"title\":\"余额不足\",\"typeStr\":\"账户消息\",\"createTime\":\"12-18\",\"isReaded\":1}},"
                + "{\"type\":2,\"unReadCount\":0,\"mMessageDTO\":{\"title\":\"花费异常\",\"typeStr\":\"监控预警\",\"createTime\":\"12-17\",\"isReaded\":2}}]}"));
        // setupActivity creates, starts and resumes the center, which triggers its request.
        Activity center = Robolectric.setupActivity(MsgCenterActivity.class);
        // Blocks until the type-and-latest-message request has reached the server.
        server.await("findmessagetypeandlatestmessage");
        // The second row's title is the last one expected, so waiting for it means the list has
        // been bound.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(center).contains("花费异常"));
        List<String> shown = LocalMtop.shownTexts(center);
        // The unread count 3, type 1's label, title and time, and type 2's label and title must
        // all be on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("3", "账户消息", "余额不足", "12-18", "监控预警", "花费异常")));
        assertTrue(LocalMtop.onScreen(center, "余额不足"));
    }

    /** Opened from a message notification of another shop, the center asks to switch to that shop, and still asks once its page has loaded. */
    @Test
    public void openedFromANotificationItOffersToSwitchShop() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{\"result\":[{\"type\":1,\"unReadCount\":3,\"mMessageDTO\":{\"title\":\"余额不足\",\"typeStr\":\"账户消息\",\"createTime\":\"12-18\",\"isReaded\":1}}]}"));
        // The extras mark the launch as coming from a notification and carry the shop name to
        // switch to.
        Intent notified = new Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity.class)
                .putExtra("isFromNotify", true).putExtra("shopName", "小蓝");
        Activity center = Robolectric.buildActivity(MsgCenterActivity.class, notified).setup().get();
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(center).contains("余额不足")); // the page's load is done
        // ShadowDialog returns the most recent dialog shown in the test, so the check holds only
        // if the center showed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The prompt names the shop from the extra, with the shop-name text appended to it.
        assertEquals("消息来自 小蓝店铺，立即切换店铺去处理吧", ((TextView) dialog.findViewById(R.id.dialog_yes_no_content)).getText().toString());
    }
}
