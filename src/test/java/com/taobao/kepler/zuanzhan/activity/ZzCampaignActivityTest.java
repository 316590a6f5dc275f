/*
 * Runs the campaign screen against a local HttpServer in two cases. In the first, the ad-group
 * list API serves one ad group and a cost field, and every other path serves a campaign with
 * budget 300. The test checks the list request's campaignId, the row the list shows, the row's
 * scroll layout, and that tapping the budget opens the editor. In the second, the list answer has
 * no adgroupList, and an ad-group rename for the same campaign is posted on RxEventBus. The test
 * then checks that the screen keeps its rows. tearDown stops the server and clears the property
 * and sign-in that each test set up.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The campaign screen lists the ad groups of its campaign, as the server gives them. */
@RunWith(RobolectricTestRunner.class)
public class ZzCampaignActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void campaignScreenListsTheAdgroupsOfItsCampaign() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // The ad-group list answer holds one row and one field; every other path gets the
            // campaign with budget 300.
            String body = path.contains("findPagedAdgroupByCondition")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"adgroupList\":[{\"campaignId\":5,\"adgroupId\":9,\"adgroupName\":\"unit one\",\"status\":1,\"reportDataList\":[]}],"
                    + "\"fieldList\":[{\"key\":\"charge\",\"name\":\"cost\"}]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"campaignId\":5,\"campaignName\":\"spring\",\"status\":1,\"budgetFormat\":\"300\"}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        CampaignDTO campaign = new CampaignDTO();
        campaign.campaignId = 5L;
        campaign.campaignName = "spring";
        campaign.status = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzCampaignActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(campaign));
        intent.putExtra("CLASS0", CampaignDTO.class.getName());
        ZzCampaignActivity activity = Robolectric.buildActivity(ZzCampaignActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.camp_list);
        // Headers count in getCount, so this waits for the first ad-group row.
        waitUntil(() -> list.getCount() > list.getHeaderViewsCount());

        String request = null;
        // Keeps the last matching request, in case the list was asked for more than once.
        for (String s : seen) if (s.contains("findPagedAdgroupByCondition")) request = s;
        // The campaign id from the DTO is sent as a JSON string.
        assertTrue(seen.toString(), request != null && request.contains("\"campaignId\":\"5\""));
        // getItemAtPosition counts headers too, so the header count is the index of the first ad
        // group.
        AdgroupDTO adgroup = (AdgroupDTO) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("unit one", adgroup.adgroupName);
        // the row's figures scroll in its scroll view
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row's figures container must be a direct child of the cell's scroll view.
        assertSame(row.findViewById(R.id.cell_scroll_view), row.findViewById(R.id.cell_srcoll_container).getParent());
        // a finger's tap on the budget opens the budget editor
        waitUntil(() -> "300".contentEquals(((TextView) activity.findViewById(R.id.detail_top_budget)).getText()));
        Finger.tap(activity.findViewById(R.id.budget_frame));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class name of the started intent, or null when the tap started nothing.
        assertEquals(ZzEditActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** An ad group renamed elsewhere while the campaign has no ad groups leaves the campaign screen up. */
    @Test
    public void renameWhileTheCampaignHasNoAdgroupsKeepsTheScreen() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The list answer has no adgroupList at all, only an empty fieldList.
            byte[] bytes = (exchange.getRequestURI().getPath().contains("findPagedAdgroupByCondition")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"fieldList\":[]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"campaignId\":6,\"campaignName\":\"spring\",\"status\":1}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();
        CampaignDTO campaign = new CampaignDTO();
        // Campaign 6 here, and the rename event below names the same campaign.
        campaign.campaignId = 6L;
        campaign.status = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzCampaignActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(campaign));
        intent.putExtra("CLASS0", CampaignDTO.class.getName());
        ZzCampaignActivity activity = Robolectric.buildActivity(ZzCampaignActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.camp_list);
        // The empty list shows as an entry past the headers whose item is null, so the wait looks
        // for exactly that.
        waitUntil(() -> list.getCount() > list.getHeaderViewsCount() && list.getItemAtPosition(list.getHeaderViewsCount()) == null);
        // Row count before the event, compared with the count after it.
        int rows = list.getCount();

        com.taobao.kepler.event.AppEvents.AdgroupNameChangedEvent renamed = new com.taobao.kepler.event.AppEvents.AdgroupNameChangedEvent();
        renamed.campaignId = 6L;
        renamed.adgroupId = 9L;
        renamed.newName = "unit two";
        com.taobao.kepler.event3.RxEventBus.getDefault().post(renamed);
        // Runs the main looper's queued work, so any handling of the event has happened before the
        // count is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A rename of a group that is not in the list leaves the row count unchanged.
        assertEquals(rows, list.getCount());
    }
}
