/*
 * Checks the replay overview screen. Its canned reply holds one product line with one training
 * inside trainingDTOList. No looper advance is made here; the test simply waits until that
 * training's name is on screen. It then checks that the first request named findtraininglistbatch
 * with a page size of 4.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertTrue;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** kua-52: the replay screen asks for four replays per product line and shows each line's replays. */
@RunWith(RobolectricTestRunner.class)
public class LearningPlaybackActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(LocalMtop.ok("{\"result\":[{\"productType\":1,\"productTypeName\":\"ZTC\","
                + "\"trainingDTOList\":[{\"trainingId\":8,\"trainingName\":\"Replay of bidding\"}]}]}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void showsTheReplaysOfEachProductLine() throws Exception {
        LearningPlaybackActivity activity = Robolectric.setupActivity(LearningPlaybackActivity.class);
        // The replay name sits two levels deep in the reply, so seeing it shows that the nested
        // per-line lists were read and bound.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("Replay of bidding"));

        String sent = java.net.URLDecoder.decode(mtop.requests.get(0), "UTF-8");
        // The size may be quoted or bare; 4 is the number of replays asked for each product line.
        assertTrue(sent, sent.contains("findtraininglistbatch") && sent.matches(".*\"pageSize\":\"?4\"?.*"));
        assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("Replay of bidding"));
    }
}
