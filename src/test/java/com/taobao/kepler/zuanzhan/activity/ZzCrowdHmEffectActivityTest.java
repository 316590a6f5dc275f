/*
 * Opens the crowd effect report against a local server that logs each request. Any path containing
 * RealTimeTotal gets one real-time figure, key charge and value 12.5, and every other path gets
 * empty data. The test waits until that value appears in the window and an hourly request has gone
 * out. It then checks that the total request named the crowd and the hourly request named the
 * first figure's key. The shows and find helpers are package-visible and reused by the
 * crowd-by-ad-zone test.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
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
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The crowd effect report shows the crowd's real-time totals and then asks for the hourly chart of the first figure. */
@RunWith(RobolectricTestRunner.class)
public class ZzCrowdHmEffectActivityTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly. It stops at the first match and returns false for any leaf that is not a matching
     * TextView.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the first logged request containing the API name, or null; when several match, only
     * the earliest is examined.
     */
    static String find(List<String> seen, String api) {
        for (String s : seen) if (s.contains(api)) return s;
        return null;
    }

    @Test
    public void showsRealTimeTotalsAndAsksForTheHourlyChart() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            String body = exchange.getRequestURI().getPath().contains("RealTimeTotal")
                    ? "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":[{\"key\":\"charge\",\"name\":\"cost\",\"value\":\"12.5\"}]}}"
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
        // Only the ids and the name are set, and crowHmId 7 is what must come back as the target
        // id.
        crowd.crowdName = "fans";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzCrowdHmEffectActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(crowd));
        intent.putExtra("CLASS0", CrowdHmDTO.class.getName());
        ZzCrowdHmEffectActivity activity = Robolectric.buildActivity(ZzCrowdHmEffectActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Both conditions are needed because the hourly request follows the totals, so seeing 12.5
        // alone does not mean it has been sent.
        waitUntil(() -> shows(root, "12.5") && find(seen, "Hourly") != null);
        assertTrue(shows(root, "12.5"));
        String total = find(seen, "getTargetRealTimeTotal");
        // The id is a long on the DTO but must appear quoted, as the string "7", in the request.
        assertTrue(seen.toString(), total != null && total.contains("\"targetId\":\"7\""));
        String hourly = find(seen, "Hourly");
        // charge is the key of the only figure returned, so finding it in the hourly query ties
        // the chart to the first figure.
        assertTrue(seen.toString(), hourly != null && hourly.contains("charge"));
    }
}
