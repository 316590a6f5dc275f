package com.taobao.kepler.ui.activity;


import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/** kua-33: the message center asks the server for each message type and its latest message. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingTheCenterLoadsTheMessageTypes() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Robolectric.setupActivity(MsgCenterActivity.class);
        server.await("findmessagetypeandlatestmessage");
    }
}
