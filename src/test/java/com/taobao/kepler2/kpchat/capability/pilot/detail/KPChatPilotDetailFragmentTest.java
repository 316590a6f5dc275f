/*
 * Robolectric tests that open the chat activity through a task-detail deep link. The test
 * container's detail page reads from a LocalMtop that answers every call with canned JSON. The
 * first test waits for the three loaded parts to show, checks the formatted texts and the recorded
 * detail request, then ends the task through its confirm dialog. The other tests cover a reply
 * without info, which shows the error page, and a page rebuilt by recreation, whose retry must
 * keep that page up. Each test registers a pending container before building the activity, and the
 * registry is emptied after each test.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotRemoteService;
import com.taobao.kepler2.kpchat.data.KPChatMtopClient;
import com.taobao.kepler2.kpchat.entry.KPChatContainer;
import com.taobao.kepler2.kpchat.entry.KPChatContainerRegistry;
import com.taobao.kepler2.kpchat.entry.KPChatMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fx.Router;
import fx.RouterAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** k2chat-3: the pilot detail opened by deep link loads its task from the gateway, shows it, and ends the task. */
@RunWith(RobolectricTestRunner.class)
public class KPChatPilotDetailFragmentTest {

    /**
     * Task info for pilot 42. Budget 500 with a suggested range of 400 to 600 gives the text 预算
     * ¥500（建议 ¥400-600）. The start and end days give a span counted inclusively as 10 days. Of the
     * two phases, the test expects the second to be named as the current one.
     */
    private static final String INFO = "{\"pilotId\":\"42\",\"itemId\":\"7\",\"itemName\":\"领航商品A\",\"pattern\":\"冲量\","
            + "\"status\":\"RUNNING\",\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-10\",\"budget\":500,\"recBudget\":500,"
            + "\"budgetRange\":100,\"campaignCount\":2,\"pilotProgress\":40,\"timeProgress\":50,\"minRecBudget\":400,\"maxRecBudget\":600,"
            + "\"phaseInfos\":[{\"phaseName\":\"探索期\",\"statusCode\":3},{\"phaseName\":\"放量期\",\"statusCode\":1}]}";
    /**
     * Full detail reply. Gmv 1234 is shown with a thousands separator as 1,234 next to cost and
     * ROI. The single log row joins time, operation, object and value, with its status 执行成功
     * shortened to 成功.
     */
    private static final String DATA = "{\"info\":" + INFO + ",\"gmv\":1234,\"costNum\":100,\"roi\":\"3.2\",\"impression\":20000,"
            + "\"ctr\":\"1.5%\",\"cvr\":\"0.8%\",\"list\":[{\"actionId\":\"a1\",\"opTypeName\":\"调预算\",\"taskType\":\"AI\","
            + "\"status\":\"执行成功\",\"gmtCreate\":\"10:30\",\"opObject\":\"计划1\",\"opValue\":\"+50\"}]}";

    /** The container a host hands to the chat activity: task details come from the gateway service. */
    static class DetailContainer implements KPChatContainer {
        /**
         * Null in the instance the test registers; withRouter builds the copy that carries the
         * activity's router.
         */
        final Router router;

        DetailContainer(Router router) {
            this.router = router;
        }

        @Override public Router getRouter() { return router; }
        @Override public fx.ChatServices dependencies() { throw new UnsupportedOperationException(); }
        @Override public com.taobao.kepler2.kpchat.capability.pilot.PilotProvider pilotProvider() { return null; }

        /**
         * Only the task-detail route gets the pilot detail page, built from the route's task id
         * and task, a remote service over a new KPChatMtopClient, and this container's router; any
         * other route, such as the chat root, gets an empty Fragment.
         */
        @Override public Fragment createFragment(RouterAction route) {
            if (!(route instanceof RouterAction.TaskDetailRoute)) return new Fragment();
            RouterAction.TaskDetailRoute detail = (RouterAction.TaskDetailRoute) route;
            return KPChatPilotDetailFragment.Companion.newInstance(detail.getTaskId(), detail.getTask(),
                    new KPChatPilotRemoteService(new KPChatMtopClient(), () -> 7L), router);
        }

        @Override public KPChatContainer withRouter(Router router) {
            // Returns a new container rather than changing this one, so the router field stays
            // final.
            return new DetailContainer(router);
        }
    }

    @After
    public void clearRegistry() {
        KPChatContainerRegistry.INSTANCE.takePendingContainer();
    }

    private KPChatMainActivity openDetail() {
        // Registers a router-less container, then builds the activity on the link for task 42,
        // which leads the activity to request the detail page through createFragment.
        KPChatContainerRegistry.INSTANCE.putPendingContainer(new DetailContainer(null));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kpchat://pilot/taskDetail?taskId=42"));
        return Robolectric.buildActivity(KPChatMainActivity.class, link).setup().get();
    }

    @Test
    public void showsTheTaskAndEndsIt() throws Exception {
        // Every request path gets the same full reply, so the detail, metrics and log calls all
        // see DATA.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(DATA))) {
            KPChatMainActivity activity = openDetail();
            // the detail, its metrics and its log come on three calls
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).containsAll(List.of("领航商品A",
                    "成交 1,234    花费 100    ROI 3.2", "10:30  调预算  计划1  +50  成功")));
            List<String> texts = LocalMtop.shownTexts(activity);
            assertTrue(texts.toString(), texts.contains("冲量 · 进行中"));
            assertTrue(texts.toString(), texts.contains("12.01-12.10 · 10天"));
            assertTrue(texts.toString(), texts.contains("预算 ¥500（建议 ¥400-600）"));
            assertTrue(texts.toString(), texts.contains("当前阶段：放量期"));
            assertTrue(texts.toString(), texts.contains("成交 1,234    花费 100    ROI 3.2"));
            assertTrue(texts.toString(), texts.contains("10:30  调预算  计划1  +50  成功"));
            // Waits for the recorded detail request. The pilot id appears with escaped quotes, so
            // the request carries it as JSON inside a string parameter.
            String detailCall = mtop.await("detail.json");
            assertTrue(detailCall, detailCall.contains("mtop.alimama.ad.gateway.get") && detailCall.contains("\\\"pilotId\\\":\\\"42\\\""));

            // A running task offers to end it; confirming sends the end action and reports the result.
            activity.findViewById(R.id.kpchat_pilot_detail_btn_end_task).performClick();
            // The end button opens a confirm dialog, so the test waits for it before pressing its
            // positive button.
            LocalMtop.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Confirming must produce an end request to the gateway's action API.
            String end = mtop.await("end.json");
            assertTrue(end, end.contains("mtop.alimama.ad.gateway.action"));
            // The result is reported in a new dialog, whose message is read through dialogMessage.
            LocalMtop.waitUntil(() -> "小万领航已成功结束".equals(dialogMessage()));
            assertEquals("小万领航已成功结束", dialogMessage());
        }
    }

    @Test
    public void aDetailWithoutInfoShowsTheErrorPage() throws Exception {
        // A reply with an empty list and no info field; the page must treat it as a failed load
        // and offer a retry.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok("{\"list\":[]}"))) {
            KPChatMainActivity activity = openDetail();
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("小万领航详情加载失败，请重试"));
            assertTrue(LocalMtop.shownTexts(activity).contains("点击重试"));
            // Confirms that the error follows a detail request that was actually made.
            assertTrue(mtop.asked("detail.json"));
        }
    }

    /** A page rebuilt with the activity (e.g. on rotation) that shows the error page: a tap on its retry keeps the app up. */
    @Test
    public void retryOnARebuiltPageKeepsTheErrorPage() throws Exception {
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(DATA))) {
            KPChatContainerRegistry.INSTANCE.putPendingContainer(new DetailContainer(null));
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kpchat://pilot/taskDetail?taskId=42"));
            // Recreating right after setup rebuilds the detail page from saved state. The test
            // expects that rebuilt page to show the error page even though the reply carries full
            // data.
            KPChatMainActivity activity = Robolectric.buildActivity(KPChatMainActivity.class, link).setup().recreate().get();
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("点击重试"));
            java.util.ArrayList<android.view.View> retry = new java.util.ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(retry, "点击重试", android.view.View.FIND_VIEWS_WITH_TEXT);
            // Taps the first view whose text is the retry label; afterwards the failure text must
            // still be shown.
            Finger.tap(retry.get(0));
            assertTrue(LocalMtop.shownTexts(activity).contains("小万领航详情加载失败，请重试"));
        }
    }

    /**
     * Returns the text of the latest dialog's standard message view. It returns null when there is
     * no dialog or no such view, so polling before the dialog appears yields null rather than
     * throwing.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
