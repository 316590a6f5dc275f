/*
 * Resolves the callback intent through the package manager to show the share screen is exported.
 * It then builds the activity with that intent and checks that it finishes once onResp delivers an
 * answer.
 */
package com.taobao.kepler.ddshare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** k-ddshare-1: DingTalk's share callback screen opens from outside the app and closes on the share answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DDShareActivityTest {

    @Test
    public void opensFromTheCallbackAndClosesOnTheAnswer() {
        // An explicit intent by package and class name, as another app would send it; the exported
        // flag is what lets such an intent start the screen.
        Intent callback = new Intent().setClassName("com.taobao.kepler", DDShareActivity.class.getName());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(callback, 0).activityInfo.exported);

        DDShareActivity activity = Robolectric.buildActivity(DDShareActivity.class, callback).setup().get();
        assertFalse(activity.isFinishing());
        // A bare BaseResp with no fields set is enough to make the screen finish.
        activity.onResp(new BaseResp());
        assertTrue(activity.isFinishing());
    }
}
