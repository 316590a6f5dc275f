package com.taobao.kepler.ui.activity;


import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** kua-41: opening the contacts page asks the server for the contact persons. */
@RunWith(RobolectricTestRunner.class)
public class ContactPersionActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingThePageLoadsTheContacts() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Robolectric.setupActivity(ContactPersionActivity.class);
        server.await("findcontactpersons");
    }
}
