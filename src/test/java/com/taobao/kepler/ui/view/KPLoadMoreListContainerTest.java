/*
 * Drives a KPLoadMoreListContainer wrapped around a plain ListView through its footer. setUp
 * prepares the container by hand, installs the default footer and a handler that counts requests.
 * Each test then takes the footer the list renders, reports a load result and clicks it. One test
 * covers a page with more to come, including a failure and a retry; the other covers the last
 * page.
 */
package com.taobao.kepler.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/** Load-more lists: the footer asks for the next page, shows errors with a retry, and stops at the end. */
@RunWith(RobolectricTestRunner.class)
public class KPLoadMoreListContainerTest {
    private KPLoadMoreListContainer container;
    /**
     * Counts calls to the load-more handler; JUnit makes a fresh instance per test, so it starts
     * at zero each time.
     */
    private int loads;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        container = new KPLoadMoreListContainer(activity);
        container.addView(new ListView(activity));
        // The container is built in code rather than inflated, so onFinishInflate is invoked by
        // reflection, after the ListView child is added, to run the step an inflater would.
        Method finish = View.class.getDeclaredMethod("onFinishInflate");
        finish.setAccessible(true);
        finish.invoke(container);
        container.useDefaultFooter();
        container.setLoadMoreHandler(c -> loads++);
    }

    private View footer() {
        ListView list = (ListView) container.getChildAt(0);
        // Setting an adapter makes the ListView wrap it together with its footer; the ArrayAdapter
        // has no rows (resource 0 is never inflated), so position 0 of the wrapped adapter is the
        // footer view.
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), 0));
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void footerTapLoadsOnceAndRetriesAfterAnError() {
        View footer = footer();
        // With the second argument true more pages are expected, and the footer is left invisible
        // until it is tapped.
        container.loadMoreFinish(false, true);
        assertEquals(View.INVISIBLE, footer.getVisibility());

        footer.performClick();
        footer.performClick();   // still loading: no second request
        assertEquals(1, loads);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // An error turns the footer text into the failure-and-retry prompt and ends the loading
        // state, so the next tap makes a second request and loads reaches 2.
        container.loadMoreError(-1, "net");
        assertEquals("加载失败, 点击重试", ((TextView) footer.findViewById(R.id.loading_more_tv)).getText().toString());
        footer.performClick();
        assertEquals(2, loads);
    }

    @Test
    public void lastPageShowsTheEndRowAndLoadsNoMore() {
        View footer = footer();
        // With the second argument false this is the last page: the end row replaces the loading
        // row, and a tap requests nothing.
        container.loadMoreFinish(false, false);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.loaded_more_footer).getVisibility());
        assertEquals(View.INVISIBLE, footer.findViewById(R.id.loading_more_footer).getVisibility());
        footer.performClick();
        assertEquals(0, loads);

        // loadVisiable(false) hides the whole footer, even on the last page.
        container.loadVisiable(false);
        assertEquals(View.INVISIBLE, footer.getVisibility());
    }
}
