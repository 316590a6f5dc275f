package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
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
            search.toolbar.searchBox.requestFocus();
            search.toolbar.searchBox.setText("bid");
            search.toolbar.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            String request = URLDecoder.decode(mtop.await("mtop.kepler.searchservice.getsearchinfo"), "UTF-8");
            assertTrue(request, request.contains("\"word\":\"bid\"") && request.contains("\"pageNo\":\"1\""));
            LocalMtop.waitUntil(() -> LocalMtop.shownTexts(search).contains("搜索结果（2则）"));
            assertTrue(LocalMtop.shownTexts(search).toString(), LocalMtop.shownTexts(search).containsAll(java.util.Arrays.asList("搜索结果（2则）", "Bid basics", "Bid live")));
        }
    }

    @Test
    public void aFingerReachesTheSecondHotLecturer() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{\"lectorList\":[{\"lectorId\":7,\"lectorName\":\"Lin\",\"level\":1},{\"lectorId\":8,\"lectorName\":\"Bo\",\"level\":2}]}"))) {
            LearningSearchActivity search = Robolectric.buildActivity(LearningSearchActivity.class).setup().get();
            android.view.ViewGroup lecturers = search.findViewById(com.taobao.kepler.R.id.scrollLinearLectors);
            LocalMtop.waitUntil(() -> lecturers.getChildCount() == 3);
            // card, divider, card: the second card stands in sight beside the first
            Finger.tap(lecturers.getChildAt(2));
            android.content.Intent opened = shadowOf(search).getNextStartedActivity();
            assertEquals(8L, opened == null ? 0L : opened.getLongExtra("lector_id", 0L));
        }
    }
}
