package com.taobao.kepler2.ui.recharge;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import com.taobao.orange.ThreadPoolExecutorFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** k2ui-13: the recharge page offers the product's preset amounts; the grid shows them as tiles; paying orders the tile chosen, and an unpaid order ends on the failure page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * The payment runs on orange's shared pool. Earlier tests register config listeners without the
     * start's orange init, and each such task holds a pool thread for 20 s; a fresh pool keeps the
     * payment from queueing behind them (as OrangeConfigTest does).
     */
    @Before
    public void freshPool() throws Exception {
        Field executor = ThreadPoolExecutorFactory.class.getDeclaredField("scheduledExecutor");
        executor.setAccessible(true);
        ExecutorService old = (ExecutorService) executor.get(null);
        if (old != null) {
            old.shutdownNow();
        }
        executor.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's phone screen: on the default 320x470 the grid lies below the fold
    public void presetsShownAndUnpaidOrderShowsFailure() throws Exception {
        TestAccounts.signInStored();
        String selection = "{\"accountInfoList\":[{\"productName\":\"p\",\"bizcode\":\"subway\",\"status\":\"0\",\"balance\":\"1\"}],\"chargeItemList\":{\"subway\":[\"100\",\"500\"]}}";
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("charge4AppBiz") ? "{\"result\":\"order-1\"}" : selection))) {
            Application app = RuntimeEnvironment.getApplication();

            RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
            RecyclerView money = activity.findViewById(R.id.rv_money);
            waitUntil(() -> money.getAdapter().getItemCount() > 0);
            assertEquals(3, money.getAdapter().getItemCount());
            // the rows are laid out at the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View tile = money.getLayoutManager().findViewByPosition(1);
            assertEquals("500", ((TextView) tile.findViewById(R.id.tv_money)).getText().toString());
            tile.performClick();
            assertTrue(((TextView) activity.findViewById(R.id.tv_money)).getText().toString().contains("500"));

            activity.findViewById(R.id.btn_pay).performClick();
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent result = shadowOf(app).getNextStartedActivity();
            assertNotNull(result);
            assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
            String charge = mtop.await("charge4AppBiz");
            assertTrue(charge, charge.contains("chargeNum") && charge.contains("500"));
        }
    }

    /** The page reads toolbar, products and amounts, then the pay bar; the custom amount's dialog refuses 150 with its message and takes 1500, which is charged. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customAmountDialogRefusesAndCharges() throws Exception {
        TestAccounts.signInStored();
        String selection = "{\"accountInfoList\":[{\"productName\":\"p\",\"bizcode\":\"subway\",\"status\":\"0\",\"balance\":\"1\"},"
                + "{\"productName\":\"q\",\"bizcode\":\"zszw\",\"status\":\"1\",\"statusDesc\":\"暂不可充值\",\"balance\":\"2\"}],\"chargeItemList\":{\"subway\":[\"500\"]}}";
        try (LocalMtop mtop = new LocalMtop((path, data) -> LocalMtop.ok(data.contains("charge4AppBiz") ? "{\"result\":\"order-1\"}" : selection))) {
            RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
            RecyclerView money = activity.findViewById(R.id.rv_money), products = activity.findViewById(R.id.rv_product);
            waitUntil(() -> money.getAdapter().getItemCount() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View bar = activity.findViewById(R.id.rl_bottom), page = (View) bar.getParent();
            assertEquals(0, activity.findViewById(R.id.ctb_title).getTop());
            assertTrue(bar.getBottom() == page.getHeight() && bar.findViewById(R.id.btn_pay) != null && bar.findViewById(R.id.tv_money) != null);
            // the unusable product's dimmed box holds its card's texts
            View card = products.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_root);
            assertTrue(card.getAlpha() == 0.5f && card.findViewById(R.id.tv_title) != null);
            // neither product carries refusal tips: their copy button stays hidden with them
            assertFalse(activity.findViewById(R.id.tv_82_links_copy).isShown());

            money.getLayoutManager().findViewByPosition(1).performClick(); // 自定义
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView yes = dialog.findViewById(R.id.dialog_yes_no_yes), error = dialog.findViewById(R.id.tv_error_message);
            android.widget.EditText amount = dialog.findViewById(R.id.et_money);
            assertTrue(yes.getHeight() > 0 && ((View) yes.getParent().getParent()).getBackground() != null);
            amount.setText("150");
            yes.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("请输入200 ~ 100万的整数金额", error.getText().toString());
            assertTrue(dialog.isShowing() && error.getHeight() > 0);
            amount.setText("1500");
            ((app.listener.ViewClickListener) shadowOf(yes).getOnClickListener()).lastClickTime = 0; // past the double-tap guard
            yes.performClick();
            assertTrue(!dialog.isShowing() && ((TextView) activity.findViewById(R.id.tv_money)).getText().toString().contains("1500"));
            activity.findViewById(R.id.btn_pay).performClick();
            assertTrue(mtop.await("charge4AppBiz").contains("1500"));
        }
    }

    /** After a failed load, 点击刷新 that brings the amounts takes the error page away. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void retryAfterAFailedLoadShowsThePage() throws Exception {
        TestAccounts.signInStored();
        String selection = "{\"accountInfoList\":[{\"productName\":\"p\",\"bizcode\":\"subway\",\"status\":\"0\",\"balance\":\"1\"}],\"chargeItemList\":{\"subway\":[\"100\"]}}";
        java.util.concurrent.atomic.AtomicBoolean up = new java.util.concurrent.atomic.AtomicBoolean();
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(up.get() ? selection : "{}"))) {
            RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
            waitUntil(() -> LocalMtop.onScreen(activity, "点击刷新"));
            up.set(true);
            com.taobao.kepler.host.Finger.tap(activity.findViewById(R.id.tv_action));
            RecyclerView money = activity.findViewById(R.id.rv_money);
            waitUntil(() -> money.getAdapter().getItemCount() > 0);
            assertFalse(LocalMtop.shownTexts(activity).contains("服务器异常"));
        }
    }
}
