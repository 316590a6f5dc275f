/*
 * Checks both outcomes of the recharge result page. It uses a plain Application in place of the
 * app's own one. Each test calls one of the page's static starters, then open() takes the Intent
 * it started from Robolectric's shadow and builds the activity from it. Success must show the
 * product name with its suffix and the amount, and failure must hide the amount and let the
 * continue button close the page.
 */
package com.taobao.kepler2.ui.recharge;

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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-14: the recharge result page tells success (with the amount) from failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeResultActivityTest {

    /**
     * Must follow a starter call: getNextStartedActivity takes the Intent off the shadow's queue,
     * so each call reads the next start.
     */
    private RechargeResultActivity open() {
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RechargeResultActivity.class, started).setup().get();
    }

    @Test
    public void successShowsProductAndAmount() {
        RechargeResultActivity.startThis(RuntimeEnvironment.getApplication(), true, "搜索推广", "100");
        RechargeResultActivity activity = open();
        assertEquals("搜索推广充值成功", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
        TextView money = activity.findViewById(R.id.tv_succ_money);
        assertEquals(View.VISIBLE, money.getVisibility());
        // startsWith rather than equals, so any text after "¥100" (built from the "100" passed in)
        // does not matter.
        assertTrue(money.getText().toString().startsWith("¥100"));
        assertEquals("继续充值", ((TextView) activity.findViewById(R.id.btn_continue_recharge)).getText().toString());
    }

    @Test
    public void failureHidesAmountAndContinueCloses() {
        RechargeResultActivity.startThisPayError(RuntimeEnvironment.getApplication(), "搜索推广");
        RechargeResultActivity activity = open();
        assertEquals("搜索推广充值失败", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_succ_money).getVisibility());
        activity.findViewById(R.id.btn_continue_recharge).performClick();
        // isFinishing turns true once the click has called finish on the page.
        assertTrue(activity.isFinishing());
    }
}
