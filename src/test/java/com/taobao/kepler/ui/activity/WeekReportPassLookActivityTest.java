/*
 * Signs in, serves an empty success envelope through LocalMtop, opens the past-reports activity,
 * and waits for a request naming "findweeklyreportversionlist".
 */
package com.taobao.kepler.ui.activity;


import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** kua-29: opening past reports asks the server for page 1 of the report list. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportPassLookActivityTest {
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        // The server is null if the test failed before creating it.
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingLoadsTheFirstPageOfReports() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Robolectric.setupActivity(WeekReportPassLookActivity.class);
        // Blocks until a request path matches; the envelope's empty data does not affect this.
        server.await("findweeklyreportversionlist");
    }
}
