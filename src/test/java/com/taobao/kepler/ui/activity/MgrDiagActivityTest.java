/*
 * Opens the diagnosis screen with a campaign id and a diagnosis message, against a stub that
 * returns one keyword diagnosis. The test walks the visible views to check the summary line and
 * the keyword row. It also checks that the diagnosis request carried the campaign id.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-16: the diagnosis screen asks for the campaign's keyword suggestions and shows how many keywords need optimising. */
@RunWith(RobolectricTestRunner.class)
public class MgrDiagActivityTest {
    /**
     * Created in setUp and closed in tearDown, one per test.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(path -> {
            String data = path.contains("findKeywordDiagnoseDetailDTOList")
                    ? "{\"result\":[{\"keywordId\":1,\"keyword\":\"女装\",\"diagnoseResult\":\"排名下降\",\"currentAverageRank\":5}]}"
                    : "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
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
        // campaignId goes in as a long (7L). The summary expected below is the result count 1,
        // then "个关键词", then the diagMsg extra "排名下跌". The message therefore comes from the intent,
        // not from the server's diagnoseResult "排名下降".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MgrDiagActivity.class).putExtra("campaignId", 7L).putExtra("diagMsg", "排名下跌");
        // No main-looper idling here, unlike the campaign and ad-group screens; waitUntil alone
        // waits for the answer.
        Activity diag = Robolectric.buildActivity(MgrDiagActivity.class, intent).setup().get();
        View root = diag.getWindow().getDecorView();
        waitUntil(() -> texts(root, new ArrayList<>()).contains("女装")); // the row comes after the header, at the next layout
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("1个关键词排名下跌"));
        assertTrue(shown.toString(), shown.contains("女装")); // the row of the list
        // The diagnose service path and the campaign id 7 must appear in the same recorded
        // request.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.DiagnoseService.findKeywordDiagnoseDetailDTOList/") && r.contains("7")));
    }
}
