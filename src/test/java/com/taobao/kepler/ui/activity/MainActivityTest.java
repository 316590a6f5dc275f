package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.R;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** kua-5: the tab shell shows four tabs and an invoke://mine link switches to the last one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void anInvokeLinkSelectsItsTab() throws Exception {
        TestAccounts.signInStored();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.content);
        assertEquals(4, pager.getAdapter().getCount());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("invoke://mine")));
        assertEquals(3, pager.getCurrentItem());
    }
}
