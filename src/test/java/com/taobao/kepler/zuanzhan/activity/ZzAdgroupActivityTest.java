/*
 * Drives the ad-group screen through Robolectric while a local server answers the app's API calls
 * by path. The first test runs its own HttpServer and records decoded requests in a copy-on-write
 * list. The second uses LocalMtop, which is given a path-to-body function and reports which APIs
 * were asked. Both tests open the screen with an AdgroupDTO serialized into the JSON0 extra and
 * its class name in CLASS0. They sign in first so that requests are not blocked. They then check
 * the status switch, list rows, dialogs and outgoing requests. tearDown also resets the Rx error
 * hook that the second test installs.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.kyleduo.switchbutton.SwitchButton;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad-group screen shows the group's status on its switch, and turning the switch off asks the server to pause the group. */
@RunWith(RobolectricTestRunner.class)
public class ZzAdgroupActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // The second test replaces Rx's global error hook; without this reset its capture would
        // stay installed for later tests.
        rx.plugins.RxJavaHooks.reset();
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * Returns the first recorded request whose text contains api, or null when none does.
     */
    private static String find(List<String> seen, String api) {
        for (String s : seen) if (s.contains(api)) return s;
        return null;
    }

    @Test
    public void switchShowsTheStatusAndTurningItOffPausesTheGroup() throws Exception {
        // Copy-on-write because the server thread adds entries while the test thread reads and
        // iterates.
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // Answers by API name: the group itself with status 1, one crowd row, a pause result
            // for the status update, and an empty field list for anything else.
            String body = path.contains("getAdgroupById")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"campaignId\":5,\"adgroupId\":9,\"adgroupName\":\"unit one\",\"status\":1,\"campaignStatus\":1}}"
                    : path.contains("findPagedCrowdHmByCondition")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"mCrowdHmDTOList\":[{\"crowHmId\":3,\"crowdName\":\"fans\",\"status\":1,\"reportDataList\":[]}],\"fieldList\":[]}}"
                    : path.contains("updateAdgroupStatus")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":\"paused\"}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"fieldList\":[]}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        AdgroupDTO adgroup = new AdgroupDTO();
        adgroup.campaignId = 5L;
        adgroup.adgroupId = 9L;
        adgroup.adgroupName = "unit one";
        adgroup.status = 1;
        adgroup.campaignStatus = 1L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzAdgroupActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(adgroup));
        intent.putExtra("CLASS0", AdgroupDTO.class.getName());
        // setup() runs create, start and resume, so the screen's first requests go out here.
        ZzAdgroupActivity activity = Robolectric.buildActivity(ZzAdgroupActivity.class, intent).setup().get();
        SwitchButton status = activity.findViewById(R.id.sb_ios);
        waitUntil(() -> status.isChecked());
        assertTrue(status.isChecked());
        // a crowd row's figures scroll in its scroll view
        ListView list = activity.findViewById(R.id.camp_list);
        // Header views count toward getCount, so a count above the header count means at least one
        // crowd row has loaded.
        waitUntil(() -> list.getCount() > list.getHeaderViewsCount());
        // Builds the first row past the headers straight from the adapter, without it being laid
        // out on screen.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row's figures container must be a direct child of the cell's scroll view, so that
        // the figures scroll inside it.
        assertSame(row.findViewById(R.id.cell_scroll_view), row.findViewById(R.id.cell_srcoll_container).getParent());

        // Tapping the checked switch turns it off, which should send the status update.
        status.performClick();
        waitUntil(() -> find(seen, "updateAdgroupStatus") != null);
        String request = find(seen, "updateAdgroupStatus");
        // The pause request carries adgroupId 9 and status 0, both as JSON strings; the message
        // prints every request when the check fails.
        assertTrue(seen.toString(), request != null && request.contains("\"adgroupId\":\"9\"") && request.contains("\"status\":\"0\""));
        assertFalse(status.isChecked());
    }

    @Test
    public void aFailedFetchLeavesTheSwitchAndButtonsWorking() throws Exception {
        // The group fetch is refused with FAIL_BIZ, the status update answers with a pause result,
        // and any other path gets an empty field list.
        try (LocalMtop mtop = new LocalMtop(path -> path.contains("getAdgroupById")
                ? "{\"ret\":[\"FAIL_BIZ::refused\"],\"data\":{}}"
                : LocalMtop.ok(path.contains("updateAdgroupStatus") ? "{\"result\":\"paused\"}" : "{\"fieldList\":[]}"))) {
            TestAccounts.signInRestored();

            AdgroupDTO adgroup = new AdgroupDTO();
            adgroup.campaignId = 5L;
            adgroup.adgroupId = 9L;
            adgroup.status = 1;
            adgroup.campaignStatus = 1L;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzAdgroupActivity.class);
            intent.putExtra("JSON0", JSON.toJSONString(adgroup));
            intent.putExtra("CLASS0", AdgroupDTO.class.getName());
            org.robolectric.android.controller.ActivityController<ZzAdgroupActivity> screen = Robolectric.buildActivity(ZzAdgroupActivity.class, intent).setup();
            ZzAdgroupActivity activity = screen.get();
            // Waits until the refused fetch has been requested before the buttons are used.
            waitUntil(() -> mtop.asked("getAdgroupById"));
            activity.findViewById(R.id.mgr_effect_btn).performClick();
            // After the refused fetch, the effect button starts no other screen.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // an error thrown in a subscriber reaches Rx's hook, which on a phone ends the app
            final List<Throwable> thrown = new CopyOnWriteArrayList<>();
            // Errors are collected instead of going through the hook's default handling, so any
            // error raised in a subscriber shows up in the assertion below.
            rx.plugins.RxJavaHooks.setOnError(thrown::add);
            SwitchButton status = activity.findViewById(R.id.sb_ios);
            status.performClick();
            waitUntil(() -> mtop.asked("updateAdgroupStatus"));
            // the update's answer closes the progress dialog
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The message prints any hooked error when the check fails.
            assertTrue(thrown.toString(), thrown.isEmpty());
            assertTrue(status.isChecked());
            // closed, so its bus subscriptions end with it
            screen.destroy();
        }
    }
}
