/*
 * Opens the ad-group editor on a ZzGetAdgroupByIdResponseData passed as the JSON0 and CLASS0
 * extras. A local server accepts every call except the adboard-filter update, which it refuses
 * with FAIL_BIZ. Each switch change goes out as its own request. The test checks that the accepted
 * intelligent-bid change stays and that the refused adboard change is turned back. Only request
 * paths are recorded, since the checks are about which update API was hit.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad-group editor sends each switch change to the server and keeps only what the server accepts. */
@RunWith(RobolectricTestRunner.class)
public class ZzAdgroupEditActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    @Test
    public void switchChangesStayOnlyWhenTheServerAcceptsThem() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path);
            // Only the adboard-filter update is refused; every other path answers SUCCESS with
            // empty data.
            String body = path.contains("updateAdgroupAdboardFilter")
                    ? "{\"ret\":[\"FAIL_BIZ::not allowed\"],\"data\":{}}"
                    : "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Port 0 means the system picked a free port, so the base URL is built from the port the
        // server actually got.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
        TestAccounts.signInRestored();

        ZzGetAdgroupByIdResponseData dto = new ZzGetAdgroupByIdResponseData();
        dto.campaignId = 7L;
        dto.adgroupId = 9L;
        dto.adgroupName = "unit one";
        // Both switches start off (0), so each setChecked(true) below is a real change that must
        // reach the server.
        dto.intelligentBid = 0;
        dto.adboardFilter = 0;
        dto.supportEditAdboardFilter = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzAdgroupEditActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(dto));
        intent.putExtra("CLASS0", dto.getClass().getName());
        // setup() brings the editor to resumed, so the switches already show the DTO's values when
        // they are read.
        ZzAdgroupEditActivity activity = Robolectric.buildActivity(ZzAdgroupEditActivity.class, intent).setup().get();
        CompoundButton bid = activity.findViewById(R.id.intelligentBidSwitch);
        CompoundButton adboard = activity.findViewById(R.id.adboardFilterSwitch);
        assertFalse(bid.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adboard_switch_frame).getVisibility());

        bid.setChecked(true);
        // Waiting for the expected toast text means the intelligent-bid update has been answered
        // before the checks run.
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Matched by path prefix, with the API name and its trailing slash.
        assertTrue(seen.toString(), seen.stream().anyMatch(p -> p.startsWith("/mtop.kepler.MZZAdgroupService.updateAdgroupIntelligentBid/")));
        assertTrue(bid.isChecked());

        // the server refuses: the switch goes back to the value it last accepted
        adboard.setChecked(true);
        // Right after the call the switch shows the new value; it turns back only once the refusal
        // comes back.
        assertTrue(adboard.isChecked());
        // Waits for both the request and the reverted switch, since the revert follows the
        // server's answer.
        waitUntil(() -> seen.stream().anyMatch(p -> p.contains("updateAdgroupAdboardFilter")) && !adboard.isChecked());
        assertTrue(seen.toString(), seen.stream().anyMatch(p -> p.contains("updateAdgroupAdboardFilter")));
        assertFalse(adboard.isChecked());
    }
}
