/*
 * Drives the display-ads manage tab under Robolectric against a local server, a JDK HttpServer in
 * the first test and LocalMtop in the other two, each answering by request path. The first test
 * covers the campaign fetch, the row layout and the click that opens a campaign; the second opens
 * the ad-group filter panel; the third taps each row type's edit button and the creative image.
 * Every test signs in before building the activity, and tearDown stops the server, clears the
 * base-URL property and signs out.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzAdzoneListCell;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCreativeListCell;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCrowdListCell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The display-ads manage tab loads the campaign list from the server and opens a campaign from it. */
@RunWith(RobolectricTestRunner.class)
public class ZzMainTabMgrActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // Stop delay 0 closes the server at once; clearing the property keeps later tests from
        // aiming requests at this port after it is gone.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void campaignListComesFromTheServerAndARowOpensItsCampaign() throws Exception {
        // The handler appends from the server's thread while the test reads on its own, hence a
        // copy-on-write list; the paths also serve as the failure message below.
        final List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which the property below reads back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path);
            // Only the paged campaign query gets data, one campaign with id 5 named "spring";
            // every other path gets a success with empty data so the screen's other calls do not
            // fail.
            String body = path.contains("findPagedCampaignByCondition")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"campaignList\":[{\"campaignId\":5,\"campaignName\":\"spring\",\"status\":1,\"reportDataList\":[]}],"
                    + "\"fieldList\":[{\"key\":\"charge\",\"name\":\"cost\"}]}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        ZzMainTabMgrActivity activity = Robolectric.buildActivity(ZzMainTabMgrActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.camp_list);
        // The list holds header rows, so a count above the header count means a campaign row has
        // arrived.
        waitUntil(() -> list.getCount() > list.getHeaderViewsCount());
        assertTrue(seen.toString(), seen.contains("/mtop.kepler.MZZCampaignService.findPagedCampaignByCondition/1.0/"));
        // The first data row's position equals the header count; getChildAt with that index
        // matches it only while the list sits at its top, as it does after setup.
        int row = list.getHeaderViewsCount();
        CampaignDTO campaign = (CampaignDTO) list.getItemAtPosition(row);
        assertEquals("spring", campaign.campaignName);
        // the row's status dot is a dot, not a 48px bar across the row
        waitUntil(() -> list.getChildCount() > row && list.getChildAt(row).findViewById(R.id.camp_tag_circle).getWidth() > 0);
        int dot = list.getChildAt(row).findViewById(R.id.camp_tag_circle).getWidth();
        // A quarter of the list width is the bound that tells a dot from a bar spanning the row.
        assertTrue(dot + " of " + list.getWidth(), dot > 0 && dot < list.getWidth() / 4);
        // the row's figures scroll in its scroll view
        View cell = list.getChildAt(row);
        assertSame(cell.findViewById(R.id.cell_scroll_view), cell.findViewById(R.id.cell_srcoll_container).getParent());

        // Calls the click handler directly with a null view; the started intent must name
        // ZzCampaignActivity and carry the campaign as JSON under "JSON0", parsing back to id 5.
        activity.handleListItemClick(list, row, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ZzCampaignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, (long) JSON.parseObject(next.getStringExtra("JSON0"), CampaignDTO.class).campaignId);
    }

    @Test
    public void theAdgroupFilterStacksItsStatusBlockUnderTheDivider() throws Exception {
        // Answers getListConditionData with a two-entry ad-group status list, the first selected,
        // and every other path with empty lists.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("MZZAdgroupService.getListConditionData")
                ? "{\"adgroupStatus\":[{\"name\":\"全部单元\",\"value\":-999,\"isSelected\":1},{\"name\":\"暂停单元\",\"value\":0}]}"
                : "{\"campaignList\":[],\"adgroupList\":[],\"fieldList\":[]}"))) {
            TestAccounts.signInRestored();
            ZzMainTabMgrActivity activity = Robolectric.buildActivity(ZzMainTabMgrActivity.class).setup().get();
            // The ad-group type is chosen before filter 0 is opened, so the panel built is the
            // ad-group one.
            activity.selectAdgType(null);
            activity.onFilterClick(0, null, null);
            View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ViewGroup frame = panel.findViewById(R.id.status_frame2);
            // its two buttons say what they do
            assertEquals("重置 确定", ((TextView) panel.findViewById(R.id.reset)).getText() + " " + ((TextView) panel.findViewById(R.id.confirm)).getText());
            waitUntil(() -> frame.getChildCount() == 2 && frame.getHeight() > 1);
            // the 1px divider stands above the ad-group status block
            assertTrue(frame.getChildAt(1).getTop() > frame.getChildAt(0).getTop());
        }
    }

    @Test
    public void rowEditButtonsAndCreativeImageTakeAFingersTap() throws Exception {
        // One answer for every path carries the adzone, crowd and creative lists together, so each
        // type selected below finds its row.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok("{\"fieldList\":[],\"campaignList\":[],"
                + "\"mAdzoneHmDTOList\":[{\"adzoneHmId\":1,\"adzoneName\":\"zone a\",\"reportDataList\":[]}],"
                + "\"mCrowdHmDTOList\":[{\"crowHmId\":7,\"crowdName\":\"fans\",\"reportDataList\":[]}],"
                + "\"creativeList\":[{\"creativeId\":3,\"imgUrl\":\"http://127.0.0.1:1/a.png\",\"reportDataList\":[]}]}"))) {
            TestAccounts.signInRestored();
            ZzMainTabMgrActivity activity = Robolectric.buildActivity(ZzMainTabMgrActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.camp_list);
            int row = list.getHeaderViewsCount();
            for (Class<?> cell : new Class<?>[]{ZzAdzoneListCell.class, ZzCrowdListCell.class}) {
                if (cell == ZzCrowdListCell.class) activity.selectCrowdType(null); else activity.selectAdzoneType(null);
                // The row's tag is the cell wrapper bound to it, so waiting on its class ensures
                // the list shows the new type and not the previous one.
                waitUntil(() -> list.getChildCount() > row && cell.isInstance(list.getChildAt(row).getTag()));
                Finger.tap(list.getChildAt(row).findViewById(R.id.edit_btn));
                // getNextStartedActivity removes the intent it returns, so each pass sees only its
                // own tap; a null intent fails the assertion instead of throwing.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(ZzCrowdEditActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            }
            activity.selectCreativeType(null);
            waitUntil(() -> list.getChildCount() > row && list.getChildAt(row).getTag() instanceof ZzCreativeListCell);
            Finger.tap(list.getChildAt(row).findViewById(R.id.creative_img_frame));
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
    }
}
