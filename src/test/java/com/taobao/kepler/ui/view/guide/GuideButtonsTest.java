/*
 * Opens three screens with a signed-in test account and a local fake of the app's API, waits for a
 * first-run guide to be added over the content, and checks each guide button. assertWordOn
 * requires the label to show its text and to cover exactly the button's on-screen rectangle.
 * Finger.tap must then be accepted on the button, not swallowed by the label above it. signOut
 * after each test clears the account and destroys the location helper, so the next test starts
 * without a session.
 */
package com.taobao.kepler.ui.view.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.ui.activity.MainTabHomeActivity;
import com.taobao.kepler.ui.activity.MainTabLearningActivity;
import com.taobao.kepler.zuanzhan.activity.ZzMainTabMineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-run guides' buttons show their word on the placeholder, and a finger on it still takes the button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuideButtonsTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
        // getInstance hands out shared state bound to the application, so it is destroyed here to
        // keep one test's state out of the next.
        com.taobao.kepler.utils.LocationHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).destroy();
    }

    /** The learning tab's guide (GuideButtonComponent, next-step type) says 下一步 over its button; a tap closes it. */
    @Test
    public void learningGuideButtonSaysNextStep() throws Exception {
        TestAccounts.signInStored();
        // Each API call answers with an empty object, so only the guide, not server data, adds to
        // the screen.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            MainTabLearningActivity learning = Robolectric.buildActivity(MainTabLearningActivity.class).setup().get();
            ViewGroup content = learning.findViewById(android.R.id.content);
            // The guide is added as a second child of the content frame; the wait ends once it is
            // there.
            LocalMtop.waitUntil(() -> content.getChildCount() > 1);
            View btn = learning.findViewById(R.id.guide_btn);
            assertWordOn(btn, learning.findViewById(R.id.guide_btn_word), "下一步");
            assertTrue(Finger.tap(btn));
            // After the tap the guide has been removed, leaving the content frame with one child
            // again.
            assertEquals(1, content.getChildCount());
        }
    }

    /** The display-ads me tab: the finance guide (zz layout) says 我知道了; its tap brings the next step, whose GuideButtonComponent says 我知道了 too. */
    @Test
    public void displayAdsGuideButtonsSayIKnow() throws Exception {
        TestAccounts.signInRestored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            ZzMainTabMineActivity mine = Robolectric.buildActivity(ZzMainTabMineActivity.class).setup().get();
            ViewGroup content = mine.findViewById(android.R.id.content);
            LocalMtop.waitUntilFrames(() -> content.getChildCount() > 1);
            View btn = mine.findViewById(R.id.guide_btn);
            // In this layout the label is the button's next sibling, not a view found by id.
            assertWordOn(btn, ((ViewGroup) btn.getParent()).getChildAt(1), "我知道了");
            assertTrue(Finger.tap(btn));
            // The first tap replaces the finance guide with the next step, whose label has the
            // guide_btn_word id and whose button is the label's first sibling.
            LocalMtop.waitUntilFrames(() -> mine.findViewById(R.id.guide_btn_word) != null);
            View next = mine.findViewById(R.id.guide_btn_word);
            assertWordOn(((ViewGroup) next.getParent()).getChildAt(0), next, "我知道了");
        }
    }

    /** The home tab's protocol guide (an account that may sign, with charge): 我知道了 and 去签协议 on their buttons. */
    @Test
    public void protocolGuideButtonsSayTheirSteps() throws Exception {
        TestAccounts.signInRestored();
        // Only the protocol-state call gets a body with state 2, customerType 2 and sellerType 1,
        // the account the signing guide is shown for; every other path gets {}.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getprotocalstate") ? "{\"state\":2,\"customerType\":2,\"sellerType\":1}" : "{}"))) {
            MainTabHomeActivity home = Robolectric.buildActivity(MainTabHomeActivity.class).setup().get();
            LocalMtop.waitUntilFrames(() -> home.findViewById(R.id.guide_btn_to_sign) != null);
            View iKnow = home.findViewById(R.id.guide_btn_i_know);
            View sign = home.findViewById(R.id.guide_btn_to_sign);
            // Both buttons share one parent, and their labels sit in it at positions 1 and 3.
            ViewGroup buttons = (ViewGroup) sign.getParent();
            assertWordOn(iKnow, buttons.getChildAt(1), "我知道了");
            assertWordOn(sign, buttons.getChildAt(3), "去签协议");
        }
    }

    /**
     * Fails unless the label shows the expected text, is shown with a non-zero size, and sits at
     * the same on-screen position with the same size as the button. Building both sides as one
     * "x,y WxH" string makes a failure print both rectangles.
     */
    private static void assertWordOn(View btn, View word, String text) {
        assertEquals(text, ((TextView) word).getText().toString());
        assertTrue(word.isShown() && word.getWidth() > 0 && word.getHeight() > 0);
        int[] b = new int[2];
        int[] w = new int[2];
        btn.getLocationOnScreen(b);
        word.getLocationOnScreen(w);
        assertEquals(b[0] + "," + b[1] + " " + btn.getWidth() + "x" + btn.getHeight(),
                w[0] + "," + w[1] + " " + word.getWidth() + "x" + word.getHeight());
    }
}
