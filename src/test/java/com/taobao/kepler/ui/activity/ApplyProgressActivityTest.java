package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;

/** kua-56: an existing paid signup loads its application and shows the four steps of the paid flow. */
@RunWith(RobolectricTestRunner.class)
public class ApplyProgressActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void loadsTheApplicationAndShowsThePaidSteps() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"applyStatus\":1,\"currentTime\":1700000000000,\"payEndTime\":1700003600000}"))) {
            Activity club = Robolectric.buildActivity(Activity.class).setup().get();
            ApplyProgressActivity.launchActivity(club, 5L, 77L, "applied", 1, null);
            Intent started = shadowOf(club).getNextStartedActivity();
            ApplyProgressActivity progress = Robolectric.buildActivity(ApplyProgressActivity.class, started).setup().get();

            String request = URLDecoder.decode(mtop.await("mtop.kepler.msubwaycampapplyinfoservice.getapplyinfobyid"), "UTF-8");
            assertTrue(request, request.contains("\"applyId\":\"77\""));
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(progress).contains("支付"));
            assertTrue(LocalMtop.shownTexts(progress).toString(),
                    LocalMtop.shownTexts(progress).containsAll(Arrays.asList("报名进度", "提交报名", "支付", "报名成功", "签到")));
        }
    }
}
