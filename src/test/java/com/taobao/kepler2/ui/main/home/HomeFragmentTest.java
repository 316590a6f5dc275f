package com.taobao.kepler2.ui.main.home;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler2.common.view.EmptyView;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingAppletsAndToolBean;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingExtendBean;
import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** k2ui-3: a guest's home asks for the guest page and shows the retry page when the server fails; a signed-in home shows its data module and switches between stored accounts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        LocalMtop.awaitRequests();
        if (server != null) server.stop(0);
        System.clearProperty("kepler.mtop.base");
        // The account and the login session are static: a test left signed in makes the next home a signed-in one.
        TestAccounts.signOut();
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
        Login.session = null;
    }

    @Test
    public void signedInHomeShowsDataModuleValues() throws Exception {
        TestAccounts.signInStored();
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        // The data module's value is a JSON text inside the answer (quotes escaped).
        String report = ("{'time':'截止今日10:00','dataList':[{'name':'搜索推广','code':'p1','targetList':["
                + "{'target':'cost','desc':'花费','value':'321.00'},{'target':'click','desc':'点击量','value':'45'}]},"
                + "{'name':'展示推广','code':'p2','targetList':[{'target':'cost','desc':'花费','value':'12.30'}]}]}").replace("'", "\\\"");
        try (LocalMtop mtop = new LocalMtop((path, data) -> LocalMtop.ok(data.contains("getAppIndexHomeMoudle")
                ? "{\"homeModuleList\":[{\"type\":\"dataModule\",\"value\":\"" + report + "\"}]}" : "{}"))) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("321.00"));
            List<String> texts = LocalMtop.shownTexts(activity);
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("截止今日10:00", "搜索推广", "展示推广", "花费", "45")));
            // the cells have no change (trend 0, no trend value): their change row is hidden, its text with it
            assertTrue(texts.toString(), !texts.contains("null"));
            assertTrue(LocalMtop.onScreen(activity, "321.00"));
        }
    }

    /** A marketing case that comes without its data list still shows, with its title. */
    @Test
    public void marketingCaseWithoutDataListIsShown() throws Exception {
        TestAccounts.signInStored();
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.createSession("tester", "1", "sid-1", null);
        Login.session = session;
        try (LocalMtop mtop = new LocalMtop((path, data) -> LocalMtop.ok(data.contains("getAppIndexHomeMoudle")
                ? "{\"homeModuleList\":[{\"type\":\"productCase\",\"value\":\"[{\\\"title\\\":\\\"案例A\\\"}]\"}]}" : "{}"))) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(activity).contains("案例A"));
            assertTrue(LocalMtop.shownTexts(activity).toString(), LocalMtop.shownTexts(activity).contains("案例A"));
        }
    }

    /** A finger on the account row opens the switcher: both stored accounts on its panel above the dim area, which closes it. */
    @Test
    public void accountSwitcherShowsTheAccountList() throws Exception {
        signInTwoAccounts();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            HomeFragment fragment = openHome();
            // the top bar ends under the account row: the switcher opens below it, down to the tab bar
            assertTrue(fragment.mViewBinding.rlTop.getHeight() < fragment.requireActivity().getWindow().getDecorView().getHeight() / 2);
            // the row's avatar and arrow show before the switcher was ever opened
            assertNotNull(fragment.mViewBinding.icLoginTop.ivImg.getDrawable());
            assertNotNull(fragment.mViewBinding.icLoginTop.ivUserMore.getDrawable());
            awaitLoaded(mtop);
            Finger.tap(fragment.mViewBinding.icLoginTop.llLoginTop);
            android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup != null && popup.isShowing());
            ViewGroup users = popup.getContentView().findViewById(R.id.rv_user);
            android.view.View dim = popup.getContentView().findViewById(R.id.view_bottom);
            // the current account's check icon loaded: both accounts' rows are laid out in the list, the dim area under it
            LocalMtop.waitUntilFrames(() -> users.getChildCount() > 0 && androidx.databinding.DataBindingUtil
                    .<com.taobao.kepler.databinding.UserItemBinding>getBinding(users.getChildAt(0)).ivImg.getDrawable() != null && !users.isLayoutRequested());
            assertTrue(texts(users).toString(), texts(users).containsAll(java.util.Arrays.asList("tester", "other")));
            assertTrue(dim.getHeight() > 0);
            // the add-account footer carries the id its click handler tells apart
            assertTrue(popup.getContentView().findViewById(R.id.tv_add_user) instanceof android.widget.TextView);
            dim.performClick();
            assertTrue(!popup.isShowing());
        }
    }

    /** A finger on the other account switches to it: the home shows its name and asks for its data again. */
    @Test
    public void switchingAccountRefreshesTheHome() throws Exception {
        signInTwoAccounts();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            HomeFragment fragment = openHome();
            awaitLoaded(mtop);
            Finger.tap(fragment.mViewBinding.icLoginTop.llLoginTop);
            ViewGroup users = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.rv_user);
            LocalMtop.waitUntilFrames(() -> users.getChildCount() == 3);
            long asked = mtop.requests.stream().filter(r -> r.contains("getAppIndexHomeMoudle")).count();
            Finger.tap(users.getChildAt(texts(users).indexOf("other")));
            LocalMtop.waitUntilFrames(() -> "other".contentEquals(fragment.mViewBinding.icLoginTop.tvUser.getText()));
            assertEquals("other", fragment.mViewBinding.icLoginTop.tvUser.getText().toString());
            LocalMtop.waitUntil(() -> mtop.requests.stream().filter(r -> r.contains("getAppIndexHomeMoudle")).count() > asked);
            assertTrue(mtop.requests.stream().filter(r -> r.contains("getAppIndexHomeMoudle")).count() > asked);
        }
    }

    /** The home keeps its marketing module across refreshes: tools that come after a load without any are shown. */
    @Test
    public void marketingToolsShowOnARefreshAfterALoadWithoutAny() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        app.marketing.MarketingExtendHolder holder = new app.marketing.MarketingExtendHolder();
        holder.create(activity);
        MarketingExtendBean tools = new MarketingExtendBean();
        tools.type = "tool";
        tools.appEntryList = new java.util.ArrayList<>();
        holder.viewDrawing(java.util.Collections.singletonList(tools));
        MarketingAppletsAndToolBean tool = new MarketingAppletsAndToolBean();
        tool.title = "出价助手";
        tools.appEntryList = java.util.Collections.singletonList(tool);
        holder.viewDrawing(java.util.Collections.singletonList(tools));
        assertEquals(android.view.View.VISIBLE, holder.extendBinding.rvToolMenu.getVisibility());
    }

    /** A finger on the switcher's add row opens the sign-in screen, though an account is signed in. */
    @Test
    public void addAccountOpensTheSignInScreen() throws Exception {
        signInTwoAccounts();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            HomeFragment fragment = openHome();
            awaitLoaded(mtop);
            Finger.tap(fragment.mViewBinding.icLoginTop.llLoginTop);
            ViewGroup users = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.rv_user);
            LocalMtop.waitUntilFrames(() -> users.getChildCount() == 3);
            while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            Finger.tap(users.getChildAt(texts(users).indexOf("")));
            android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.ali.user.mobile.login.ui.UserLoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** A destroyed home no longer takes the report refresh broadcast. */
    @Test
    public void destroyedHomeUnregistersTheRefreshReceiver() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.refreshReceiver);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        java.lang.reflect.Field receivers = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        java.util.Map<?, ?> registered = (java.util.Map<?, ?>) receivers.get(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity.getApplicationContext()));
        assertTrue(!registered.containsKey(fragment.refreshReceiver));
    }

    /** Until the home's data was asked for and its loading popup, which takes every touch meanwhile, is gone. */
    private static void awaitLoaded(LocalMtop mtop) throws Exception {
        LocalMtop.waitUntilFrames(() -> {
            android.widget.PopupWindow loading = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return mtop.asked("getAppIndexHomeMoudle") && (loading == null || !loading.isShowing());
        });
    }

    /** Two accounts stored with the login SDK, "tester" signed in. */
    private static void signInTwoAccounts() {
        TestAccounts.signInStored();
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", com.taobao.login4android.constants.LoginEnvType.ONLINE, null);
        Login.loginWithAccount("other");
        Login.loginWithAccount("tester");
    }

    private static HomeFragment openHome() throws Exception {
        com.taobao.kepler2.ui.main.HomeActivity home = Robolectric.buildActivity(com.taobao.kepler2.ui.main.HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        LocalMtop.waitUntilFrames(() -> fragment.mViewBinding.rlTop.getHeight() > 0);
        return fragment;
    }

    /** The texts of the list's rows, one a row (its account name, or "" for the add row). */
    private static List<String> texts(ViewGroup users) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < users.getChildCount(); i++) {
            out.add(((android.widget.TextView) users.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void guestHomeShowsRetryPageOnServerFailure() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] answer = "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_BIZ_DOWN::down\"],\"data\":{}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + server.getAddress().getPort());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup modules = fragment.requireView().findViewById(R.id.ll_scroller_container);
        LocalMtop.waitUntil(() -> modules.getChildCount() == 1 && modules.getChildAt(0) instanceof EmptyView);
        assertEquals(1, modules.getChildCount());
        assertTrue(modules.getChildAt(0) instanceof EmptyView);
        assertEquals(3, ((EmptyView) modules.getChildAt(0)).getMode());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("OpenIndexService.getHomeModule")));
    }
}
