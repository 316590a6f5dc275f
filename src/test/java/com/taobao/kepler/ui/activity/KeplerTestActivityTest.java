/*
 * Navigates the router path for the test screen with a name, an age and a boolean extra. It checks
 * that the router starts that screen and injects the extras into its fields; the boolean travels
 * under the key girl and lands in the field body. It then feeds the live block, the content view's
 * first child, a live item with a title but no preview, and checks the texts shown. Finally it
 * checks that tapping the replay area opens the replay list screen.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.LiveComposite;
import com.taobao.kepler.network.model.LiveDTO;
import com.taobao.kepler.taolive.TaoliveHomeImageGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-67: the test route opens the home live block with the extras it injects; the replay entry opens the replay list. */
@RunWith(RobolectricTestRunner.class)
public class KeplerTestActivityTest {

    @Test
    public void routeInjectsItsExtrasAndTheLiveBlockShowsAndOpensReplays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opening and closing the asset makes the test fail early if that page is missing from the
        // test assets.
        app.getAssets().open("scheme-test.html").close(); // the page TestWebview (/test/webview) opens
        ARouter.getInstance().build("/kepler/test").withString("name", "tester").withInt("age", 7)
                .withBoolean("girl", true).navigation(app);
        // Router navigation may finish on the main looper, so the looper is drained before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(KeplerTestActivity.class.getName(), opened.getComponent().getClassName());

        KeplerTestActivity activity = Robolectric.buildActivity(KeplerTestActivity.class, opened).setup().get();
        assertEquals("tester", activity.name);
        assertEquals(7, activity.age);
        assertTrue(activity.body);

        // The live block is the content view's first child, so this screen uses it as its whole
        // layout.
        TaoliveHomeImageGroup group = (TaoliveHomeImageGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LiveComposite composite = new LiveComposite();
        composite.liveDTO = new LiveDTO();
        composite.liveDTO.title = "Live one";
        composite.liveDTO.liveId = 5L;
        composite.liveDTO.accountId = 9L;
        group.loadData(composite);
        assertEquals("Live one", ((TextView) group.findViewById(R.id.live_title)).getText().toString());
        // No preview was set on the item, so the preview line shows its empty-state text.
        assertEquals("暂无预告", ((TextView) group.findViewById(R.id.live_pre_title)).getText().toString());

        group.findViewById(R.id.reply_content).performClick();
        // The looper is drained again because the replay click goes through the same navigation
        // path before the intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LearningLivePlaybackListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
