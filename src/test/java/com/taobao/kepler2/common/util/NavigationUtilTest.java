/*
 * Runs the same H5 link check through NavigationUtil.openPage: the started activity's page_url
 * extra must be the decoded target.
 */
package com.taobao.kepler2.common.util;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationUtilTest {

    /** An H5 link's encoded target keeps all of its own query parameters. */
    @Test
    public void anH5LinksTargetKeepsItsParameters() {
        Application app = RuntimeEnvironment.getApplication();
        String target = "https://a.example/p?x=1&y=2";
        // Encoding keeps the target's & inside the url value; unencoded, y=2 would become a
        // parameter of the outer link.
        NavigationUtil.openPage("alimama://m.alimama.com/web?url=" + Uri.encode(target));

        assertEquals(target, shadowOf(app).getNextStartedActivity().getStringExtra("page_url"));
    }
}
