package com.taobao.kepler.ui.activity;

import android.os.Looper;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** kua-31: opening the finance records asks the server for the first page. */
@RunWith(RobolectricTestRunner.class)
public class ProfitActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingTheRecordsLoadsTheFirstPage() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[]}}");
        ProfitActivity activity = Robolectric.setupActivity(ProfitActivity.class);
        // no empty tip button stands under the list: it goes with the tip it belongs to
        assertFalse(activity.findViewById(R.id.tip_action).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // the first load is posted 100 ms on
        server.await("findPagedCustFinexItems");
    }
}
