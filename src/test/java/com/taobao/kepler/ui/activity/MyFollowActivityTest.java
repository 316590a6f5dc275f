package com.taobao.kepler.ui.activity;

import android.view.View;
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

/** kua-37: unread alert messages show a notice with their count. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void unreadAlertsShowTheirCount() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"type\":2,\"unReadCount\":3},{\"type\":1,\"unReadCount\":5}]}}");
        MyFollowActivity activity = Robolectric.setupActivity(MyFollowActivity.class);
        View notice = activity.findViewById(R.id.follow_msg_notify_frame);
        LocalMtop.waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("您有3条新的预警消息，速速查看 >", ((TextView) activity.findViewById(R.id.follow_msg_notify_content)).getText().toString());
    }
}
