/*
 * Drives the app's start in Robolectric from the launcher intent onward and checks which screen
 * each step starts. Robolectric only records starts, so each next screen is built by hand from the
 * intent the previous one recorded. The helpers run the main looper in virtual time until a start
 * shows up, find the protocol dialog among an activity's fragments, and search a view tree for a
 * visible view with a given id. launch() brings up WelcomeActivityV2 with window focus. The
 * agreement and version stored by the first launch are what make the second launch in the same
 * test take the short path.
 */
package com.taobao.kepler2.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.IntroActivity;
import com.taobao.kepler.ui.view.userprotocoldialog.UserProtocolDialog;
import com.taobao.kepler2.common.launcher.SchemeRouteActivity;
import com.taobao.kepler2.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.prefs.AppPreferences;
import appinfo.AppConfig;

/**
 * The start from the launcher: the protocol dialog on first run, agree, the intro on a new version,
 * then home; a second start has no dialog and goes home; a deep link is handed to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {

    /**
     * The shadow of this application records activities started through it; nextStarted and the
     * deep-link test take intents from that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets the main looper run (virtual time) until the app starts a screen. */
    private Intent nextStarted() {
        // Forty rounds of 250 ms give a start up to 10 s of virtual time. Each call removes one
        // intent from the queue, so intents come back in start order. When nothing starts, null
        // comes back, and the caller's getComponent() then throws instead of failing an assertion.
        for (int i = 0; i < 40; i++) {
            // idleFor moves the looper clock forward, so delayed posts fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns the first UserProtocolDialog among the activity's support fragments, or null when
     * none is attached; the second launch relies on that null to show no dialog appeared.
     */
    private static UserProtocolDialog protocolDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProtocolDialog) {
                return (UserProtocolDialog) f;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first view with this id whose own visibility is VISIBLE.
     * Among several views sharing the id, the visible one is chosen; a parent's visibility is not
     * checked.
     */
    private static View visibleWithId(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visibleWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private WelcomeActivityV2 launch() {
        // The launcher entry from the manifest, so the assertion checks that WelcomeActivityV2 is
        // what a home-screen tap opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivityV2.class.getName(), launch.getComponent().getClassName());
        // A phone gives the shown window focus; Robolectric does so only when asked.
        WelcomeActivityV2 welcome = Robolectric.buildActivity(WelcomeActivityV2.class, launch).setup().windowFocusChanged(true).get();
        // Draining the looper runs pending fragment transactions and posts from resume and focus,
        // so the dialog is attached before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return welcome;
    }

    @Test
    public void firstRunAgreeThenIntroThenHome_secondRunSkipsDialog() {
        // Clearing the flag first lets the later assertTrue(getInitType()) show that this start's
        // init set it.
        AppConfig.setInitType(false); // as in a new process
        WelcomeActivityV2 welcome = launch();
        UserProtocolDialog dialog = protocolDialog(welcome);
        assertNotNull(dialog);
        assertFalse(AppPreferences.isAgreedUserProtocal());
        // Nothing starts until the user agrees.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The click is handled in the dialog's own window, and agreement is stored without the
        // looper running, since the next line reads it at once.
        dialog.getDialog().findViewById(R.id.agree).performClick();
        assertTrue(AppPreferences.isAgreedUserProtocal());

        // A version never shown before: the intro comes first.
        Intent intro = nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The recorded intent is turned into a real activity here because Robolectric never
        // launches recorded starts itself.
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        androidx.viewpager.widget.ViewPager pager = introActivity.findViewById(R.id.intro_pager);
        // Jumps to the last page without animation; idling then lets the pager lay that page out
        // before its visible action is searched for.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // If no visible action view is found, visibleWithId returns null and the click throws,
        // failing the test.
        visibleWithId(introActivity.getWindow().getDecorView(), R.id.intro_item_action).performClick();

        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Not finishing during setup shows home stays open instead of closing itself at once.
        assertFalse(homeActivity.isFinishing());

        // The start-up init's finish is recorded where the welcome screen reads it on resume.
        assertTrue(AppConfig.getInitType());

        // Second start: agreement and the shown version are stored, so no dialog and straight home.
        WelcomeActivityV2 again = launch();
        assertNull(protocolDialog(again));
        // The intro and home intents were already taken from the queue, so this is the second
        // launch's own start.
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkOnColdStartIsHandedToTheWelcomeScreen() {
        String url = "alimama://m.alimama.com/report?id=1";
        // A VIEW intent on the URL, as the system sends for a link; the last assertion compares
        // the URL whole, so it must pass through unchanged.
        SchemeRouteActivity route = Robolectric.buildActivity(SchemeRouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // The route screen finishes itself during setup and starts the welcome screen with the URL
        // as an extra.
        assertTrue(route.isFinishing());
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivityV2.class.getName(), welcome.getComponent().getClassName());
        assertEquals(url, welcome.getStringExtra(WelcomeActivityV2.INTENT_EXTRA_SCHEME_URL));
    }

    @Test
    public void thePolicyLinkInTheProtocolDialogHasOnlyThePrivacyPolicyAction() {
        // Reset as in the first test, so this launch begins from the same init state.
        AppConfig.setInitType(false);
        UserProtocolDialog dialog = protocolDialog(launch());
        // The cast fails if the TextView holds plain text rather than a Spanned.
        Spanned text = (Spanned) ((TextView) dialog.getDialog().findViewById(R.id.protocol_text)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span, and not a URLSpan, so the link runs app code instead of
        // opening a URL.
        assertEquals(1, links.length);
        assertFalse(links[0] instanceof URLSpan);
    }
}
