package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.model.MAudioCourseDTO;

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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio course page fetches the handed-over course by id and shows its description, update time and play count. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
                    + " " + exchange.getRequestURI().getQuery());
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{\"videoId\":42,\"desc\":\"course desc\","
                    + "\"updateTime\":\"2026-12-01\",\"replayCount\":7}}").getBytes("UTF-8");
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

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheCourseDetailFetchedById() throws Exception {
        MAudioCourseDTO course = new MAudioCourseDTO();
        course.id = 42L;
        course.videoName = "audio course";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class);
        intent.putExtra("JSON0", JSON.toJSONString(course));
        intent.putExtra("CLASS0", MAudioCourseDTO.class.getName());
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 1500 && !shown.contains("course desc"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("course desc") && shown.contains("上传时间：2026-12-01") && shown.contains("7次播放"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("getcoursedetailbyid") && r.contains("42")));
    }
}
