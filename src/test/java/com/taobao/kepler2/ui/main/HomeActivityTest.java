package com.taobao.kepler2.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.mine.MeFragment;
import com.taobao.kepler2.ui.main.wantang.WanTangAcademyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-2: a route opens the tab it names, whether or not the creative tab is built (by default it is not). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Class<?> shownTab(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentSubPath", route);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void routeOpensTheTabItNames() {
        assertEquals(WanTangAcademyFragment.class, shownTab("/native/shuyuan"));
        assertEquals(MeFragment.class, shownTab("/native/me"));
    }

    /** Without the creative tab there are three tabs: asking for the last one (index 3) opens the Me tab. */
    @Test
    public void homeIndexOfTheMeTabOpensItWithoutTheCreativeTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNewIntent(new Intent().putExtra("home_index", 3));
        assertTrue(activity.meFragment.isAdded() && !activity.meFragment.isHidden());
    }

    /** The tab bar's labels stand centred under their centred icons. */
    @Test
    public void tabLabelsAreCentred() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = activity.findViewById(R.id.tabbar_content);
        assertTrue(bar.getChildCount() > 1);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView label = bar.getChildAt(i).findViewById(R.id.tabbar_tab_text);
            float middle = label.getLeft() + label.getLayout().getLineLeft(0) + label.getLayout().getLineWidth(0) / 2;
            assertEquals(bar.getChildAt(i).getWidth() / 2f, middle, 2f);
        }
    }
}
