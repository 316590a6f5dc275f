/*
 * Checks the no-permission screen for the FAIL_BIZ_PERMISSION code. start() is called on the
 * application, and the intent it queued is captured and fed to buildActivity, so the screen gets
 * exactly the extras start() set. The test then checks the message, which section is shown and
 * which is hidden, and that the activate button starts AccountActivateActivity.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-20: a no-shop error shows its message and section; the activate button opens the activation page. */
@RunWith(RobolectricTestRunner.class)
public class NoPermissionActivityTest {

    @Test
    public void noShopShowsMessageAndActivateOpensActivation() {
        Application app = RuntimeEnvironment.getApplication();
        NoPermissionActivity.start(app, "FAIL_BIZ_PERMISSION");
        Intent started = shadowOf(app).getNextStartedActivity();
        NoPermissionActivity activity = Robolectric.buildActivity(NoPermissionActivity.class, started).setup().get();

        assertEquals("您还未创建店铺哦，开通店铺才可进行广告推广",
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        // The permission section shows while the logout-user section stays gone, so this code
        // selects one of the two layouts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_premission).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_logout_user).getVisibility());

        activity.findViewById(R.id.btn_go_activate).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountActivateActivity.class.getName(), next.getComponent().getClassName());
    }
}
