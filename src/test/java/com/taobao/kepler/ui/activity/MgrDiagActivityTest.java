package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-16: the diagnosis screen asks for the campaign's keyword suggestions and shows how many keywords need optimising. */
@RunWith(RobolectricTestRunner.class)
public class MgrDiagActivityTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + " " + exchange.getRequestURI().getQuery());
            String data = path.contains("findKeywordDiagnoseDetailDTOList")
                    ? "{\"result\":[{\"keywordId\":1,\"keyword\":\"女装\",\"diagnoseResult\":\"排名下降\",\"currentAverageRank\":5}]}"
                    : "{}";
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void showsTheNumberOfKeywordsToOptimise() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MgrDiagActivity.class).putExtra("campaignId", 7L).putExtra("diagMsg", "排名下跌");
        Activity diag = Robolectric.buildActivity(MgrDiagActivity.class, intent).setup().get();
        View root = diag.getWindow().getDecorView();
        waitUntil(() -> texts(root, new ArrayList<>()).contains("1个关键词排名下跌"));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("1个关键词排名下跌"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.DiagnoseService.findKeywordDiagnoseDetailDTOList/") && r.contains("7")));
    }
}
