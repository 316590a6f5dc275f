/*
 * Checks the alert settings screen against a JDK HttpServer. The server answers the switch fetch
 * with given "1"/"0" values, and it answers updateWarningSwitch with success or, when refuse is
 * set, a failure code. The tests read the four switches and flip the balance switch. Then they
 * expect either an update carrying balanceOn "1", or the switch reverting after a refusal with no
 * extra request.
 */
package com.taobao.kepler.ui.activity;


import androidx.appcompat.widget.SwitchCompat;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-36: the alert push settings show the server's "1"/"0" switches, send a change, and take it back when the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class MsgSettingActivityTest {
    /**
     * Started by serve and stopped in teardown.
     */
    private HttpServer server;
    /**
     * Written on the server thread and read by the test, hence the copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** The app's own API is called only for a signed-in account. */
    @Before
    public void signIn() {
        TestAccounts.signInStored();
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that fails before serve runs.
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        TestAccounts.signOut();
    }

    /** Answers the switch fetch with the given data; an update gets SUCCESS or, when refuse is set, a failure code. */
    private void serve(String switches, boolean refuse) throws Exception {
        // Port 0 binds a free port, which becomes the API base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The request body is drained fully before answering so the recorded text holds the
            // whole update payload.
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + body.toString("UTF-8") + " " + exchange.getRequestURI().getQuery());
            // Only updates are told apart by path; every other call is treated as the switch
            // fetch.
            boolean update = path.contains("updateWarningSwitch");
            // A refusal applies only to updates, so the initial fetch still succeeds in the
            // refusing test.
            String ret = update && refuse ? "FAIL_BIZ::refused" : "SUCCESS::ok";
            // Fetches get the switches JSON as data, and updates get an empty object.
            byte[] answer = ("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"" + ret + "\"],\"data\":" + (update ? "{}" : switches) + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void showsTheServerSwitchesAndSendsAChange() throws Exception {
        // The mapping is dayBudgetOn to the limit switch, balanceOn to remain, pushOnNight to
        // day_night and warningOn to monitor.
        serve("{\"dayBudgetOn\":\"1\",\"balanceOn\":\"0\",\"warningOn\":\"0\",\"pushOnNight\":\"1\"}", false);
        MsgSettingActivity activity = Robolectric.setupActivity(MsgSettingActivity.class);
        SwitchCompat budget = activity.findViewById(R.id.msg_setting_limit);
        SwitchCompat balance = activity.findViewById(R.id.msg_setting_remain);
        // The budget switch is on in the server data, so seeing it checked means the fetched
        // values have been applied.
        waitUntil(budget::isChecked);

        assertTrue(budget.isChecked());
        assertFalse(balance.isChecked());
        assertEquals("余额提醒", balance.getText().toString());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.msg_setting_day_night)).isChecked());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.msg_setting_monitor)).isChecked());

        // Flipping the switch from code fires its listener, which sends the change just like a tap
        // would.
        balance.setChecked(true);
        // Request 0 is the fetch and request 1 the update.
        waitUntil(() -> requests.size() == 2);
        String sent = requests.get(1);
        assertTrue(sent, sent.startsWith("/mtop.kepler.MWarningSettingService.updateWarningSwitch/1.0/"));
        // The changed switch is sent as the string "1", matching the server's format.
        assertTrue(sent, sent.contains("\"balanceOn\":\"1\""));
        // On success the switch stays where the user put it.
        assertTrue(balance.isChecked());
    }

    @Test
    public void aRefusedChangeIsTakenBack() throws Exception {
        // refuse true makes the update come back with a FAIL_BIZ code.
        serve("{\"dayBudgetOn\":\"1\",\"balanceOn\":\"0\",\"warningOn\":\"0\",\"pushOnNight\":\"0\"}", true);
        MsgSettingActivity activity = Robolectric.setupActivity(MsgSettingActivity.class);
        SwitchCompat budget = activity.findViewById(R.id.msg_setting_limit);
        SwitchCompat balance = activity.findViewById(R.id.msg_setting_remain);
        waitUntil(budget::isChecked);

        balance.setChecked(true);
        // The screen puts the switch back once the refusal arrives.
        waitUntil(() -> !balance.isChecked());
        // Two requests mean that putting the switch back did not itself send another update.
        assertEquals(2, requests.size());
        assertFalse(balance.isChecked());
    }
}
