package com.taobao.kepler2.ui.recharge;

import android.app.Activity;
import android.app.Application;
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

/** k2ui-14: the recharge result tells success from failure; "continue" goes back to the recharge page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeResultActivityTest {

    @Test
    public void failureOffersReturnAndHidesAmount() {
        RechargeResultActivity.startThisPayError(RuntimeEnvironment.getApplication(), "subway");
        Activity activity = Robolectric.buildActivity(RechargeResultActivity.class).setup().get();

        assertEquals("subway充值失败", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
        TextView again = activity.findViewById(R.id.btn_continue_recharge);
        assertEquals("返回充值页", again.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_succ_money).getVisibility());

        again.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successShowsAmount() {
        RechargeResultActivity.startThis(RuntimeEnvironment.getApplication(), true, "subway", "200");
        Activity activity = Robolectric.buildActivity(RechargeResultActivity.class).setup().get();

        assertEquals("subway充值成功", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("继续充值", ((TextView) activity.findViewById(R.id.btn_continue_recharge)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_succ_money).getVisibility());
    }
}
