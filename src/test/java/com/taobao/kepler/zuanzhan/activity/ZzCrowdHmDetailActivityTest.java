/*
 * Opens the crowd detail screen with a CrowdHmDTO that carries ids and a campaign name but no
 * crowd name. A local server answers getCrowdHmDetail with the same ids, the name fans and one
 * ad-zone row, and answers every other path with empty data. The test checks that the screen's DTO
 * takes the server's name while keeping the campaign name. It also checks that the ad-zone row
 * nests its figures in the scroll view and that the effect button starts the effect screen with
 * the updated DTO.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The crowd detail takes the server's crowd (keeping the names it was opened with) and its effect button opens the effect report of that crowd. */
@RunWith(RobolectricTestRunner.class)
public class ZzCrowdHmDetailActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void takesTheServersCrowdAndOpensItsEffectReport() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the detail call returns content. Its ad-zone list holds one entry with an empty
            // reportDataList and no fields, so the row renders without figures.
            String body = exchange.getRequestURI().getPath().contains("getCrowdHmDetail")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"mCrowdHmDTO\":{\"crowHmId\":7,\"campaignId\":5,\"adgroupId\":9,\"crowdHmType\":1,"
                    + "\"crowdName\":\"fans\",\"matrixPrice\":\"1.20\"},\"mAdzoneHmListFieldCompositeDTO\":{\"fieldList\":[],\"mAdzoneHmDTOList\":[{\"adzoneHmId\":1,\"adzoneName\":\"zone a\",\"status\":1,\"reportDataList\":[]}]}}}"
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

        CrowdHmDTO crowd = new CrowdHmDTO();
        crowd.crowHmId = 7L;
        crowd.campaignId = 5L;
        crowd.adgroupId = 9L;
        crowd.crowdHmType = 1;
        crowd.campaignName = "spring";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzCrowdHmDetailActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(crowd));
        intent.putExtra("CLASS0", CrowdHmDTO.class.getName());
        ZzCrowdHmDetailActivity activity = Robolectric.buildActivity(ZzCrowdHmDetailActivity.class, intent).setup().get();
        // crowdName changes from null to fans only once the server's crowd is applied, so it marks
        // the reply as handled.
        waitUntil(() -> "fans".equals(activity.mCrowdHmDTO.crowdName));
        assertEquals("fans", activity.mCrowdHmDTO.crowdName);
        // The server sent no campaignName, so spring can only come from the DTO the screen was
        // opened with.
        assertEquals("spring", activity.mCrowdHmDTO.campaignName);
        // an ad-zone row's figures scroll in its scroll view
        ListView list = activity.findViewById(R.id.camp_list);
        // A count above the header count means at least one ad-zone row has been added below the
        // headers.
        waitUntil(() -> list.getCount() > list.getHeaderViewsCount());
        // Adapter positions include the headers, so the header count is the index of the first
        // ad-zone row; passing null builds the row fresh instead of recycling a view.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertSame(row.findViewById(R.id.cell_scroll_view), row.findViewById(R.id.cell_srcoll_container).getParent());

        activity.mHeaderBinding.detailTop.effectBtn.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZzCrowdHmEffectActivity.class.getName(), started.getComponent().getClassName());
        // The extra must contain fans, which only the server's reply supplied, so this proves the
        // updated DTO is the one passed on.
        assertTrue(started.getStringExtra("JSON0"), started.getStringExtra("JSON0").contains("\"crowdName\":\"fans\""));
    }
}
