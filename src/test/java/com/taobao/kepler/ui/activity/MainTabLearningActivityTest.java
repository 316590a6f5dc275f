package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** kua-10: the learning tab shows its three sections; a finger on a tab turns the pager to that page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabLearningActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
        // the learning pages keep the app-wide location helper; drop it so the next test's app gets its own
        com.taobao.kepler.utils.LocationHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's phone screen
    public void aFingerOnATabTurnsThePager() throws Exception {
        TestAccounts.signInStored();
        try (LocalMtop mtop = new LocalMtop(LocalMtop.ok("{}"))) {
            MainTabLearningActivity learning = Robolectric.buildActivity(MainTabLearningActivity.class).setup().get();
            assertTrue(LocalMtop.shownTexts(learning).toString(),
                    LocalMtop.shownTexts(learning).containsAll(Arrays.asList("自学教程", "在线直播", "车友会")));
            assertEquals(3, learning.headerTab.getTabCount());
            // the toolbar's my-learning control is a button, not a full-width row
            LocalMtop.waitUntil(() -> learning.toolbar.getWidth() > 0);
            assertTrue(learning.toolbar.myLearning.getWidth() > 0 && learning.toolbar.myLearning.getWidth() < learning.toolbar.getWidth() / 4);

            // the first-run guide covers the screen until its button is tapped; then the tabs, right above the
            // pager (not pushed below it), take a finger
            android.view.ViewGroup content = learning.findViewById(android.R.id.content);
            LocalMtop.waitUntil(() -> content.getChildCount() > 1);
            Finger.tap(learning.findViewById(com.taobao.kepler.R.id.guide_btn));
            Finger.tap(learning.headerTab.getTabAt(1).view);
            assertEquals(1, learning.learningViewPager.getCurrentItem());
            // each tab shows its own page: the car-club tab the car-club page
            Finger.tap(learning.headerTab.getTabAt(2).view);
            assertTrue(((com.taobao.kepler.ui.adapter.LearnViewPagerAdapter) learning.learningViewPager.getAdapter())
                    .getPageView(learning.learningViewPager.getCurrentItem()) instanceof com.taobao.kepler.ui.car.CarClubPage);
        }
    }

    @Test
    public void liveCardsScrollAndCategoriesStandInAColumn() throws Exception {
        TestAccounts.signInStored();
        // the pages replay a response another test left in the app-wide cache instead of asking
        com.taobao.kepler.staticache.StaticCacheManager.clearAll();
        String live = "{\"trainingName\":\"Live\",\"lectorDTO\":{\"lectorName\":\"L\",\"level\":0}}";
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("findcompositehotcourselist") ? "{\"trainingDTOList\":[" + live + "," + live + "]}"
                : path.contains("findselfcoursecategory") ? "{\"result\":[{\"productId\":1,\"totalCount\":3,\"newestCourseId\":0},{\"productId\":2,\"totalCount\":4,\"newestCourseId\":0}]}" : "{}"))) {
            MainTabLearningActivity learning = Robolectric.buildActivity(MainTabLearningActivity.class).setup().get();
            android.view.ViewGroup categories = learning.findViewById(com.taobao.kepler.R.id.learning_train_category_container);
            LocalMtop.waitUntil(() -> categories.getChildCount() >= 2 && learning.findViewById(com.taobao.kepler.R.id.learn_hot_live_card_container) != null);
            LocalMtop.shownTexts(learning);
            // the live cards lie in their horizontal scroll view; the second category stands below the first
            assertEquals(com.taobao.kepler.R.id.learn_hot_live_card_scroll,
                    ((android.view.View) learning.findViewById(com.taobao.kepler.R.id.learn_hot_live_card_container).getParent()).getId());
            assertTrue(categories.getChildAt(1).getTop() >= categories.getChildAt(0).getBottom());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPullOnAPageWhileTheTabsArePinnedReloadsIt() throws Exception {
        TestAccounts.signInStored();
        com.taobao.kepler.staticache.StaticCacheManager.clearAll();
        String live = "{\"trainingName\":\"Live\",\"lectorDTO\":{\"lectorName\":\"L\",\"level\":0}}";
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("findcompositehotcourselist") ? "{\"trainingDTOList\":[" + live + "," + live + "]}"
                : path.contains("findselfcoursecategory") ? "{\"result\":[{\"productId\":1,\"totalCount\":3,\"newestCourseId\":0},{\"productId\":2,\"totalCount\":4,\"newestCourseId\":0}]}" : "{}"))) {
            MainTabLearningActivity learning = Robolectric.buildActivity(MainTabLearningActivity.class).setup().get();
            android.view.ViewGroup content = learning.findViewById(android.R.id.content);
            android.view.ViewGroup categories = learning.findViewById(com.taobao.kepler.R.id.learning_train_category_container);
            LocalMtop.waitUntil(() -> content.getChildCount() > 1 && categories.getChildCount() >= 2 && learning.findViewById(com.taobao.kepler.R.id.learn_hot_live_card_container) != null);
            Finger.tap(learning.findViewById(com.taobao.kepler.R.id.guide_btn));
            // the tabs not yet pinned: a pull on the page scrolls the hot section back, the page waits
            learning.scrollView.scrollTo(0, learning.headerTabFrame.getTop() / 2);
            shadowOf(getMainLooper()).idle();
            int mid = learning.scrollView.getScrollY();
            in.srain.cube.views.ptr.PtrFrameLayout pagePull = learning.mAdapter.getPageView(0).findViewById(com.taobao.kepler.R.id.ptr);
            Finger.drag(learning.mAdapter.getPageView(0), 300);
            LocalMtop.waitUntil(() -> !pagePull.isRefreshing());
            assertTrue(learning.scrollView.getScrollY() < mid - 200);
            assertEquals(1, mtop.requests.stream().filter(r -> r.contains("findselfcoursecategory")).count());
            // the hot section scrolled away: the tabs stick at the top and the page's top lies right under them
            learning.scrollView.scrollTo(0, learning.scrollView.getChildAt(0).getHeight());
            shadowOf(getMainLooper()).idle();
            int[] tabs = new int[2];
            int[] page = new int[2];
            learning.headerTabFrame.getLocationOnScreen(tabs);
            learning.mAdapter.getPageView(0).getLocationOnScreen(page);
            assertTrue(learning.scrollView.getScrollY() > 0);
            assertEquals(tabs[1] + learning.headerTabFrame.getHeight(), page[1]);

            // a finger pulls the page down: the page, not the scroll view, takes the move and asks for its list again
            Finger.drag(learning.mAdapter.getPageView(0), 450);
            LocalMtop.waitUntilFrames(() -> mtop.requests.stream().filter(r -> r.contains("findselfcoursecategory")).count() == 2);
            assertEquals(2, mtop.requests.stream().filter(r -> r.contains("findselfcoursecategory")).count());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withNoHotCoursesADragOnTheLiveListScrollsItBackThenReloadsIt() throws Exception {
        TestAccounts.signInStored();
        com.taobao.kepler.staticache.StaticCacheManager.clearAll();
        StringBuilder rows = new StringBuilder("{\"trainingName\":\"Live\",\"status\":0}");
        for (int i = 0; i < 19; i++) rows.append(",{\"trainingName\":\"Live\",\"status\":0}");
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("findtraininglistoffurturdays")
                ? "{\"result\":[{\"date\":\"d\",\"dayOfWeekly\":\"w\",\"trainingDTOList\":[" + rows + "]}]}" : "{}"))) {
            MainTabLearningActivity learning = Robolectric.buildActivity(MainTabLearningActivity.class).setup().get();
            android.view.ViewGroup content = learning.findViewById(android.R.id.content);
            LocalMtop.waitUntil(() -> content.getChildCount() > 1);
            Finger.tap(learning.findViewById(com.taobao.kepler.R.id.guide_btn));
            learning.learningViewPager.setCurrentItem(1, false);
            androidx.recyclerview.widget.RecyclerView list = learning.findViewById(com.taobao.kepler.R.id.videoRecycleView);
            LocalMtop.waitUntil(() -> list.getChildCount() > 0 && list.canScrollVertically(1));
            long hot = mtop.requests.stream().filter(r -> r.contains("findcompositehotcourselist")).count();

            // the list scrolled down: a finger's drag down brings it back, the activity's pull doesn't take it
            list.scrollBy(0, 300);
            shadowOf(getMainLooper()).idle();
            int down = list.computeVerticalScrollOffset();
            Finger.drag(list, 200);
            assertTrue(list.computeVerticalScrollOffset() < down - 150);
            // at its top, a pull reloads the list, not the hot section
            Finger.drag(list, 450);
            LocalMtop.waitUntilFrames(() -> mtop.requests.stream().filter(r -> r.contains("findtraininglistoffurturdays")).count() == 2);
            assertEquals(2, mtop.requests.stream().filter(r -> r.contains("findtraininglistoffurturdays")).count());
            assertEquals(hot, mtop.requests.stream().filter(r -> r.contains("findcompositehotcourselist")).count());
        }
    }
}
