/*
 * Drives the search screen against a LocalMtop canned reply opened per test in try-with-resources,
 * with sign-in at the start of each test and sign-out in @After. Some tests type a keyword and
 * send the search editor action, then check the request fields and the shown count and items.
 * Others tap with Finger on the hot lecturers, the history chips, the last hot course and the bare
 * action button, and check the started intent or what stays visible. Each test supplies one body
 * that feeds whichever lists the screen loads from it.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

/** kua-54: a typed keyword searched from the keyboard asks the server for page 1 of it and shows the result count and items. */
@RunWith(RobolectricTestRunner.class)
public class LearningSearchActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void keyboardSearchShowsTheResultCount() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"totalCount\":2,\"lectorList\":[],\"searchItemList\":[{\"itemId\":5,\"name\":\"Bid basics\",\"type\":2},{\"itemId\":6,\"name\":\"Bid live\",\"type\":1}]}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            // onEditorAction with IME_ACTION_SEARCH takes the same route as the keyboard's search
            // key, without needing an input method.
            search.toolbar.searchBox.requestFocus();
            search.toolbar.searchBox.setText("bid");
            search.toolbar.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            String request = URLDecoder.decode(mtop.await("mtop.kepler.searchservice.getsearchinfo"), "UTF-8");
            // Both fields are matched only in quoted form: word as "bid" and pageNo as "1".
            assertTrue(request, request.contains("\"word\":\"bid\"") && request.contains("\"pageNo\":\"1\""));
            // The count text is built from totalCount, so a total of 2 reads 搜索结果（2则）.
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(search).contains("搜索结果（2则）"));
            // The count and both item names must all be shown at once.
            assertTrue(LocalMtop.shownTexts(search).toString(), LocalMtop.shownTexts(search).containsAll(java.util.Arrays.asList("搜索结果（2则）", "Bid basics", "Bid live")));
        }
    }

    @Test
    public void theResultCountShowsOnceAboveTheFirstLecturer() throws Exception {
        TestAccounts.signInStored();
        // Two lecturers and one item, with totalCount 1, so the expected count text is 搜索结果（1则）.
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"totalCount\":1,\"lectorList\":[{\"lectorId\":7,\"lectorName\":\"Lin\",\"level\":1},{\"lectorId\":8,\"lectorName\":\"Bo\",\"level\":2}],"
                + "\"searchItemList\":[{\"itemId\":5,\"name\":\"Bid basics\",\"type\":2}]}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            search.toolbar.searchBox.requestFocus();
            search.toolbar.searchBox.setText("bid");
            search.toolbar.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(search).contains("Lin"));
            // the count stands once, in the list under the lecturers; nothing lies over the first lecturer's name
            java.util.List<String> texts = LocalMtop.shownTexts(search);
            // Exactly one occurrence: a second copy of the count would make the frequency 2.
            assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "搜索结果（1则）"));
            // findViewById returns the first match in the tree, which is the first lecturer's
            // name.
            android.view.View name = search.findViewById(com.taobao.kepler.R.id.learn_lecturer_name);
            android.graphics.Rect named = new android.graphics.Rect(), fix = new android.graphics.Rect();
            name.getGlobalVisibleRect(named);
            search.countViewFix.getGlobalVisibleRect(fix);
            // Passes if the fixed count view is hidden, or if its on-screen rectangle does not
            // overlap the name's.
            assertFalse(fix.toString(), search.countViewFix.isShown() && android.graphics.Rect.intersects(named, fix));
        }
    }

    @Test
    public void aFingerReachesTheSecondHotLecturer() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"lectorList\":[{\"lectorId\":7,\"lectorName\":\"Lin\",\"level\":1},{\"lectorId\":8,\"lectorName\":\"Bo\",\"level\":2}]}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            android.view.ViewGroup lecturers = search.findViewById(com.taobao.kepler.R.id.scrollLinearLectors);
            // Three children means both lecturer cards are in place.
            LocalMtop.waitUntil(() -> lecturers.getChildCount() == 3);
            // card, divider, card: the second card stands in sight beside the first
            Finger.tap(lecturers.getChildAt(2));
            android.content.Intent opened = shadowOf(search).getNextStartedActivity();
            // A missing intent maps to 0, so a miss fails as a value mismatch rather than as a
            // null pointer; 8 is the second lecturer's id.
            assertEquals(8L, opened == null ? 0L : opened.getLongExtra("lector_id", 0L));
        }
    }

    @Test
    public void historyChipsStandSideBySideAndClearingHidesTheirBlock() throws Exception {
        TestAccounts.signInStored();
        // the app keeps its history as {"data":[...]} in the file searchHistory of the cache dir
        com.taobao.kepler.video.KpUtils.saveData("{\"data\":[\"bid\",\"live\"]}".getBytes(),
                com.taobao.kepler.ApplicationHelper.getApplication().getCacheDir().getAbsolutePath(), "searchHistory");
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            android.view.ViewGroup chips = search.findViewById(com.taobao.kepler.R.id.search_fluidlayout);
            // Waiting for a positive width on the second chip makes sure layout has run before
            // positions are compared.
            LocalMtop.waitUntil(() -> chips.getChildCount() == 2 && chips.getChildAt(1).getWidth() > 0);
            android.view.View first = chips.getChildAt(0), second = chips.getChildAt(1);
            // each entry is one chip of its text, the second beside the first
            assertTrue(second instanceof android.widget.TextView && "live".equals(((android.widget.TextView) second).getText().toString()));
            // Same top and a left edge at or past the first chip's right edge means the two chips
            // share a row.
            assertTrue(first.getTop() == second.getTop() && second.getLeft() >= first.getRight());
            // The tap's boolean result is asserted for the clear control and again for the
            // dialog's yes button.
            assertTrue(Finger.tap(search.findViewById(com.taobao.kepler.R.id.learn_search_clear)));
            assertTrue(Finger.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.taobao.kepler.R.id.dialog_yes_no_yes)));
            // the cleared block takes its title and clear control with it
            assertFalse(search.findViewById(com.taobao.kepler.R.id.learn_search_clear).isShown());
        }
    }

    @Test
    public void aFingerReachesTheLastHotCourse() throws Exception {
        TestAccounts.signInStored();
        StringBuilder courses = new StringBuilder();
        // Builds eight comma-separated trainings with ids and names numbered 1 to 8, all by the
        // same lector.
        for (int i = 1; i <= 8; i++) {
            courses.append(i > 1 ? "," : "").append("{\"trainingId\":").append(i).append(",\"trainingName\":\"Course ").append(i).append("\",\"lector\":\"Lin\"}");
        }
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"trainingList\":[" + courses + "]}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            android.view.ViewGroup container = search.findViewById(com.taobao.kepler.R.id.course_list_container);
            // The container holds exactly one child, the list, and that list must already have
            // rows.
            LocalMtop.waitUntil(() -> container.getChildCount() == 1 && ((android.view.ViewGroup) container.getChildAt(0)).getChildCount() > 0);
            android.view.ViewGroup list = (android.view.ViewGroup) container.getChildAt(0);
            // The list's last child is the row of the eighth course.
            android.view.View last = list.getChildAt(list.getChildCount() - 1);
            // scrolled to as a person would, the eighth course takes a finger
            last.requestRectangleOnScreen(new android.graphics.Rect(0, 0, last.getWidth(), last.getHeight()), true);
            // Runs whatever the scroll posted before the finger lands.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Finger.tap(last);
            android.content.Intent opened = shadowOf(search).getNextStartedActivity();
            // Expects the eighth training's id; a missing intent again maps to 0.
            assertEquals(8L, opened == null ? 0L : opened.getLongExtra("trainingId", 0L));
        }
    }

    @Test
    public void searchOnAnUntouchedBoxSendsNoSearch() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            // The box is never touched, so the action is tapped with empty text.
            Finger.tap(search.toolbar.tvAction);
            // nothing searched: the history block stays, no loading took its place, no search went out
            assertTrue(search.searchHisContain.isShown());
            // Waiting for at least one request means the screen's own start-up traffic has gone
            // out before the absence of a search is asserted.
            LocalMtop.waitUntil(() -> mtop.requests.size() >= 1);
            assertFalse(mtop.requests.toString(), mtop.asked("getsearchinfo"));
        }
    }
}
