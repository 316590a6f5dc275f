package com.taobao.kepler.ui.activity;

import android.content.Intent;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** kua-35: opening a message asks the server for that message by its id. */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingAMessageLoadsItById() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("msgId", 4321L);
        Robolectric.buildActivity(MsgDetailActivity.class, open).setup();
        String sent = server.await("getMessageById");
        assertTrue(sent, sent.contains("4321"));
    }
}
