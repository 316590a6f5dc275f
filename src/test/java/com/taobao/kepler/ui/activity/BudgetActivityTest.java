/*
 * Robolectric test of BudgetActivity against a LocalMtop stub whose handler first blocks on the
 * laidOut future. Once released, it answers findCampaignWarningListV2 with three campaigns, one of
 * them warned, and answers any other path with an empty object. The test builds the screen,
 * completes laidOut so the held answers go out, and polls the decor view's visible texts until the
 * warned campaign's row appears. It then checks the count line, the header text and that the list
 * request went to the V2 path.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-19: the budget screen shows how many campaigns the server says are about to go offline for lack of budget. */
@RunWith(RobolectricTestRunner.class)
public class BudgetActivityTest {
    private LocalMtop mtop;
    /** The list's answer comes after the screen's first layout, as a network answer does on a phone. */
    private final CompletableFuture<Void> laidOut = new CompletableFuture<Void>().completeOnTimeout(null, 10, TimeUnit.SECONDS);

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(path -> {
            // join holds every answer, whatever its path, until laidOut completes or times out.
            laidOut.join();
            String data = path.contains("findCampaignWarningListV2")
                    ? "{\"campaignCount\":3,\"campaignWarningCount\":1,\"campaignWarningList\":[{\"campaignId\":\"5\",\"campaignName\":\"计划甲\",\"budgetFormat\":\"30\",\"suggestBudgetFormat\":\"50\",\"suggestValue\":\"50\"}]}"
                    : "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    /**
     * Collects, depth-first, the text of every TextView that is shown, so hidden views and their
     * text are skipped. The caller passes a fresh list each time.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void showsTheCampaignsShortOfBudget() throws Exception {
        Activity budget = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        // This completes only after setup() has returned, so the first layout comes before any
        // answer.
        laidOut.complete(null);
        View root = budget.getWindow().getDecorView();
        waitUntil(() -> texts(root, new ArrayList<>()).contains("计划甲"));
        List<String> shown = texts(root, new ArrayList<>());
        // The count line is built from campaignWarningCount 1, not from campaignCount 3.
        assertTrue(shown.toString(), shown.contains("1个计划因预算不足即将下线"));
        assertTrue(shown.toString(), shown.contains("下跌啦!"));
        assertTrue(shown.toString(), shown.contains("计划甲")); // the row of the list
        // The prefix check ties the request to both the service name and the V2 api, followed by
        // the path separator.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.CampaignService.findCampaignWarningListV2/")));
    }
}
